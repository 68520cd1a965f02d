/*
 * Checks three rules directly: ordering, date bounds and completion. The first two tests go
 * through AppDriver's form and list. The last builds goals in memory and calls updateCompletion.
 */
package ss.com.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import ss.com.entities.Goal;

/** The rules the list jobs rest on: where a new goal goes, the form's date bounds, completion. */
@RunWith(RobolectricTestRunner.class)
public class GoalRulesTest {
    private final AppDriver app = new AppDriver();

    @Test
    public void newGoalGoesBeforeTheFirstLaterOrCompletedGoal() throws Exception {
        AppDriver.store("Jan", "2027-01-01", "2027-01-31", 0, null);
        AppDriver.store("Mar", "2027-01-01", "2027-03-31", 0, null);
        AppDriver.store("Done", "2027-01-01", "2027-02-01", 100, null);
        app.launch();

        app.addGoal();
        app.fill("Feb", "2027-01-01", "2027-02-28");
        app.save();
        app.addGoal();
        app.fill("Dec", "2027-01-01", "2027-12-31");
        app.save();

        // Feb lands between Jan and Mar by target date. Dec goes after Mar but still before the
        // completed Done.
        assertEquals(Arrays.asList("Jan", "Feb", "Mar", "Dec", "Done"), names());
    }

    private java.util.List<String> names() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // The name is the text before the first '|' of each row.
        for (String row : app.rows()) names.add(row.substring(0, row.indexOf('|')));
        return names;
    }

    @Test
    public void formAcceptsDatesEqualToTheirBounds() throws Exception {
        AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        app.launch();
        app.tapRow(0);

        app.addGoal();
        app.fill("All year", "2027-01-01", "2027-12-31");
        // validateForm is called directly so the all-year range can be checked without the form
        // finishing.
        assertTrue(app.form.validateForm());
        app.fill("One day", "2027-12-31", "2027-12-31");
        app.save();

        assertTrue(app.form.isFinishing());
        assertEquals(Collections.singletonList("One day"), names());
    }

    /**
     * Builds an unsaved goal with the given stored completion and sub-goal list.
     */
    private static Goal goal(int completion, Goal... subGoals) {
        Goal goal = new Goal();
        goal.setCompletion(completion);
        goal.setSubGoals(Arrays.asList(subGoals));
        return goal;
    }

    @Test
    public void completionIsTheIntegerAverageOfRecomputedSubGoals() {
        Goal leaf = goal(40);
        leaf.updateCompletion();
        assertEquals(40, leaf.getCompletion());

        // Inner averages: the first child averages 100 and 0 to 50, and the third averages 0, 0
        // and 100 to 33 by integer division. The stored 0 of each goal that has sub-goals plays no
        // part in the result.
        Goal root = goal(0, goal(0, goal(100), goal(0)), goal(100), goal(0, goal(0), goal(0), goal(100)));
        root.updateCompletion();
        // (50 + 100 + 33) / 3
        assertEquals(61, root.getCompletion());
    }
}
