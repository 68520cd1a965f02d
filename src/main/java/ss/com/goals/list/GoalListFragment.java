/*
 * Shows one level of the goal hierarchy. getInstance puts the level's goal (null at the root) and
 * its child list into the arguments Bundle, and onCreate reads them back. The same mList is given
 * to the data binding and to the recycler adapter. Row actions go to the hosting activity, which
 * onAttach casts to OnFragmentInteractionListener. The notify methods change mList in place and
 * report the changed position to the adapter, which shares that list.
 */
package ss.com.goals.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.goals.databinding.FragmentGoalListBinding;

import java.util.ArrayList;
import java.util.List;

import ss.com.entities.Goal;
import ss.com.goals.R;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link GoalListFragment.OnFragmentInteractionListener}
 * interface.
 */
public class GoalListFragment extends Fragment {
    public static final String GOAL_LIST = "GoalList";
    public static final String CURRENT_GOAL = "CurrentGoal";

    private FragmentGoalListBinding mBinding;
    private List<Goal> mList;
    private Goal mCurrentGoal;
    /**
     * Set in onAttach, before onCreateView gives it to the adapter; cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private RecyclerView mRecyclerView;
    private GoalListRecyclerViewAdapter mAdapter;

    public GoalListFragment() {
    }

    /**
     * Passing data through arguments keeps the goal and list when the system recreates the
     * fragment.
     */
    public static GoalListFragment getInstance(Goal currentGoal, ArrayList<Goal> goalList){
        GoalListFragment fragment = new GoalListFragment();

        Bundle params = new Bundle();
        params.putParcelableArrayList(GOAL_LIST, goalList);
        params.putParcelable(CURRENT_GOAL, currentGoal);
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle params = getArguments();
        mList = params.getParcelableArrayList(GOAL_LIST);
        mCurrentGoal = params.getParcelable(CURRENT_GOAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_goal_list, container, false);
        mBinding.setDataset(mList);

        View view = mBinding.getRoot();
        mRecyclerView = mBinding.list;
        mAdapter = new GoalListRecyclerViewAdapter(mList, mListener);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement the interface.
        mListener = (OnFragmentInteractionListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Marks the goal as a child of this level, inserts it at its sorted position and scrolls to
     * that position.
     */
    public void notifyAddGoal(Goal goal){
        goal.setParentGoal(mCurrentGoal);
        int pos = findPosition(goal);
        mList.add(pos, goal);
        mAdapter.notifyItemInserted(pos);
        mBinding.setDataset(mList);
        mRecyclerView.smoothScrollToPosition(pos);
    }

    /**
     * Returns the index of the first goal that is due after the new one or is completed, or the
     * list size if no goal qualifies. This keeps incomplete goals in date order ahead of completed
     * ones. For example, with [Mar, May, done-Jan], a goal due Apr gets 1 and a goal due Jun gets
     * 2.
     */
    private int findPosition(Goal goal){
        int i;
        for(i=0; i<mList.size(); i++){
            Goal item = mList.get(i);
            if(item.getTargetDate().after(goal.getTargetDate()) || item.isCompleted())
                break;
        }

        return i;
    }

    public void notifyEditGoal(Goal goal){
        goal.setParentGoal(mCurrentGoal);
        // The goal has to be in the list already, matched by equals. An index of -1 would make set
        // throw.
        int pos = mList.indexOf(goal);
        mList.set(pos ,goal);
        mAdapter.notifyItemChanged(pos);
    }

    public void notifyDeleteGoal(Goal goal){
        // As with edit, the goal has to be found by equals.
        int pos = mList.indexOf(goal);
        mList.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        mBinding.setDataset(mList);
    }

    public Goal getCurrentGoal(){
        return mCurrentGoal;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void showSubGoals(Goal parent);
        void edit(Goal goal);
        void delete(Goal goal);
        void viewTree(Goal root);
        void setCompleted(Goal goal);
    }
}
