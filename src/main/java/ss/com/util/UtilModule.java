/*
 * Dagger module whose provideDialogUtil builds a new DialogUtil each call.
 */
package ss.com.util;

import dagger.Module;
import dagger.Provides;

@Module
public class UtilModule {

  @Provides
  public DialogUtil provideDialogUtil() {
    return new DialogUtil();
  }
}
