/*
 * Shows a goal form bound to a Goal object, checks it and writes it to the database. onCreate sets
 * up the binding, receives the DatabaseHelper by injection, then reads the goal and an optional
 * parent from the starting intent. saveGoal validates the bound goal, and on success saves it and
 * returns it to the caller with FLAG_SUCCESS. The binding must exist and injection must finish
 * before initializeData runs, since it uses both.
 */
package ss.com.goals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.dao.Dao;
import com.ss.goals.R;
import com.ss.goals.databinding.ActivityAddGoalBinding;

import java.sql.SQLException;

import javax.inject.Inject;

import ss.com.database.DatabaseHelper;
import ss.com.entities.Goal;
import ss.com.logger.AnalyticsConstants;
import ss.com.logger.AnalyticsLogger;
import ss.com.util.DateTimeUtil;

public class AddGoalActivity extends AppCompatActivity{
    @Inject
    DatabaseHelper mDatabaseHelper;
    /**
     * These are the result codes returned to the starting activity.
     */
    public static final int FLAG_SUCCESS = 100;
    public static final int FLAG_FAIL = 101;
    private Goal mParentGoal, mCurrentGoal;
    private ActivityAddGoalBinding mBinding;
    private Dao<Goal, Long> mGoalDAO;
    /**
     * These are the intent extra keys; CURRENT_GOAL also holds the saved goal in the result.
     */
    public static final String CURRENT_GOAL = "goal";
    public static final String PARENT_GOAL = "parent";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_goal);
        setSupportActionBar(mBinding.toolbar);
        ((GoalApplication)getApplication()).getAppComponent().inject(this);
        try {
            initializeData();
        } catch (SQLException e) {
            e.printStackTrace();
            // Without the DAO the screen cannot save, so it closes and reports FLAG_FAIL.
            setResult(FLAG_FAIL);
            finish();
        }
    }

    /**
     * Sets parameter for the activity
     * Situations:
     * 1. Intent data has both goal data and parent goal, imply that editing sub goal
     * 2. Intent data has only goal data and no parent goal, imply that editing goal
     * 3. Intent data has only parent goal data, imply that adding subgoal
     * 4. Intent data has neither goal data nor parent goal, imply that adding goal
     * @throws SQLException
     */
    private void initializeData() throws SQLException {
        mCurrentGoal = getIntent().getParcelableExtra(CURRENT_GOAL);
        mParentGoal = getIntent().getParcelableExtra(PARENT_GOAL);
        if(mParentGoal != null) {
            // Both pickers are limited to the parent's span, so a sub-goal's dates are offered
            // only within it; validateForm checks the same bounds again.
            mBinding.form.startDate.setMinMaxDate(mParentGoal.getStartDate(), mParentGoal.getTargetDate());
            mBinding.form.targetDate.setMinMaxDate(mParentGoal.getStartDate(), mParentGoal.getTargetDate());
        }
        if(mCurrentGoal == null) {
            mCurrentGoal = new Goal();
        } else {
            getSupportActionBar().setTitle(R.string.title_edit_goal);
        }
        // A new or edited goal records its parent here so saving sets the parent id and
        // validation checks parent bounds.
        mCurrentGoal.setParentGoal(mParentGoal);
        mBinding.setGoal(mCurrentGoal);
        mGoalDAO = mDatabaseHelper.getDao(Goal.class);
    }

    /**
     * If validate form
     * Then save data in database then terminate activity
     * Else show error/s
     */
    public void saveGoal(View v) {
        logAddClick();
        if(validateForm()) {
            try {
                // createOrUpdate inserts a goal whose id is still zero and updates the existing
                // row otherwise. On insert ORMLite writes the generated id back into the goal, so
                // the returned parcel carries that id.
                mGoalDAO.createOrUpdate(mCurrentGoal);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CURRENT_GOAL, mCurrentGoal);
                // The incoming intent is reused as the result, with the goal extra replaced by the
                // saved goal; any parent extra stays as it came in.
                setResult(FLAG_SUCCESS, getIntent().putExtras(bundle));
                finish();
            } catch (SQLException e) {
                e.printStackTrace();
                Snackbar.make(mBinding.coordinatorLayout, "Error while saving data", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    public boolean validateForm(){
        // Old errors are cleared first, so a field fixed since the last attempt no longer shows an
        // error.
        mBinding.form.nameLayout.setError(null);
        mBinding.form.descriptionLayout.setError(null);
        mBinding.form.startDateLayout.setError(null);
        mBinding.form.targetDateLayout.setError(null);
        // Every check runs without stopping early, so all failing fields show their errors at
        // once.
        boolean isValidated = true;
        String requiredText = "Cannot be empty";
        if(mCurrentGoal.getName() == null || mCurrentGoal.getName().length() == 0) {
            mBinding.form.nameLayout.setError(requiredText);
            isValidated = false;
        }
        if(mCurrentGoal.getStartDate() == null) {
            mBinding.form.startDateLayout.setError(requiredText);
            isValidated = false;
        } else if(mCurrentGoal.getParentGoal() != null && DateTimeUtil.after(mCurrentGoal.getParentGoal().getStartDate(), mCurrentGoal.getStartDate())) {
            isValidated = false;
            mBinding.form.startDateLayout.setError("Date should be greater than or equal to " + DateTimeUtil.getFormattedStringFromDate(mCurrentGoal.getParentGoal().getStartDate()));
        }
        if(mCurrentGoal.getTargetDate() == null) {
            mBinding.form.targetDateLayout.setError(requiredText);
            isValidated = false;
        } else if(mCurrentGoal.getParentGoal() != null && DateTimeUtil.before(mCurrentGoal.getParentGoal().getTargetDate(), mCurrentGoal.getTargetDate())) {
            isValidated = false;
            mBinding.form.targetDateLayout.setError("Date should be less than or equal to " + DateTimeUtil.getFormattedStringFromDate(mCurrentGoal.getParentGoal().getTargetDate()));
        } else if(mCurrentGoal.getStartDate() != null && DateTimeUtil.before(mCurrentGoal.getTargetDate(), mCurrentGoal.getStartDate())) {
            isValidated = false;
            mBinding.form.targetDateLayout.setError("Date should be greater than or equal to " + DateTimeUtil.getFormattedStringFromDate(mCurrentGoal.getStartDate()));
        }
        return isValidated;
    }

    public Goal getModel() {
        return mCurrentGoal;
    }

    private void logAddClick() {
        AnalyticsLogger.getLogger(this).logTapEvent(AnalyticsConstants.Component.ADD_BUTTON_GOAL_DETAIL.INSTANCE);
    }
}
