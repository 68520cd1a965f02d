package ss.com.goals;

import android.app.Application;

import ss.com.components.AppComponent;
import ss.com.components.DaggerAppComponent;
import ss.com.database.DatabaseModule;

/**
 * Builds the dependency graph once for the whole app; activities and the receiver inject
 * themselves through getAppComponent.
 */
public class GoalApplication extends Application {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder().databaseModule(new DatabaseModule(this)).build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
