package dialog;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

/** Provides the view-model factory for view models that take no arguments. */
public final class DialogBase implements Factory<ViewModelProvider.Factory> {
  private static final DialogBase INSTANCE = new DialogBase();

  public static DialogBase create() {
    return INSTANCE;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return new ViewModelProvider.NewInstanceFactory();
  }
}
