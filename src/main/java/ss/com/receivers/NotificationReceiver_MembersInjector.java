/*
 * Fills NotificationReceiver's injected DatabaseHelper field from a Provider. injectMembers
 * rejects a null receiver and then assigns the field; this works only because the field is
 * package-private and this class is in the same package.
 */
package ss.com.receivers;

import dagger.MembersInjector;

import javax.inject.Provider;

import ss.com.database.DatabaseHelper;

public final class NotificationReceiver_MembersInjector implements MembersInjector<NotificationReceiver> {
  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  public NotificationReceiver_MembersInjector(Provider<DatabaseHelper> mDatabaseHelperProvider) {  
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
  }

  public static MembersInjector<NotificationReceiver> create(Provider<DatabaseHelper> mDatabaseHelperProvider) {  
      return new NotificationReceiver_MembersInjector(mDatabaseHelperProvider);
  }

  @Override
  public void injectMembers(NotificationReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again instead of keeping a helper in this class.
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }

  /**
   * Static variant with no null check; a null instance throws NullPointerException at the
   * assignment.
   */
  public static void injectMDatabaseHelper(NotificationReceiver instance, Provider<DatabaseHelper> mDatabaseHelperProvider) {  
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }
}
