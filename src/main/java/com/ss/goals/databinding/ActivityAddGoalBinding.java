package com.ss.goals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ss.com.entities.Goal;

/**
 * Abstract binding for activity_add_goal: the toolbar, the root coordinator layout and the binding
 * of the included content_add_goal form, which receives the bindable goal.
 */
public abstract class ActivityAddGoalBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ContentAddGoalBinding form;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    @Nullable
    protected Goal mGoal;

    protected ActivityAddGoalBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                     @NonNull CoordinatorLayout coordinatorLayout, @NonNull ContentAddGoalBinding form,
                                     @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.form = form;
        this.toolbar = toolbar;
    }

    /**
     * Implementations are expected to store the goal and schedule a rebind that passes it to the
     * form.
     */
    public abstract void setGoal(@Nullable Goal Goal);
}
