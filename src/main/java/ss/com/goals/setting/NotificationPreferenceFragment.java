/*
 * Shows the notification settings screen and keeps a daily alarm in step with those settings.
 * onCreate loads the preference layout, registers this fragment as the change listener for the
 * enable switch, the time and the days fields, and fills the time and days summaries from storage.
 * Each change is handled after the framework has saved it: the summary is refreshed, and the alarm
 * that fires NotificationReceiver is either rescheduled for the stored time or cancelled. The two
 * alarm helpers use the same request code, receiver intent and flag so that they act on one alarm.
 */
package ss.com.goals.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import java.util.Calendar;

import ss.com.goals.R;
import ss.com.receivers.NotificationReceiver;

public class NotificationPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
    /**
     * Preference keys, also read by NotificationReceiver, which looks up the same stored values.
     */
    public static final String KEY_ENABLE_NOTIFICATION = "enable_notification";
    public static final String KEY_NOTIFICATION_TIME = "notification_time";
    public static final String KEY_DAYS_BEFORE_EXPIRATION = "days_before_expiration";
    /**
     * Time in HH:mm used when no notification time is stored; onPreferenceChange splits it on the
     * colon into hour and minute.
     */
    public static final String DEFAULT_TIME = "09:00";
    /**
     * The schedule path and the cancel path share this request code, so both resolve to the same
     * PendingIntent.
     */
    private static final int ALARM_MANAGER_CODE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Load the notification preferences from an XML resource
        addPreferencesFromResource(R.xml.pref_notification);
        // Needed so this fragment receives onOptionsItemSelected for the toolbar home button.
        setHasOptionsMenu(true);
        Preference enableNotification = findPreference(KEY_ENABLE_NOTIFICATION);
        enableNotification.setOnPreferenceChangeListener(this);
        Preference notificationTime = findPreference(KEY_NOTIFICATION_TIME);
        notificationTime.setOnPreferenceChangeListener(this);
        // Shows the stored value as the summary; the enable switch gets no summary because it
        // stores a boolean.
        updateSummary(notificationTime);
        Preference daysBeforeExpiration = findPreference(KEY_DAYS_BEFORE_EXPIRATION);
        daysBeforeExpiration.setOnPreferenceChangeListener(this);
        updateSummary(daysBeforeExpiration);
    }

    /**
     * Schedules a wake-up broadcast to NotificationReceiver at the given time that repeats every
     * AlarmManager.INTERVAL_DAY; an alarm for an equal PendingIntent is replaced, not added
     * alongside.
     */
    private void startAlarmManager(Calendar calendar) {
        Intent intent = new Intent(getActivity(), NotificationReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Builds a PendingIntent equal to the one in startAlarmManager, because PendingIntent identity
     * depends on the request code, the intent and the mutability flag, so cancel removes that
     * alarm.
     */
    private void disableAlarmManager() {
        Intent intent = new Intent(getActivity(), NotificationReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), ALARM_MANAGER_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the host activity instead of navigating.
        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // The listener runs before the new value is saved, so the work is posted to run later on
        // this thread's looper, when the SharedPreferences reads below see the change; the Thread
        // object only serves as a Runnable and is never started.
        new Handler().post(new Thread() {
            @Override
            public void run() {
                SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
                boolean isEnabled = preferences.getBoolean(KEY_ENABLE_NOTIFICATION, false);
                // The enable switch holds a boolean and has no text summary, so only the other
                // keys show their new value.
                if (!preference.getKey().equals(KEY_ENABLE_NOTIFICATION)) {
                    updateSummary(preference, newValue.toString());
                }
                if (isEnabled) {
                    // Example: a stored value of "21:30" gives hour 21 and minute 30 on today's
                    // date.
                    String time = preferences.getString(NotificationPreferenceFragment.KEY_NOTIFICATION_TIME, NotificationPreferenceFragment.DEFAULT_TIME);
                    String[] timeArr = time.split(":");
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeArr[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(timeArr[1]));
                    //If the selected time has already passed, add one day to the current date
                    if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
                        // Example: at 22:00 a 21:30 setting is already past, so the first alarm
                        // moves to 21:30 tomorrow.
                        calendar.add(Calendar.DATE, 1);
                    }
                    // Rescheduling happens on every change while notifications are enabled,
                    // including a change to the days value.
                    startAlarmManager(calendar);
                } else {
                    // Any change made while notifications are disabled also reaches this branch,
                    // so the alarm is cancelled each time.
                    disableAlarmManager();
                }
            }
        });
        return true;
    }

    /**
     * This method updates the summary of a preference with the preference value
     *
     * @param preference The preference to update summary
     */
    private void updateSummary(Preference preference) {
        // Reads the value as a string from the default shared preferences, so this suits only
        // string-valued preferences; an absent key yields an empty summary.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        preference.setSummary(sharedPreferences.getString(preference.getKey(), ""));
    }

    /**
     * This method updates the summary of a preference with the given value
     *
     * @param preference The preference to update summary
     * @param value      The value to be set for summary of a preference
     */
    private void updateSummary(Preference preference, String value) {
        preference.setSummary(value);
    }
}
