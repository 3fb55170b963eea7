/*
 * Singleton javax.inject Provider whose get builds a new ProvidedObject on every call and caches
 * nothing.
 */
package app.provider;

import javax.inject.Provider;

public final class DefaultProvider implements Provider<ProvidedObject> {

    private static final DefaultProvider INSTANCE = new DefaultProvider();

    public static DefaultProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ProvidedObject get() {
        return new ProvidedObject();
    }

}
