/*
 * Displays a goal and all its sub-goals as an expandable tree. onCreate loads the arrow animations
 * and reads the root goal from the launching intent's ROOT_EXTRA parcelable. initTree then places
 * that goal under the library's hidden root at level 0 and adds sub-goals depth-first, each one
 * level deeper. A click on a node with children plays a collapse or expand animation on that
 * node's arrow.
 */
package ss.com.goals.tree;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import ss.com.entities.Goal;
import ss.com.goals.R;

public class TreeActivity extends AppCompatActivity implements TreeNode.TreeNodeClickListener {
    /**
     * Intent extra key under which callers pass the root Goal as a Parcelable.
     */
    public static final String ROOT_EXTRA = "Root";
    private Animation mExpandAnimation;
    private Animation mCollapseAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mExpandAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_expand);
        // Keeps the arrow in the animation's end pose instead of snapping back when the animation
        // finishes.
        mExpandAnimation.setFillAfter(true);
        mCollapseAnimation = AnimationUtils.loadAnimation(this, R.anim.arrow_collapse);
        mCollapseAnimation.setFillAfter(true);
        Goal goal = getIntent().getParcelableExtra(ROOT_EXTRA);
        initTree(goal);
    }

    private void initTree(Goal goal) {
        final TreeNode root = TreeNode.root();
        // The given goal becomes the visible top node at level 0, so it has no indent.
        final TreeNode parent = new TreeNode(goal).setViewHolder(new NodeViewHolder(this,0));
        AndroidTreeView tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setDefaultNodeClickListener(this);
        root.addChild(parent);
        RelativeLayout contentTree = findViewById(R.id.content_tree);
        contentTree.addView(tView.getView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Children are added after the tree view is attached; the direct sub-goals start at level
        // 1.
        addChildrenRecursively(parent, goal,1);
    }

    /**
     * Walks the goal hierarchy depth-first, so the recursion depth equals the nesting of
     * sub-goals. Example: A with child B, which has child C, gives B level 1 and C level 2.
     */
    private void addChildrenRecursively(TreeNode parent, Goal parentEntity, int level) {
        for (Goal subGoalEntity : parentEntity.getSubGoals()) {
            TreeNode child = new TreeNode(subGoalEntity).setViewHolder(new NodeViewHolder(this, level));
            parent.addChild(child);
            addChildrenRecursively(child, subGoalEntity, level + 1);
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // Leaf nodes have no expand state to show, so only nodes with children animate.
        if (node.size() > 0) {
            if (node.isExpanded()) {
                ((NodeViewHolder) node.getViewHolder()).animateArrow(mCollapseAnimation);
            } else {
                ((NodeViewHolder) node.getViewHolder()).animateArrow(mExpandAnimation);
            }
        }
    }
}
