package com.ss.goals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.goals.BR;
import com.ss.goals.R;

import ss.com.entities.Goal;

/**
 * Binding for activity_add_goal: hands the bound goal on to the included form binding.
 */
public class ActivityAddGoalBindingImpl extends ActivityAddGoalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include is a direct child of the root (slot 0), and its binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"content_add_goal"}, new int[] {1}, new int[] {R.layout.content_add_goal});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public ActivityAddGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, form at 1 and toolbar at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityAddGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                       @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (ContentAddGoalBinding) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[2]);
        setContainedBinding(this.form);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        form.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the form counts as pending here too.
        return form.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.goal == variableId) {
            // The cast throws ClassCastException if a non-Goal is passed under this id.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Goal goal = mGoal;

        // Either flag passes the goal on, so a full invalidation also fills the form.
        if ((dirtyFlags & 0x3L) != 0) {
            this.form.setGoal(goal);
        }
        executeBindingsOn(form);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goal
        flag 1 (0x2L): null
    flag mapping end*/
}
