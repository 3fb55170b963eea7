/*
 * Dagger factory with no dependencies: one shared instance, returned by create(), yields a new
 * PermIncreaseInputViewModel on each get().
 */
package app.creditline.factory;

public final class SimpleFactory implements dagger.internal.Factory<PermIncreaseInputViewModel> {

    private static final SimpleFactory instance = new SimpleFactory();

    public static SimpleFactory create() {
        return instance;
    }

    @Override
    public PermIncreaseInputViewModel get() {
        return new PermIncreaseInputViewModel();
    }
}
