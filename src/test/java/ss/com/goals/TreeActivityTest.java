/*
 * Checks TreeActivity, opened from a row's menu on the main screen. nodes() reads the visible node
 * names in screen order, each with its left margin. node() finds a shown node's container by its
 * text. tap() clicks that node and lets the main looper run long enough for the toggle and its
 * arrow animation.
 */
package ss.com.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ss.com.entities.Goal;
import ss.com.goals.tree.TreeActivity;

import static org.robolectric.Shadows.shadowOf;

/** Job 8: the tree of a root goal, indented by depth, expanding and collapsing on tap. */
@RunWith(RobolectricTestRunner.class)
public class TreeActivityTest {
    private TreeActivity tree;

    /** Each shown node as "indent:text", in screen order. */
    private List<String> nodes() {
        List<View> views = new ArrayList<>();
        collect(tree.findViewById(R.id.content_tree), views);
        List<String> nodes = new ArrayList<>();
        for (View name : views) {
            View container = (View) name.getParent();
            // The margin sits on the name's parent container, so the indent is read from there.
            nodes.add(((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin + ":" + ((TextView) name).getText());
        }
        return nodes;
    }

    private static void collect(View view, List<View> names) {
        // Hidden views and their whole subtrees are skipped, so collapsed children drop out. The
        // walk is depth-first in child order, which matches screen order.
        if (!view.isShown()) return;
        if (view.getId() == R.id.name) names.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }

    private View node(String text) {
        List<View> views = new ArrayList<>();
        collect(tree.findViewById(R.id.content_tree), views);
        for (View name : views) {
            if (((TextView) name).getText().toString().equals(text)) return (View) name.getParent();
        }
        // Throwing an AssertionError reports a missing node as a test failure.
        throw new AssertionError(text + " not shown");
    }

    private void tap(String text) {
        View view = node(text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Two seconds of main-looper time let the posted work and the animations run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void treeShowsTheGoalAndItsDescendantsIndentedAndToggles() throws Exception {
        // Shown completions come from sub-goals: Run is (100 + 0) / 2 = 50, and Fitness is (50 +
        // 0) / 2 = 25.
        Goal root = AppDriver.store("Fitness", "2027-01-01", "2027-12-31", 0, null);
        Goal run = AppDriver.store("Run", "2027-01-01", "2027-06-30", 50, root);
        AppDriver.store("10 km", "2027-01-01", "2027-03-31", 100, run);
        AppDriver.store("20 km", "2027-01-01", "2027-04-30", 0, run);
        AppDriver.store("Swim", "2027-01-01", "2027-05-31", 0, root);
        AppDriver app = new AppDriver();
        app.launch();
        app.choose(0, "View tree");
        tree = app.next(TreeActivity.class);
        // One indent step, in pixels, for each depth level.
        int indent = (int) tree.getResources().getDimension(R.dimen.tree_level_padding_left);

        assertEquals(Arrays.asList("0:Fitness (25%)"), nodes());
        tap("Fitness (25%)");
        View rootArrow = node("Fitness (25%)").findViewById(R.id.arrow);
        assertNotNull(rootArrow.getAnimation());
        tap("Run (50%)");
        assertEquals(Arrays.asList("0:Fitness (25%)", indent + ":Run (50%)", 2 * indent + ":10 km (100%)",
                2 * indent + ":20 km (0%)", indent + ":Swim (0%)"), nodes());

        tap("10 km (100%)");
        // Tapping the leaf starts no arrow animation.
        assertNull(node("10 km (100%)").findViewById(R.id.arrow).getAnimation());

        android.view.animation.Animation expand = rootArrow.getAnimation();
        tap("Fitness (25%)");
        // Collapsing sets a new animation on the root arrow and hides all of its descendants.
        assertNotSame(expand, rootArrow.getAnimation());
        assertEquals(Arrays.asList("0:Fitness (25%)"), nodes());
    }
}
