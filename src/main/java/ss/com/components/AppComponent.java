package ss.com.components;

import dagger.Component;

import javax.inject.Singleton;

import ss.com.database.DatabaseModule;
import ss.com.goals.AddGoalActivity;
import ss.com.goals.MainActivity;
import ss.com.receivers.NotificationReceiver;
import ss.com.util.UtilModule;

@Singleton
@Component(modules = {DatabaseModule.class, UtilModule.class})
public interface AppComponent {
    /**
     * Injects dependencies in {@link ss.com.goals.MainActivity}
     */
    void inject(MainActivity mainActivity);

    /**
     * Injects dependencies in {@link ss.com.goals.AddGoalActivity}
     */
    void inject(AddGoalActivity addGoalActivity);

    /**
     * Injects dependencies in {@link ss.com.receivers.NotificationReceiver}
     */
    void inject(NotificationReceiver notificationReceiver);
}
