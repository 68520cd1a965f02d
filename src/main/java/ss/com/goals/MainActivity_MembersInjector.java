/*
 * Fills MainActivity's two injected fields, the database helper and the dialog helper, by calling
 * get() on the providers it was built with. injectMembers sets both fields and throws
 * NullPointerException for a null activity, while the two static methods set one field each.
 */
package ss.com.goals;

import dagger.MembersInjector;

import javax.inject.Provider;

import ss.com.database.DatabaseHelper;
import ss.com.util.DialogUtil;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DatabaseHelper> mDBHelperProvider;

  private final Provider<DialogUtil> mDialogUtilProvider;

  public MainActivity_MembersInjector(
      Provider<DatabaseHelper> mDBHelperProvider, Provider<DialogUtil> mDialogUtilProvider) {
    this.mDBHelperProvider = mDBHelperProvider;
    this.mDialogUtilProvider = mDialogUtilProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DatabaseHelper> mDBHelperProvider, Provider<DialogUtil> mDialogUtilProvider) {
    return new MainActivity_MembersInjector(mDBHelperProvider, mDialogUtilProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() each time it injects; whether that returns a shared instance depends on the
    // provider.
    instance.mDBHelper = mDBHelperProvider.get();
    instance.mDialogUtil = mDialogUtilProvider.get();
  }

  public static void injectMDBHelper(
      MainActivity instance, Provider<DatabaseHelper> mDBHelperProvider) {
    instance.mDBHelper = mDBHelperProvider.get();
  }

  public static void injectMDialogUtil(
      MainActivity instance, Provider<DialogUtil> mDialogUtilProvider) {
    instance.mDialogUtil = mDialogUtilProvider.get();
  }
}
