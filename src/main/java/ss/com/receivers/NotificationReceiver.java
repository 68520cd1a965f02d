/*
 * Posts reminders for goals near their deadline each time the daily alarm fires. onReceive first
 * injects the DatabaseHelper. If notifications are enabled in the default shared preferences, it
 * reads the days-before-expiration setting, queries unfinished goals whose target date falls
 * before that horizon, and posts one notification per goal that opens MainActivity when tapped.
 * Any exception, from the database or from parsing settings, is caught and printed, so the
 * broadcast ends without crashing.
 */
package ss.com.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.ss.goals.R;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import ss.com.database.DatabaseHelper;
import ss.com.entities.Goal;
import ss.com.goals.GoalApplication;
import ss.com.goals.MainActivity;
import ss.com.goals.setting.NotificationPreferenceFragment;
import ss.com.util.DateTimeUtil;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String PACKAGE_NAME = "com.ss.goals";
    /**
     * Set at the start of each onReceive and read by getGoals.
     */
    private Dao<Goal, Long> mGoalDao;

    @Inject
    DatabaseHelper mDatabaseHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((GoalApplication) context.getApplicationContext()).getAppComponent().inject(this);
        // The injection above has to come first; until it runs, mDatabaseHelper is null.
        try {
            mGoalDao = mDatabaseHelper.getDao(Goal.class);
            if (mGoalDao != null) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Nothing is posted unless the enable switch is on.
                if (isNotificationEnabled(preferences)) {
                    int daysBeforeExpiration = getDaysBeforeExpiration(preferences);
                    //Query the Goal table and retrieve goals close to expiration
                    List<Goal> goals = getGoals(daysBeforeExpiration);
                    if (goals != null) {
                        for (Goal goal : goals) {
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                    .setSmallIcon(R.drawable.ic_launcher)
                                    .setContentTitle("Are you working on your goals?")
                                    .setContentText("\"" + goal.getName() + "\" expires on " + DateTimeUtil.getFormattedStringFromDate(goal.getTargetDate()))
                                    .setAutoCancel(true);
                            Intent activityIntent = new Intent(context, MainActivity.class);
                            // Every notification uses request code 0 and an equal intent, so they
                            // all share one PendingIntent that opens MainActivity.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            builder.setContentIntent(pendingIntent);
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // The goal id, cast to int, is the notification id, so a later run
                            // replaces that goal's earlier notification instead of adding a second
                            // one.
                            notificationManager.notify((int) goal.getId(), builder.build());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns goals whose targetDate is before now plus daysBeforeExpiration days and whose
     * completion is not 100. Example: with 3 days at Monday 10:00 the cutoff is Thursday 10:00,
     * and goals already past their target date also match.
     */
    private List<Goal> getGoals(int daysBeforeExpiration) throws SQLException {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, daysBeforeExpiration);
        Where<Goal, Long> where = mGoalDao.queryBuilder().where();
        where.lt(Goal.FIELD_TARGET_DATE, calendar.getTime());
        where.and();
        where.ne(Goal.FIELD_COMPLETION, 100);
        return where.query();
    }

    private boolean isNotificationEnabled(SharedPreferences preferences) {
        return preferences.getBoolean(NotificationPreferenceFragment.KEY_ENABLE_NOTIFICATION, false);
    }

    private int getDaysBeforeExpiration(SharedPreferences preferences) {
        // The days value is stored as a string and defaults to "100"; a non-numeric value throws
        // NumberFormatException, which onReceive catches.
        return Integer.parseInt(preferences.getString(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION, "100"));
    }
}
