/*
 * Test helper that drives the app through Robolectric. launch builds the launcher activity and
 * keeps its controller for rotate. addGoal or openForm records the intent started for a result and
 * builds AddGoalActivity from a parcelled copy; save then sends the form's result back to main
 * using that recorded request. The fields main, form, request and controller are shared across
 * calls, so launch must come before any other step and openForm before save. Each user action ends
 * with idle, so posted main-looper work has run before a test asserts.
 */
package ss.com.goals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.j256.ormlite.dao.Dao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import ss.com.database.DatabaseHelper;
import ss.com.entities.Goal;
import ss.com.util.DateTimeUtil;

/**
 * Drives the app as its user and Android would: the launcher starts MainActivity, every Intent
 * crosses a Parcel between activities, and results go back to the activity that asked.
 */
class AppDriver {
    /**
     * Replaced by rotate, so a reference held from before a rotation points at the destroyed
     * instance.
     */
    MainActivity main;
    AddGoalActivity form;
    /**
     * Set by openForm and read by save to match the result to its request.
     */
    private IntentForResult request;
    private ActivityController<? extends Activity> controller;

    /**
     * Each call opens a new helper on the test application, so reads see the same goals.db the app
     * writes to.
     */
    static Dao<Goal, Long> dao() throws Exception {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getDao(Goal.class);
    }

    /**
     * Writes straight to the database, bypassing the form's checks; dates are given like
     * "2027-01-01" and the description is always empty.
     */
    static Goal store(String name, String start, String target, int completion, Goal parent) throws Exception {
        Goal goal = new Goal(name, "", DateTimeUtil.getDateFromString(start), DateTimeUtil.getDateFromString(target));
        goal.setCompletion(completion);
        goal.setParentGoal(parent);
        dao().create(goal);
        return goal;
    }

    /**
     * Runs every task queued on the main looper before returning.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of what was
        // just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Lets extras that hold a Goal be unmarshalled from the copy.
        copy.setExtrasClassLoader(Goal.class.getClassLoader());
        return copy;
    }

    /** Starts the activity the manifest names as launcher, as Android's launcher does. */
    MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher;
        try {
            // Looks up the launcher class by the name the package manager reports.
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(launcher, launch).setup();
        // The cast throws ClassCastException unless the launcher is MainActivity.
        main = (MainActivity) controller.get();
        idle();
        return main;
    }

    /** Recreates main from its saved state, as turning the device does. */
    void rotate() {
        // recreate returns a new instance, so main is reassigned.
        main = (MainActivity) controller.recreate().get();
        idle();
    }

    /** Starts, through a Parcel, the activity that main last started. */
    <T extends Activity> T next(Class<T> type) {
        // Removes the intent from the shadow's queue, so each call returns the next started
        // activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        T activity = Robolectric.buildActivity(type, parcel(intent)).setup().get();
        idle();
        return activity;
    }

    AddGoalActivity openForm() {
        // Consumes the most recent start-for-result and keeps it for save.
        request = shadowOf(main).getNextStartedActivityForResult();
        form = Robolectric.buildActivity(AddGoalActivity.class, parcel(request.intent)).setup().get();
        idle();
        return form;
    }

    AddGoalActivity addGoal() {
        main.findViewById(R.id.fab).performClick();
        return openForm();
    }

    TextInputLayout field(int layoutId) {
        return form.findViewById(layoutId);
    }

    void type(int layoutId, String text) {
        // Sets the text directly, without key events.
        field(layoutId).getEditText().setText(text);
        idle();
    }

    /** Taps the date field and picks yyyy-MM-dd in its dialog. */
    void pick(int layoutId, String date) {
        // The click is expected to open a date dialog, which dialog() fetches as the latest alert
        // dialog.
        field(layoutId).getEditText().performClick();
        AlertDialog dialog = dialog();
        String[] parts = date.split("-");
        ((DatePicker) Shadow.<ShadowAlertDialog>extract(dialog).getView())
                .updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // The positive button commits the picked date to the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Name first, then start, then target.
     */
    void fill(String name, String start, String target) {
        type(com.ss.goals.R.id.nameLayout, name);
        pick(com.ss.goals.R.id.startDateLayout, start);
        pick(com.ss.goals.R.id.targetDateLayout, target);
    }

    /** Taps Save; a finished form hands its result back to main through a Parcel. */
    void save() {
        form.findViewById(com.ss.goals.R.id.save).performClick();
        idle();
        // A form that fails validation stays open and delivers nothing, so the test can read
        // error() on it afterwards.
        if (form.isFinishing()) {
            shadowOf(main).receiveResult(request.intent, shadowOf(form).getResultCode(),
                    parcel(shadowOf(form).getResultIntent()));
            idle();
        }
    }

    String error(int layoutId) {
        // Returns null when the field shows no error.
        CharSequence error = field(layoutId).getError();
        return error == null ? null : error.toString();
    }

    String snackbar() {
        // Finds the Material snackbar text in main's view tree.
        return ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    TextView emptyText() {
        // Takes the first child of the list's parent as the empty-state text.
        return (TextView) ((ViewGroup) list().getParent()).getChildAt(0);
    }

    RecyclerView list() {
        return main.findViewById(R.id.list);
    }

    /** Scrolls the row at position into view and returns it. */
    View row(int position) {
        // Scrolling first makes the RecyclerView bind a holder; the lookup returns null for a
        // position that has no holder.
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row as "name|description|dates|completion"; a hidden description is empty. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            View row = row(i);
            TextView description = row.findViewById(R.id.description);
            // For example "Run||Jun 30 2027 (Jan 01 2027)|100%", where the description is hidden.
            rows.add(text(row, R.id.name) + "|" + (description.getVisibility() == View.VISIBLE ? description.getText() : "")
                    + "|" + text(row, R.id.dates) + "|" + text(row, R.id.completion));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void tapRow(int position) {
        row(position).performClick();
        idle();
    }

    /** Opens the row's popup menu and returns the titles it shows. */
    List<String> menu(int position) {
        row(position).findViewById(R.id.moreOption).performClick();
        idle();
        ListView items = menuList();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            titles.add(items.getAdapter().getItem(i).toString());
        }
        return titles;
    }

    void choose(int position, String title) {
        // Opens the popup through menu(), then clicks the item at the title's index in the same
        // list.
        int index = menu(position).indexOf(title);
        ListView items = menuList();
        items.performItemClick(null, index, index);
        idle();
    }

    private static ListView menuList() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container whose first child is
        // the list.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    static AlertDialog dialog() {
        // Shared by pick and the tests; returns the most recently shown alert dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * button is one of the DialogInterface.BUTTON_ constants.
     */
    static void confirm(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    void back() {
        main.onBackPressed();
        idle();
    }
}
