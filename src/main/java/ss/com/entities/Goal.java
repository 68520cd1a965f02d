/*
 * Persists a goal as an ORMLite table row that can point to a parent row and hold a collection of
 * children, and passes it between screens as a Parcelable. Start and target dates are kept twice,
 * as a Date and as a string, and each setter updates the other form so bound fields and the stored
 * dates stay in step. updateCompletion walks the sub-goal tree to set each parent's percentage
 * from its children.
 */
package ss.com.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import ss.com.util.DateTimeUtil;

@DatabaseTable
public class Goal implements Parcelable{
    public static final String FIELD_ID = "id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_START_DATE = "startDate";
    public static final String FIELD_TARGET_DATE = "targetDate";
    public static final String FIELD_COMPLETION = "completion";
    public static final String FIELD_PARENT_GOAL_ID = "parentGoalId";

    @DatabaseField(generatedId = true, columnName = FIELD_ID)
    private long id;

    @DatabaseField(columnName = FIELD_NAME)
    private String name;

    @DatabaseField(columnName = FIELD_DESCRIPTION)
    private String description;

    @DatabaseField(columnName = FIELD_START_DATE)
    private Date startDate;

    @DatabaseField(columnName = FIELD_TARGET_DATE)
    private Date targetDate;

    @DatabaseField(columnName = FIELD_COMPLETION)
    private int completion;

    /**
     * The column definition declares the parent id as a foreign key with cascading delete, so
     * deleting a parent row also removes its sub-goal rows when SQLite enforces foreign keys.
     * Auto-refresh loads the parent's fields whenever this goal is read.
     */
    @DatabaseField(foreign = true, columnName = FIELD_PARENT_GOAL_ID, columnDefinition = "INTEGER REFERENCES Goal(id) ON DELETE CASCADE", foreignAutoCreate = true, foreignAutoRefresh = true)
    private Goal parentGoal;

    /**
     * ORMLite fills this with the rows whose parent id equals this goal's id; on a goal built with
     * a constructor it stays null until it is set.
     */
    @ForeignCollectionField
    private Collection<Goal> subGoals;

    /**
     * These string forms of the dates have no column and are not stored.
     */
    private String startDateMediator;

    private String targetDateMediator;

    public Goal() {

    }

    public Goal(String name, String description, Date startDate, Date targetDate) {
        this.name = name;
        this.description = description;
        this.startDate = startDate;
        this.targetDate = targetDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
        // Setting the string re-parses it into startDate, so after this call startDate holds the
        // round-tripped value of the formatted string rather than the exact Date passed in.
        setStartDateMediator(DateTimeUtil.getStringFromDate(startDate));
    }

    public Date getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
        setTargetDateMediator(DateTimeUtil.getStringFromDate(targetDate));
    }

    public int getCompletion() {
        return completion;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
    }

    public Goal getParentGoal() {
        return parentGoal;
    }

    public void setParentGoal(Goal parentGoal) {
        this.parentGoal = parentGoal;
    }

    public Collection<Goal> getSubGoals() {
        return subGoals;
    }

    public void setSubGoals(Collection<Goal> subGoals) {
        this.subGoals = subGoals;
    }

    public String getStartDateMediator() {
        return startDateMediator;
    }

    public void setStartDateMediator(String startDateMediator) {
        this.startDateMediator = startDateMediator;
        // Whatever getDateFromString returns replaces startDate, which keeps the Date in step with
        // text entered as a string.
        startDate = DateTimeUtil.getDateFromString(startDateMediator);
    }

    public String getTargetDateMediator() {
        return targetDateMediator;
    }

    public void setTargetDateMediator(String targetDateMediator) {
        this.targetDateMediator = targetDateMediator;
        targetDate = DateTimeUtil.getDateFromString(targetDateMediator);
    }

    @Override
    public String toString() {
        return getId() + " " + getName() + " " + getDescription() + " " + getStartDate() + " " + getTargetDate() + " " + getCompletion();
    }

    public static final Creator<Goal> CREATOR = new Creator<Goal>() {

        @Override
        public Goal createFromParcel(Parcel source) {
            return new Goal(source);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the read order in the Goal(Parcel) constructor exactly.
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getDescription());
        dest.writeSerializable(getStartDate());
        dest.writeSerializable(getTargetDate());
        dest.writeInt(getCompletion());
        // A goal with no sub-goals is written as an empty array, and as a side effect the null
        // field is replaced by an empty list.
        if(subGoals == null)
            subGoals = new ArrayList<>();
        dest.writeTypedArray(subGoals.toArray(new Goal[subGoals.size()]), flags);
    }

    private Goal(Parcel in) {
        setId(in.readLong());
        setName(in.readString());
        setDescription(in.readString());
        setStartDate((Date) in.readSerializable());
        setTargetDate((Date) in.readSerializable());
        setCompletion(in.readInt());
        // Sub-goals are read recursively through CREATOR. Arrays.asList returns a fixed-size list,
        // so adding to or removing from the result throws.
        setSubGoals(Arrays.asList(in.createTypedArray(CREATOR)));
    }

    /**
     * Compares by id when the other goal has one, otherwise by the remaining fields
     */
    @Override
    public boolean equals(Object o) {
        Goal goal = (Goal) o;
        // An id of zero means the other goal has not been inserted yet, because the generated id
        // is only assigned on insert.
        if(goal.getId() != 0)
            return goal.getId() == getId();
        else
            return (getName().equals(goal.getName()))
                    && (getDescription().equals(goal.getDescription()))
                    && (getStartDate().equals(goal.getStartDate()))
                    && (getTargetDate().equals(goal.getTargetDate()))
                    && (getCompletion() == goal.getCompletion());
    }

    /**
     * Works depth-first: each child first recomputes its own value from its children, then the
     * parent takes the integer mean, which truncates. For children at 100, 50 and 0, the sum 150
     * over 3 gives 50; for 100, 100 and 99, the sum 299 over 3 gives 99. A goal with no sub-goals
     * keeps its stored completion.
     */
    public void updateCompletion() {
        Collection<Goal> subGoals = getSubGoals();
        if(subGoals.size() > 0) {
            int completion = 0;
            for(Goal goal : subGoals) {
                goal.updateCompletion();
                completion += goal.getCompletion();
            }
            setCompletion(completion / subGoals.size());
        }
    }

    /**
     * Only an exact value of 100 counts as completed.
     */
    public boolean isCompleted() {
        return getCompletion() == 100;
    }
}
