/*
 * Opens the notification settings screen: it inflates activity_settings, makes its toolbar the
 * action bar with an up arrow, and places NotificationPreferenceFragment in settings_content.
 */
package ss.com.goals.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ss.com.goals.R;

/**
 * Shows NotificationPreferenceFragment under a toolbar whose up arrow the fragment handles.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line before;
        // reversing the two calls would throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the platform fragment manager. Replace leaves exactly one fragment in
        // settings_content.
        getFragmentManager().beginTransaction()
                .replace(R.id.settings_content, new NotificationPreferenceFragment())
                .commit();
    }
}
