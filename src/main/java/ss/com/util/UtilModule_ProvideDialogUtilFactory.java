/*
 * Dagger Factory over UtilModule. On each get it calls provideDialogUtil and rejects a null result
 * with the given message, because that method is not marked @Nullable; create builds the factory.
 */
package ss.com.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideDialogUtilFactory implements Factory<DialogUtil> {
  private final UtilModule module;

  public UtilModule_ProvideDialogUtilFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public DialogUtil get() {
    return Preconditions.checkNotNull(
        module.provideDialogUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DialogUtil> create(UtilModule module) {
    return new UtilModule_ProvideDialogUtilFactory(module);
  }
}
