/*
 * Shows the goal hierarchy one level at a time. Each level is a GoalListFragment filled by two
 * ORMLite queries, placed in the fragment container and pushed on mFragmentStack, and each level
 * below the root also adds a breadcrumb entry. Tapping a row calls showSubGoals to go one level
 * deeper, and Back pops the fragment back stack, the breadcrumb and mFragmentStack together. Add
 * and edit go through AddGoalActivity and return via onActivityResult, while delete and
 * mark-complete write inside a SQLite transaction. After each change the list on top is updated in
 * place through mFragment.
 */
package ss.com.goals;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.ss.goals.databinding.ActivityMainBinding;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Stack;

import javax.inject.Inject;

import ss.com.database.DatabaseHelper;
import ss.com.entities.Goal;
import ss.com.goals.list.GoalListFragment;
import ss.com.goals.setting.SettingsActivity;
import ss.com.goals.tree.TreeActivity;
import ss.com.logger.AnalyticsConstants;
import ss.com.logger.AnalyticsLogger;
import ss.com.util.DialogUtil;
import ss.com.util.NavigatorTextView;

public class MainActivity extends AppCompatActivity implements GoalListFragment.OnFragmentInteractionListener {

    /**
     * Request codes that let onActivityResult tell an add result from an edit result.
     */
    private static final int CODE_ADD = 1000;
    private static final int CODE_EDIT = 1001;
    private ActivityMainBinding mBinding ;

    @Inject
    DatabaseHelper mDBHelper;
    /**
     * Fetched on the first loadGoals call from onCreate; delete, setCompleted and popFragment use
     * it without a null check.
     */
    private Dao<Goal, Long> mGoalDao;

    private Animation mRotateLeftAnimation;
    private Animation mRotateRightAnimation;
    /**
     * Breadcrumb of parent goal names. Only levels below the root push an entry.
     */
    private NavigatorTextView mNavigationView;
    private GoalListFragment mFragment;
    /**
     * Holds one fragment per level, with the root at the bottom. The root is pushed here but not
     * onto the fragment back stack, so this stack has one entry more than the back stack.
     */
    private Stack<GoalListFragment> mFragmentStack;

    @Inject
    DialogUtil mDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(mBinding.toolbar);
        ((GoalApplication) getApplication()).getAppComponent().inject(this);

        // The right rotation plays when going down a level and the left rotation when going back
        // up.
        mRotateRightAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_right);
        mRotateLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_left);

        mNavigationView = mBinding.content.navigator;

        mBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logAddClick();
                Intent i = new Intent(MainActivity.this, AddGoalActivity.class);
                // The new goal's parent is the goal whose children are listed now, which is null
                // at the root.
                i.putExtra(AddGoalActivity.PARENT_GOAL, mFragment.getCurrentGoal());
                startActivityForResult(i, CODE_ADD);
            }
        });

        mFragmentStack = new Stack<>();
        // A recreated activity starts again at the root, so the back stack it restored is cleared
        // to match the fragment stack and breadcrumb that are rebuilt here.
        if (savedInstanceState != null)
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // A null parent loads the root level: goals whose parent id is null or 0.
        loadGoals(null);
    }

    /**
     * If the DAO lookup or either query throws SQLException, a snackbar shows the error and no
     * level is pushed.
     */
    private void loadGoals(Goal parent){
        try{
            if(mGoalDao == null) {
                mGoalDao = mDBHelper.getDao(Goal.class);
            }

            pushFragment(parent);

        } catch (SQLException sqe){
            sqe.printStackTrace();
            showError("Error while retrieving data!");
        }
    }

    /**
     * Returns incomplete children first and completed ones (stored completion exactly 100) after
     * them, each group ordered by target date ascending. For example, goals 40%/May, 100%/Jan and
     * 0%/Mar come back as Mar, May, Jan. The grouping uses the stored completion values, and
     * updateCompletion runs on each goal afterward.
     */
    private ArrayList<Goal> getGoals(Goal parent) throws SQLException {
        QueryBuilder<Goal, Long> qb = mGoalDao.queryBuilder();
        qb.orderBy(Goal.FIELD_TARGET_DATE, true);
        Where<Goal, Long> whereIncomplete = getGoalCondition(qb, parent).and();
        whereIncomplete.ne(Goal.FIELD_COMPLETION, 100);
        ArrayList<Goal> list = (ArrayList<Goal>) qb.query();

        QueryBuilder<Goal, Long> qbComplete = mGoalDao.queryBuilder();
        qbComplete.orderBy(Goal.FIELD_TARGET_DATE, true);
        Where<Goal, Long> whereComplete = getGoalCondition(qbComplete, parent).and();
        whereComplete.eq(Goal.FIELD_COMPLETION, 100);
        ArrayList<Goal> completeGoals = (ArrayList<Goal>) qbComplete.query();
        list.addAll(completeGoals);

        for (Goal goal : list){
            goal.updateCompletion();
        }

        return list;
    }

    /**
     * Returns the Where so callers can chain a completion test with and(). At the root, both a
     * null and a 0 parent id count as top-level.
     */
    private Where getGoalCondition(QueryBuilder<Goal, Long> qb, Goal parent ) throws SQLException {
        Where<Goal, Long> where = qb.where();

        if(parent == null){
            where
                    .isNull(Goal.FIELD_PARENT_GOAL_ID)
                    .or()
                    .eq(Goal.FIELD_PARENT_GOAL_ID, 0);
        } else {
            where.eq(Goal.FIELD_PARENT_GOAL_ID, parent.getId());
        }
        return where;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code FLAG_SUCCESS counts as a successful add or edit. A null result Intent
        // is ignored.
        if (data != null) {
            Bundle extras = data.getExtras();


            // The returned goal goes into whichever level is on top now, through mFragment.
            if (requestCode == CODE_ADD && resultCode == AddGoalActivity.FLAG_SUCCESS) {
                Goal goal = extras.getParcelable(AddGoalActivity.CURRENT_GOAL);
                mFragment.notifyAddGoal(goal);
                showMessage("Goal added");
            } else if (requestCode == CODE_EDIT && resultCode == AddGoalActivity.FLAG_SUCCESS) {
                Goal goal = extras.getParcelable(AddGoalActivity.CURRENT_GOAL);
                mFragment.notifyEditGoal(goal);
                showMessage("Goal updated");
            }
        }
    }

    private void showError(String msg){
        Snackbar.make(mBinding.coordinatorLayout, msg, Snackbar.LENGTH_LONG).show();
    }

    private void showMessage(String msg){
        Snackbar.make(mBinding.coordinatorLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSubGoals(Goal parent) {
        loadGoals(parent);
    }

    @Override
    public void edit(Goal goal) {
        logEditClick();
        Intent i = new Intent(this, AddGoalActivity.class);
        i.putExtra(AddGoalActivity.CURRENT_GOAL, goal);
        i.putExtra(AddGoalActivity.PARENT_GOAL, mFragment.getCurrentGoal());
        startActivityForResult(i, CODE_EDIT);
    }

    @Override
    public void delete(Goal goal) {
        // Runs only after the user confirms. It deletes the goal's sub-goals and then the goal in
        // one transaction. The row is removed from the list only when both deletes succeed, before
        // endTransaction commits them.
        mDialogUtil.showConfirmDialog(this, "Are you sure to delete?",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logDeleteClick();
                SQLiteDatabase db = mDBHelper.getWritableDatabase();
                db.beginTransaction();

                try {
                    mGoalDao.delete(goal.getSubGoals());
                    mGoalDao.delete(goal);
                    db.setTransactionSuccessful();
                    mFragment.notifyDeleteGoal(goal);

                } catch (SQLException sqe) {
                    sqe.printStackTrace();
                    showError("Error delete record!");
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public void viewTree(Goal goal) {
        Intent i = new Intent(this, TreeActivity.class);
        i.putExtra(TreeActivity.ROOT_EXTRA, goal);
        startActivity(i);
    }

    @Override
    public void setCompleted(final Goal goal) {
        logSetCompleteClick();
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            goal.setCompletion(100);
            mGoalDao.update(goal);

            Goal current = mFragment.getCurrentGoal();
            if(current != null){
                // Reads a fresh copy of the current level's goal from the table instead of using
                // the fragment's in-memory object.
                Goal parent = mGoalDao.queryForSameId(current);
                parent.updateCompletion();
                mGoalDao.update(parent);
            }
            db.setTransactionSuccessful();
            mFragment.notifyEditGoal(goal);

        } catch (SQLException sqe) {
            sqe.printStackTrace();
            showError("Error updating records");
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onBackPressed() {
        // Back stack entries exist only for levels below the root. So Back pops one level, and at
        // the root it asks for confirmation before leaving.
        if(getSupportFragmentManager().getBackStackEntryCount()>0)
            popFragment();
        else
            new DialogUtil().showConfirmDialog(this, getString(R.string.exit_dialog_confirm_message), (dialog, which) -> MainActivity.super.onBackPressed());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            startActivity(new Intent( MainActivity.this, SettingsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * getGoals runs before anything is pushed, so a query failure leaves mFragmentStack, the back
     * stack and the breadcrumb unchanged (the fab animation has already started by then). A root
     * level (null goal) is not added to the back stack and adds no breadcrumb, which is why Back
     * at the root reaches the exit dialog.
     */
    private void pushFragment(Goal goal) throws SQLException {
        mBinding.fab.startAnimation(mRotateRightAnimation);
        mFragment = GoalListFragment.getInstance(goal, getGoals(goal));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The last two animations play when this transaction is popped.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragmentContainer, mFragment);
        mFragmentStack.push(mFragment);

        if(goal != null) {
            transaction.addToBackStack(null);
            mNavigationView.push(goal.getName());
        }

        transaction.commit();
    }

    /**
     * Pops the three stacks together. The popped level's goal is the parent row in the level now
     * revealed. It is reloaded and its completion recomputed in memory, for example after a
     * sub-goal was marked complete, then passed to notifyEditGoal. Nothing is written to the table
     * here.
     */
    private void popFragment(){
        getSupportFragmentManager().popBackStack();
        if(mNavigationView.itemCount() > 0) mNavigationView.pop();

        try{
            Goal parent = mFragmentStack.pop().getCurrentGoal();
            parent = mGoalDao.queryForSameId(parent);
            parent.updateCompletion();

            mFragment = mFragmentStack.peek();
            // notifyEditGoal finds the row with indexOf, so the reloaded copy has to compare equal
            // to the goal already in the list.
            mFragment.notifyEditGoal(parent);

            mBinding.fab.startAnimation(mRotateLeftAnimation);
        } catch (SQLException e) {
            e.printStackTrace();
            showError("Error retrieving records");
        }
    }

    /**
     * Each log helper records one tap event, and each is called before its action runs.
     */
    private void logAddClick(){
        AnalyticsLogger.getLogger(this).logTapEvent(AnalyticsConstants.Component.ADD_BUTTON_GOAL_LIST.INSTANCE);
    }

    private void logEditClick(){
        AnalyticsLogger.getLogger(this).logTapEvent(AnalyticsConstants.Component.EDIT_BUTTON_GOAL_LIST.INSTANCE);
    }

    private void logDeleteClick(){
        AnalyticsLogger.getLogger(this).logTapEvent(AnalyticsConstants.Component.DELETE_BUTTON_GOAL_LIST.INSTANCE);
    }

    private void logSetCompleteClick(){
        AnalyticsLogger.getLogger(this).logTapEvent(AnalyticsConstants.Component.SET_COMPLETE_BUTTON_GOAL_LIST.INSTANCE);
    }
}
