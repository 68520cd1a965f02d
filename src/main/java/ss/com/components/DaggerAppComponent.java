/*
 * Wires the dependency graph declared by AppComponent. A builder collects the two modules, the
 * constructor builds the providers and the per-type member injectors once, and each inject call
 * hands its target to the matching injector. The DatabaseHelper provider is memoized, so every
 * activity and receiver injected through one component shares a single helper. The DialogUtil
 * provider is not memoized, so each injection asks the module again.
 */
package ss.com.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ss.com.database.DatabaseHelper;
import ss.com.database.DatabaseModule;
import ss.com.database.DatabaseModule_ProvideDatabaseHelperFactory;
import ss.com.goals.AddGoalActivity;
import ss.com.goals.AddGoalActivity_MembersInjector;
import ss.com.goals.MainActivity;
import ss.com.goals.MainActivity_MembersInjector;
import ss.com.receivers.NotificationReceiver;
import ss.com.receivers.NotificationReceiver_MembersInjector;
import ss.com.util.DialogUtil;
import ss.com.util.UtilModule;
import ss.com.util.UtilModule_ProvideDialogUtilFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() calls the module and later calls return that same
   * helper for the lifetime of this component.
   */
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<DialogUtil> provideDialogUtilProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<AddGoalActivity> addGoalActivityMembersInjector;

  private MembersInjector<NotificationReceiver> notificationReceiverMembersInjector;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must be built before the injectors, because each injector captures the provider
   * objects when it is created; reversing the order would hand the injectors null providers.
   */
  private void initialize(final Builder builder) {

    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseHelperFactory.create(builder.databaseModule));

    this.provideDialogUtilProvider =
        UtilModule_ProvideDialogUtilFactory.create(builder.utilModule);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideDatabaseHelperProvider, provideDialogUtilProvider);

    this.addGoalActivityMembersInjector =
        AddGoalActivity_MembersInjector.create(provideDatabaseHelperProvider);

    this.notificationReceiverMembersInjector =
        NotificationReceiver_MembersInjector.create(provideDatabaseHelperProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(AddGoalActivity addGoalActivity) {
    addGoalActivityMembersInjector.injectMembers(addGoalActivity);
  }

  @Override
  public void inject(NotificationReceiver notificationReceiver) {
    notificationReceiverMembersInjector.injectMembers(notificationReceiver);
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private UtilModule utilModule;

    private Builder() {}

    /**
     * A DatabaseModule is required because it carries the Context the helper needs. UtilModule can
     * be made with no arguments, so a default one is created when none was set.
     */
    public AppComponent build() {
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (utilModule == null) {
        this.utilModule = new UtilModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      // checkNotNull rejects null at set time, so build() only sees a null module when its setter
      // was never called.
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder utilModule(UtilModule utilModule) {
      this.utilModule = Preconditions.checkNotNull(utilModule);
      return this;
    }
  }
}
