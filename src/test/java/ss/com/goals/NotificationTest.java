/*
 * Exercises the notification settings and the reminder receiver under Robolectric. openSettings
 * launches the main screen, opens SettingsActivity from the menu and keeps its preference
 * fragment. The tap, enter and summary helpers read that fragment, so openSettings must run first
 * in any test that calls them. The first test checks the daily alarm that the settings schedule
 * and cancel, and the second fires that alarm and reads the posted notifications. The third calls
 * NotificationReceiver directly, with preferences written by hand.
 */
package ss.com.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ss.com.goals.setting.NotificationPreferenceFragment;
import ss.com.goals.setting.SettingsActivity;
import ss.com.receivers.NotificationReceiver;
import ss.com.util.DateTimeUtil;

/** Jobs 9 and 10: the settings screen with its daily alarm, and the reminders the alarm posts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this service records scheduled alarms, which the tests read back.
     */
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    private SettingsActivity settings;
    private NotificationPreferenceFragment fragment;

    private void openSettings() {
        AppDriver app = new AppDriver();
        app.launch();
        shadowOf(app.main).clickMenuItem(R.id.action_settings);
        settings = app.next(SettingsActivity.class);
        // The settings screen holds a framework PreferenceFragment, reached through the plain
        // FragmentManager in the settings_content container.
        fragment = (NotificationPreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_content);
    }

    private void tap(String key) {
        // Preferences show as rows of the framework ListView. Clicking a row by position starts
        // the same handling as a user's tap: it flips the enable preference or opens an edit-text
        // preference's dialog.
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((android.preference.Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }
        // Idling runs the work that the click posted, such as showing a dialog or updating the
        // alarm.
        AppDriver.idle();
    }

    private void enter(String key, String value) {
        tap(key);
        ((EditTextPreference) fragment.findPreference(key)).getEditText().setText(value);
        // The value is kept only once the dialog's positive button is pressed, which needs tap to
        // have opened the dialog first.
        AppDriver.confirm(DialogInterface.BUTTON_POSITIVE);
    }

    private String summary(String key) {
        // String.valueOf turns a null summary into the text null instead of throwing.
        return String.valueOf(fragment.findPreference(key).getSummary());
    }

    private static String inDays(int days) {
        // Dates relative to today keep the reminder window meaningful whenever the tests run.
        // Negative days give past dates, in DateTimeUtil's stored string form.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return DateTimeUtil.getStringFromDate(calendar.getTime());
    }

    @Test
    public void settingsScheduleMoveAndCancelTheDailyAlarm() {
        openSettings();
        // These are the defaults before any change: a time of 09:00 and no days value.
        assertEquals("09:00", summary(NotificationPreferenceFragment.KEY_NOTIFICATION_TIME));
        assertEquals("", summary(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION));

        tap(NotificationPreferenceFragment.KEY_ENABLE_NOTIFICATION);
        enter(NotificationPreferenceFragment.KEY_NOTIFICATION_TIME, "21:30");
        enter(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION, "3");
        assertEquals("21:30", summary(NotificationPreferenceFragment.KEY_NOTIFICATION_TIME));
        assertEquals("3", summary(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION));

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // After three changes there is still a single scheduled alarm.
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger is the next 21:30, so it lies after now and at most one day ahead, and it
        // repeats daily.
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The test checks both the receiver the PendingIntent targets and that the PendingIntent
        // is immutable.
        assertTrue(shadowOf(alarm.operation).isImmutable());

        tap(NotificationPreferenceFragment.KEY_ENABLE_NOTIFICATION);
        // Turning the enable preference off cancels the alarm.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The toolbar's navigation button is its ImageButton child, and clicking it finishes the
        // settings screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void alarmPostsAReminderPerIncompleteGoalDueWithinTheDays() throws Exception {
        // With a window of 3 days, Soon (due in 2 days, 0%) and Late (overdue by 1 day, 50%) get
        // reminders. Done is skipped because it is complete, and Later because it is due in 5
        // days.
        AppDriver.store("Soon", inDays(-10), inDays(2), 0, null);
        AppDriver.store("Late", inDays(-10), inDays(-1), 50, null);
        AppDriver.store("Done", inDays(-10), inDays(1), 100, null);
        AppDriver.store("Later", inDays(-10), inDays(5), 0, null);
        openSettings();
        enter(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION, "3");
        tap(NotificationPreferenceFragment.KEY_ENABLE_NOTIFICATION);

        // Firing the recorded alarm sends its broadcast to NotificationReceiver, and idling lets
        // the receiver run.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().get(0));
        AppDriver.idle();

        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertEquals("Are you working on your goals?", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(shadowOf(notification.contentIntent).isImmutable());
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        // The texts are sorted because the order of posting is not part of the rule.
        texts.sort(null);
        assertEquals(List.of(
                "\"Late\" expires on " + DateTimeUtil.getFormattedStringFromDate(DateTimeUtil.getDateFromString(inDays(-1))),
                "\"Soon\" expires on " + DateTimeUtil.getFormattedStringFromDate(DateTimeUtil.getDateFromString(inDays(2)))), texts);
    }

    @Test
    public void receiverPostsNothingWhenDisabledOrGivenDaysThatAreNoNumber() throws Exception {
        AppDriver.store("Soon", inDays(-10), inDays(1), 0, null);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The days value is set but the enable flag never is, so this first call must post
        // nothing.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION, "3").commit();
        new NotificationReceiver().onReceive(context, new Intent(context, NotificationReceiver.class));
        assertEquals(0, shadowOf(notifications).size());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(NotificationPreferenceFragment.KEY_ENABLE_NOTIFICATION, true)
                .putString(NotificationPreferenceFragment.KEY_DAYS_BEFORE_EXPIRATION, "soon").commit();
        new NotificationReceiver().onReceive(context, new Intent(context, NotificationReceiver.class));
        assertEquals(0, shadowOf(notifications).size());
    }
}
