/*
 * Sets the injected DatabaseHelper field on an AddGoalActivity from a provider; the field is
 * package-private, which lets this class in the same package assign it.
 */
package ss.com.goals;

import dagger.MembersInjector;

import javax.inject.Provider;

import ss.com.database.DatabaseHelper;

public final class AddGoalActivity_MembersInjector
    implements MembersInjector<AddGoalActivity> {
  private final Provider<DatabaseHelper> mDatabaseHelperProvider;

  public AddGoalActivity_MembersInjector(Provider<DatabaseHelper> mDatabaseHelperProvider) {
    this.mDatabaseHelperProvider = mDatabaseHelperProvider;
  }

  public static MembersInjector<AddGoalActivity> create(
      Provider<DatabaseHelper> mDatabaseHelperProvider) {
    return new AddGoalActivity_MembersInjector(mDatabaseHelperProvider);
  }

  @Override
  public void injectMembers(AddGoalActivity instance) {
    // A null activity fails here with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }

  /**
   * Sets the field from a given provider, without the null check that injectMembers performs.
   */
  public static void injectMDatabaseHelper(
      AddGoalActivity instance, Provider<DatabaseHelper> mDatabaseHelperProvider) {
    instance.mDatabaseHelper = mDatabaseHelperProvider.get();
  }
}
