/*
 * Builds the row view for one goal in the tree, indents it by the goal's depth and labels it with
 * the goal's name and completion percentage. The holder keeps the row's arrow image so that
 * TreeActivity can animate it when the node is clicked.
 */
package ss.com.goals.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unnamed.b.atv.model.TreeNode;

import ss.com.entities.Goal;
import ss.com.goals.R;

public class NodeViewHolder extends TreeNode.BaseNodeViewHolder<Goal> {
    private LayoutInflater mInflater;
    private ImageView mArrowImageView;
    /**
     * Depth of the node; it is 0 for the top goal.
     */
    private int mLevel;
    private int mPaddingLeft;

    public NodeViewHolder(Context context, int level) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mLevel = level;
        mPaddingLeft = (int) context.getResources().getDimension(R.dimen.tree_level_padding_left);
    }

    @Override
    public View createNodeView(TreeNode node, Goal goal) {
        final View view = mInflater.inflate(R.layout.tree_node_item, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The indent grows linearly with depth: with a 16px dimension, a level-2 node gets a 32px
        // left margin.
        params.setMargins(mPaddingLeft * mLevel, 0, 0, 0);
        LinearLayout container = view.findViewById(R.id.container);
        container.setLayoutParams(params);
        // Kept for animateArrow, which needs this method to have built the view first; before that
        // the field is null.
        mArrowImageView = view.findViewById(R.id.arrow);
        TextView name = view.findViewById(R.id.name);
        // Example: a goal named "Run" with completion 40 shows "Run (40%)".
        name.setText(goal.getName() + " (" + goal.getCompletion() + "%)");
        return view;
    }

    public void animateArrow(Animation animation) {
        mArrowImageView.startAnimation(animation);
    }
}
