/*
 * Robolectric tests of the actions in a row's popup menu, run through AppDriver. Each test seeds
 * goals directly with AppDriver.store, launches the app, acts through menus, dialogs and the form,
 * and then checks the rendered rows, the snackbar and the database. Tapping a row lists that
 * goal's sub goals, so after a tap, row 0 refers to a child.
 */
package ss.com.goals;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import ss.com.entities.Goal;

/** Jobs 5 to 7 from a row's popup menu: edit, delete, set complete; and the menu's rules. */
@RunWith(RobolectricTestRunner.class)
public class GoalActionsTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void editedSubGoalIsCheckedAgainstItsParentAndStaysUnderIt() throws Exception {
        Goal parent = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        AppDriver.store("Run", "2027-02-01", "2027-06-30", 0, parent);
        app.launch();
        app.tapRow(0);

        app.choose(0, "Edit");
        app.openForm();
        assertEquals("Edit goal", app.form.getSupportActionBar().getTitle().toString());
        assertEquals("Run", app.field(com.ss.goals.R.id.nameLayout).getEditText().getText().toString());
        assertEquals("2027-02-01", app.field(com.ss.goals.R.id.startDateLayout).getEditText().getText().toString());

        app.type(com.ss.goals.R.id.nameLayout, "Run far");
        // The date is typed rather than picked, which puts it after the parent's Dec 31 2027
        // target so the save is rejected.
        app.type(com.ss.goals.R.id.targetDateLayout, "2028-01-31");
        app.save();
        assertEquals("Date should be less than or equal to Dec 31 2027", app.error(com.ss.goals.R.id.targetDateLayout));

        app.pick(com.ss.goals.R.id.targetDateLayout, "2027-09-30");
        app.save();
        // The dates column shows the target first and the start in parentheses; the empty
        // description leaves the middle blank.
        assertEquals(Collections.singletonList("Run far||Sep 30 2027 (Feb 01 2027)|0%"), app.rows());
        assertEquals("Goal updated", app.snackbar());

        // A second launch reads the same database, and tapping Fitness still shows the edited goal
        // under it.
        AppDriver restarted = new AppDriver();
        restarted.launch();
        assertEquals(1, restarted.rows().size());
        restarted.tapRow(0);
        assertEquals(Collections.singletonList("Run far||Sep 30 2027 (Feb 01 2027)|0%"), restarted.rows());
    }

    @Test
    public void deleteAsksThenRemovesTheGoalAndAllItsSubGoals() throws Exception {
        // The chain is three levels deep, so deleting Top must also remove a grandchild, not just
        // its direct child.
        Goal top = AppDriver.store("Top", "2027-01-01", "2027-03-01", 0, null);
        Goal middle = AppDriver.store("Middle", "2027-01-01", "2027-02-01", 0, top);
        AppDriver.store("Bottom", "2027-01-01", "2027-01-15", 0, middle);
        AppDriver.store("Other", "2027-01-01", "2027-04-01", 0, null);
        app.launch();

        app.choose(0, "Delete");
        assertEquals("Are you sure to delete?", Shadow.<ShadowAlertDialog>extract(AppDriver.dialog()).getMessage().toString());
        // Cancelling leaves all four rows in the database.
        AppDriver.confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, AppDriver.dao().countOf());

        app.choose(0, "Delete");
        AppDriver.confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Other||Apr 01 2027 (Jan 01 2027)|0%"), app.rows());
        assertEquals(1, AppDriver.dao().countOf());
    }

    @Test
    public void setCompleteShowsFullProgressAndRecomputesTheParent() throws Exception {
        Goal parent = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        AppDriver.store("Run", "2027-01-01", "2027-06-30", 0, parent);
        AppDriver.store("Swim", "2027-01-01", "2027-07-31", 0, parent);
        app.launch();
        app.tapRow(0);

        // Run is one of Fitness's two sub goals, so the parent becomes (100 + 0) / 2 = 50.
        app.choose(0, "Set complete");
        assertEquals(Arrays.asList("Run||Jun 30 2027 (Jan 01 2027)|100%", "Swim||Jul 31 2027 (Jan 01 2027)|0%"), app.rows());
        TextView completion = app.row(0).findViewById(R.id.completion);
        // A completed goal's completion text is shown in blue.
        assertEquals(Color.BLUE, completion.getCurrentTextColor());
        assertEquals(50, AppDriver.dao().queryForId(parent.getId()).getCompletion());

        // Back returns to the top level, which shows the parent's recomputed 50%.
        app.back();
        assertEquals(Collections.singletonList("Fitness||Dec 31 2027 (Jan 01 2027)|50%"), app.rows());
    }

    @Test
    public void popupMenuHidesWhatARowCannotDo() throws Exception {
        Goal parent = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        AppDriver.store("Run", "2027-01-01", "2027-06-30", 0, parent);
        AppDriver.store("Done", "2027-01-01", "2027-02-01", 100, null);
        AppDriver.store("Read", "2027-01-01", "2027-03-01", 0, null);
        app.launch();

        // Each call opens a new popup, and menuList reads the latest popup window, so earlier
        // menus do not affect the later titles.
        assertEquals(Arrays.asList("Edit", "Delete", "Set complete", "View tree"), app.menu(0));
        assertEquals(Arrays.asList("Edit", "Delete", "View tree"), app.menu(1));
        assertEquals(Arrays.asList("Delete", "View tree"), app.menu(2));
        app.tapRow(1);
        assertEquals(Arrays.asList("Edit", "Delete", "Set complete"), app.menu(0));
    }
}
