/*
 * Drives the main goal list end to end under Robolectric through the shared AppDriver. Each test
 * stores goals, launches the main screen, then acts through the add form, row taps, Back and
 * rotation. It then checks the visible rows, the breadcrumb, the dialogs and the stored goals. As
 * the expected values show, each string from app.rows() reads name|description|target date (start
 * date)|completion. Form errors are read by the id of each text-input layout.
 */
package ss.com.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ss.com.entities.Goal;
import ss.com.util.DateTimeUtil;

/** Jobs 1 to 4: start, add a goal, open a level, add a sub-goal. */
@RunWith(RobolectricTestRunner.class)
public class GoalListJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and its
     * own launched activities.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void startShowsStoredGoalsIncompleteByTargetDateThenCompleted() throws Exception {
        // The goals are stored out of their expected order so the assertion checks sorting, not
        // insertion order. The goal made through the DAO carries a description and keeps a
        // completion of 0.
        AppDriver.store("Mar", "2027-01-01", "2027-03-01", 50, null);
        AppDriver.store("Jan", "2027-01-01", "2027-01-15", 100, null);
        Goal feb = new Goal("Feb", "Second month", DateTimeUtil.getDateFromString("2027-01-02"),
                DateTimeUtil.getDateFromString("2027-02-01"));
        AppDriver.dao().create(feb);

        app.launch();

        assertEquals("Goals", app.main.getSupportActionBar().getTitle().toString());
        assertEquals("", ((TextView) app.main.findViewById(R.id.navigator)).getText().toString());
        // Incomplete goals come first, ordered by target date (Feb before Mar). The completed Jan
        // goes last even though its target is the earliest.
        assertEquals(Arrays.asList(
                "Feb|Second month|Feb 01 2027 (Jan 02 2027)|0%",
                "Mar||Mar 01 2027 (Jan 01 2027)|50%",
                "Jan||Jan 15 2027 (Jan 01 2027)|100%"), app.rows());
        assertEquals(View.GONE, app.emptyText().getVisibility());
    }

    @Test
    public void addGoalValidatesTheFormStoresTheGoalAndListsIt() throws Exception {
        app.launch();
        assertEquals(View.VISIBLE, app.emptyText().getVisibility());

        app.addGoal();
        // Saving the untouched form must mark each of the three required fields.
        app.save();
        assertEquals("Cannot be empty", app.error(com.ss.goals.R.id.nameLayout));
        assertEquals("Cannot be empty", app.error(com.ss.goals.R.id.startDateLayout));
        assertEquals("Cannot be empty", app.error(com.ss.goals.R.id.targetDateLayout));

        // A start after the target clears the name error but puts the bound message on the target
        // field, and that message names the start date.
        app.fill("Run a marathon", "2027-03-01", "2027-02-01");
        app.save();
        assertEquals(null, app.error(com.ss.goals.R.id.nameLayout));
        assertEquals("Date should be greater than or equal to Mar 01 2027", app.error(com.ss.goals.R.id.targetDateLayout));

        app.type(com.ss.goals.R.id.descriptionLayout, "42 km");
        // Picking through the date dialog writes the ISO form into the field, as the next
        // assertion checks.
        app.pick(com.ss.goals.R.id.targetDateLayout, "2027-06-30");
        assertEquals("2027-06-30", app.field(com.ss.goals.R.id.targetDateLayout).getEditText().getText().toString());
        app.save();

        assertTrue(app.form.isFinishing());
        // The form finishes with FLAG_SUCCESS, after which the main screen lists the goal, hides
        // the empty text and shows a snackbar.
        assertEquals(AddGoalActivity.FLAG_SUCCESS, shadowOf(app.form).getResultCode());
        assertEquals(Collections.singletonList("Run a marathon|42 km|Jun 30 2027 (Mar 01 2027)|0%"), app.rows());
        assertEquals(View.GONE, app.emptyText().getVisibility());
        assertEquals("Goal added", app.snackbar());
        List<Goal> stored = AppDriver.dao().queryForAll();
        assertEquals(1, stored.size());
        assertEquals("Run a marathon", stored.get(0).getName());
        // A goal added at the root level is stored without a parent.
        assertEquals(null, stored.get(0).getParentGoal());
    }

    @Test
    public void openLevelShowsSubGoalsWithBreadcrumbAndBackReturns() throws Exception {
        // Fitness is stored at 0% but lists as 50%, the average of its sub-goals at 0 and 100.
        Goal parent = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        AppDriver.store("Run", "2027-01-01", "2027-06-30", 0, parent);
        AppDriver.store("Swim", "2027-01-01", "2027-05-31", 100, parent);
        app.launch();
        assertEquals(Collections.singletonList("Fitness||Dec 31 2027 (Jan 01 2027)|50%"), app.rows());

        app.tapRow(0);
        assertEquals(Arrays.asList("Run||Jun 30 2027 (Jan 01 2027)|0%", "Swim||May 31 2027 (Jan 01 2027)|100%"), app.rows());
        CharSequence crumb = ((TextView) app.main.findViewById(R.id.navigator)).getText();
        assertEquals("Fitness", crumb.toString());
        // The breadcrumb text is a Spanned with exactly one underline span over the level's name.
        assertEquals(1, ((Spanned) crumb).getSpans(0, crumb.length(), UnderlineSpan.class).length);

        // A completed goal without sub-goals opens nothing.
        app.tapRow(1);
        // The breadcrumb still reads only Fitness, so no deeper level was opened.
        assertEquals("Fitness", ((TextView) app.main.findViewById(R.id.navigator)).getText().toString());

        app.back();
        assertEquals(Collections.singletonList("Fitness||Dec 31 2027 (Jan 01 2027)|50%"), app.rows());
        assertEquals("", ((TextView) app.main.findViewById(R.id.navigator)).getText().toString());

        // Turned inside a level, the screen starts again at the root, and Back there asks to exit.
        app.tapRow(0);
        // Rotation recreates the activity, and the root rows plus the empty breadcrumb show that
        // the open level is not kept.
        app.rotate();
        assertEquals(Collections.singletonList("Fitness||Dec 31 2027 (Jan 01 2027)|50%"), app.rows());
        assertEquals("", ((TextView) app.main.findViewById(R.id.navigator)).getText().toString());

        app.back();
        assertEquals(app.main.getString(R.string.exit_dialog_confirm_message),
                Shadow.<ShadowAlertDialog>extract(AppDriver.dialog()).getMessage().toString());
        assertTrue(!app.main.isFinishing());
        // The exit dialog leaves the activity running until its positive button is pressed.
        AppDriver.confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.main.isFinishing());
    }

    @Test
    public void addSubGoalIsBoundByTheParentsDatesAndListedInItsLevel() throws Exception {
        Goal parent = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        AppDriver.store("Swim", "2027-01-01", "2027-05-31", 100, parent);
        app.launch();
        app.tapRow(0);

        app.addGoal();
        // Clicking the start-date field opens a dialog whose DatePicker is bounded, in epoch
        // milliseconds, by the parent's start and target dates.
        app.field(com.ss.goals.R.id.startDateLayout).getEditText().performClick();
        DatePicker picker = (DatePicker) Shadow.<ShadowAlertDialog>extract(AppDriver.dialog()).getView();
        assertEquals(DateTimeUtil.getDateFromString("2027-01-01").getTime(), picker.getMinDate());
        assertEquals(DateTimeUtil.getDateFromString("2027-12-31").getTime(), picker.getMaxDate());
        AppDriver.dialog().dismiss();

        app.type(com.ss.goals.R.id.nameLayout, "Run");
        // A typed start before the parent's start fails, and the error gives the parent's start as
        // the bound.
        app.type(com.ss.goals.R.id.startDateLayout, "2026-12-01");
        app.pick(com.ss.goals.R.id.targetDateLayout, "2027-06-30");
        app.save();
        assertEquals("Date should be greater than or equal to Jan 01 2027", app.error(com.ss.goals.R.id.startDateLayout));

        app.pick(com.ss.goals.R.id.startDateLayout, "2027-02-01");
        app.save();
        // Run lists before Swim even though its target is later, because Swim is completed.
        assertEquals(Arrays.asList("Run||Jun 30 2027 (Feb 01 2027)|0%", "Swim||May 31 2027 (Jan 01 2027)|100%"), app.rows());
        Goal run = AppDriver.dao().queryForEq(Goal.FIELD_NAME, "Run").get(0);
        // Ids are compared because the loaded parent need not be the same object as the stored
        // one.
        assertEquals(parent.getId(), run.getParentGoal().getId());

        app.back();
        // Back at the root, Fitness still shows 50%, now from Run at 0 and Swim at 100.
        assertEquals(Collections.singletonList("Fitness||Dec 31 2027 (Jan 01 2027)|50%"), app.rows());
    }
}
