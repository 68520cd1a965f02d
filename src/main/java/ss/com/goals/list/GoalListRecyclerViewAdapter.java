/*
 * Binds each Goal to a row showing its name, an optional description, the target and start dates,
 * the completion percent and an animated progress bar. A row tap opens the goal's sub-goals. The
 * overflow button opens a popup menu whose visible items depend on the goal's state, and the
 * chosen item is forwarded to the listener. The list is the fragment's own mList, so the fragment
 * changes it and sends the notify calls itself.
 */
package ss.com.goals.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ss.com.entities.Goal;
import ss.com.goals.R;
import ss.com.util.DateTimeUtil;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Goal} and makes a call to the
 * specified {@link GoalListFragment.OnFragmentInteractionListener}.
 */
public class GoalListRecyclerViewAdapter extends RecyclerView.Adapter<GoalListRecyclerViewAdapter.ViewHolder> {

    private final List<Goal> mValues;
    private final GoalListFragment.OnFragmentInteractionListener mListener;

    public GoalListRecyclerViewAdapter(List<Goal> items, GoalListFragment.OnFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_goal_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mNameView.setText(mValues.get(position).getName());

        // A null or empty description hides the view. Both branches set visibility because a
        // recycled holder may carry the previous row's state.
        if(TextUtils.isEmpty(mValues.get(position).getDescription())){
            holder.mDescriptionView.setVisibility(View.GONE);
        }
        else {
            holder.mDescriptionView.setText(mValues.get(position).getDescription());
            holder.mDescriptionView.setVisibility(View.VISIBLE);
        }

        // Shows the target date in bold followed by the start date in parentheses.
        holder.mDatesView.setText(Html.fromHtml(holder.getFormattedDates()));
        holder.mCompletionView.setText(holder.mItem.getCompletion() +"%");

        // A 100% goal is shown in blue; any other gets the default color back, since rows are
        // recycled.
        if(holder.mItem.getCompletion() == 100){
            holder.mCompletionView.setTextColor(Color.BLUE);
        } else {
            holder.mCompletionView.setTextColor(holder.mCompletionColors);
        }

        // A completed goal with no sub-goals has nothing to open, so its click listener is
        // cleared. Otherwise the listener would remain from a row bound earlier.
        if(holder.mItem.getSubGoals().size() == 0 && holder.mItem.isCompleted()){
            holder.mView.setOnClickListener(null);
        } else {
            holder.mView.setOnClickListener(view -> {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.showSubGoals(holder.mItem);
                }
            });
        }

        // Each bind restarts the bar, animating from 0 to the completion value over 500 ms.
        holder.mAnimation.init(0, holder.mItem.getCompletion());
        holder.mAnimation.setDuration(500);
        holder.mProgressBar.startAnimation(holder.mAnimation);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds one row's views and its bound goal, and handles that row's popup menu clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
        public final View mView;
        public final TextView mNameView;
        public final TextView mDatesView;
        public final TextView mDescriptionView;
        public final TextView mCompletionView;
        /**
         * The text colors are saved once here so that onBindViewHolder can restore them after a
         * row shown in blue.
         */
        public final ColorStateList mCompletionColors;
        public final ImageButton mPopupImageButton;
        public final ProgressBar mProgressBar;
        public ProgressBarAnimation mAnimation;
        /**
         * Reassigned on every bind. The click and menu handlers read it when tapped, so they
         * always act on the row's current goal.
         */
        public Goal mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mPopupImageButton = view.findViewById(R.id.moreOption);
            mNameView = view.findViewById(R.id.name);
            mDatesView = view.findViewById(R.id.dates);
            mDescriptionView = view.findViewById(R.id.description);
            mCompletionView = view.findViewById(R.id.completion);
            mCompletionColors = mCompletionView.getTextColors();
            mProgressBar = view.findViewById(R.id.progressBar);
            mAnimation = new ProgressBarAnimation(mProgressBar);

            mPopupImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(view.getContext(), mPopupImageButton);
                    popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(ViewHolder.this);

                    // The updateProgress item is shown only for incomplete goals without
                    // sub-goals. Edit is hidden for completed goals, and viewTree shows only when
                    // getParentGoal() is null.
                    if(mItem.isCompleted() || mItem.getSubGoals().size()>0)
                        popup.getMenu().findItem(R.id.updateProgress).setVisible(false);

                    if(mItem.isCompleted())
                        popup.getMenu().findItem(R.id.edit).setVisible(false);

                    if(mItem.getParentGoal() != null)
                        popup.getMenu().findItem(R.id.viewTree).setVisible(false);

                    popup.show();
                }
            });
        }

        /**
         * Reads mItem, so it must run after onBindViewHolder has set it, as it does there.
         */
        private String getFormattedDates(){
            StringBuffer sb = new StringBuffer();
            sb.append("<b>")
                    .append(DateTimeUtil.getFormattedStringFromDate(mItem.getTargetDate()))
                    .append("</b>")
                    .append(" (")
                    .append(DateTimeUtil.getFormattedStringFromDate(mItem.getStartDate()))
                    .append(")");
            return sb.toString();
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.edit) {
                mListener.edit(mItem);
            } else if (itemId == R.id.delete) {
                mListener.delete(mItem);
            } else if (itemId == R.id.updateProgress) {
                mListener.setCompleted(mItem);
            } else if (itemId == R.id.viewTree) {
                mListener.viewTree(mItem);
            }
            return false;
        }
    }
}
