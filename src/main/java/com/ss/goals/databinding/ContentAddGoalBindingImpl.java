/*
 * Keeps a form of four text fields in two-way sync with a Goal, copying its description, name,
 * start date and target date strings into the fields and writing edits back through its setters.
 * setGoal and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, then pushes values to the views. Bit 0x1
 * marks a new goal and bit 0x2 marks a full refresh, the only case that also attaches the four
 * text watchers. Each watcher reads its field's text and copies it into whatever goal is current
 * when the edit happens.
 */
package com.ss.goals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ss.goals.BR;
import com.ss.goals.R;

import ss.com.entities.Goal;

public class ContentAddGoalBindingImpl extends ContentAddGoalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 5 to 10 hold views that have an id but
     * no bound value, while slots 0 to 4 hold the root and the four fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 5);
        sViewsWithIds.put(R.id.nameLayout, 6);
        sViewsWithIds.put(R.id.descriptionLayout, 7);
        sViewsWithIds.put(R.id.startDateLayout, 8);
        sViewsWithIds.put(R.id.targetDateLayout, 9);
        sViewsWithIds.put(R.id.save, 10);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ContentAddGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 must cover the highest slot used, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContentAddGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                      @NonNull Object[] bindings) {
        // Passes 0 observed fields, so no bound object is watched for its own changes, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[5], (android.widget.EditText) bindings[2],
                (com.google.android.material.textfield.TextInputLayout) bindings[7], (android.widget.EditText) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[6], (android.widget.Button) bindings[10],
                (ss.com.util.DateEditText) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[8],
                (ss.com.util.DateEditText) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[9]);

        // Clears the tag on each bound view once it has been found, so the tag slot is free again.
        this.description.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.startDate.setTag(null);
        this.targetDate.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks a full refresh, so the first binding pass both fills the fields and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; this does no harm because 0x2
            // also passes the 0x3 test, so with a goal already set the text is still refreshed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are written under this lock by setGoal and invalidateAll, so they are read
        // under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the goal, so the caller learns that the variable was
        // not taken.
        if (BR.goal == variableId) {
            setGoal((Goal) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoal(@Nullable Goal Goal) {
        this.mGoal = Goal;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the goal property changed, and then schedules a
        // binding pass.
        notifyPropertyChanged(BR.goal);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step, so a setGoal during the pass sets a
        // fresh bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringTargetDateMediatorGoal = null;
        String stringNameGoal = null;
        String stringDescriptionGoal = null;
        String stringStartDateMediatorGoal = null;
        // Reads mGoal once, so the whole pass uses the same goal even if it is replaced meanwhile.
        Goal goal = mGoal;

        // Mask 0x3 is true for a new goal (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null goal all four strings stay null, and null is what gets sent to every
                // field.
                if (goal != null) {
                    // read Goal.description
                    stringDescriptionGoal = goal.getDescription();
                    // read Goal.name
                    stringNameGoal = goal.getName();
                    // read Goal.startDateMediator
                    stringStartDateMediatorGoal = goal.getStartDateMediator();
                    // read Goal.targetDateMediator
                    stringTargetDateMediatorGoal = goal.getTargetDateMediator();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The library adapter skips the update when the field's content already matches, so a
            // value the user just typed is not written back over itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, stringDescriptionGoal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, stringNameGoal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDate, stringStartDateMediatorGoal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetDate, stringTargetDateMediatorGoal);
        }
        // Only a full refresh attaches the watchers, so calling setGoal again does not attach them
        // again.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.description, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, descriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.startDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, startDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.targetDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, targetDateandroidTextAttrChanged);
        }
    }

    /**
     * Runs on each change to the description field and writes its current text into the goal held
     * at that moment.
     */
    private InverseBindingListener descriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Goal.description
            //         is Goal.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(description);
            // localize variables for thread safety
            // goal != null
            boolean goalJavaLangObjectNull = false;
            // goal
            Goal goal = mGoal;


            goalJavaLangObjectNull = (goal) != (null);
            // With no goal set, the edit is dropped.
            if (goalJavaLangObjectNull) {


                // Writing to the goal does not touch mDirtyFlags, so an edit does not start a new
                // binding pass by itself.
                goal.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the description watcher, but for the name field and Goal.setName.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Goal.name
            //         is Goal.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // goal != null
            boolean goalJavaLangObjectNull = false;
            // goal
            Goal goal = mGoal;


            goalJavaLangObjectNull = (goal) != (null);
            if (goalJavaLangObjectNull) {


                goal.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the start date field's text as a plain string into setStartDateMediator; any parsing
     * is left to Goal.
     */
    private InverseBindingListener startDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Goal.startDateMediator
            //         is Goal.setStartDateMediator((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(startDate);
            // localize variables for thread safety
            // goal != null
            boolean goalJavaLangObjectNull = false;
            // goal
            Goal goal = mGoal;


            goalJavaLangObjectNull = (goal) != (null);
            if (goalJavaLangObjectNull) {


                goal.setStartDateMediator(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the target date field's text as a plain string into setTargetDateMediator, in the
     * same way as the start date watcher.
     */
    private InverseBindingListener targetDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Goal.targetDateMediator
            //         is Goal.setTargetDateMediator((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(targetDate);
            // localize variables for thread safety
            // goal != null
            boolean goalJavaLangObjectNull = false;
            // goal
            Goal goal = mGoal;


            goalJavaLangObjectNull = (goal) != (null);
            if (goalJavaLangObjectNull) {


                goal.setTargetDateMediator(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goal
        flag 1 (0x2L): null
    flag mapping end*/
}
