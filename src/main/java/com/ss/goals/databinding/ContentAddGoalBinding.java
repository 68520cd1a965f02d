/*
 * Declares the content_add_goal form: ten final view references that the concrete subclass
 * supplies, and the nullable goal the form displays. ActivityAddGoalBindingImpl does not set the
 * views itself; during its executeBindings it calls this binding's setGoal with its own goal, so
 * the form shows whatever goal the activity binding holds.
 */
package com.ss.goals.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ss.com.entities.Goal;
import ss.com.util.DateEditText;

/**
 * Abstract binding for content_add_goal: the form's fields, their input layouts and the save
 * button, plus the bindable goal the fields edit.
 */
public abstract class ContentAddGoalBinding extends ViewDataBinding {

    /**
     * The root of this layout, passed in as slot 0 by the subclass.
     */
    @NonNull
    public final LinearLayout contentMain;
    @NonNull
    public final EditText description;
    @NonNull
    public final TextInputLayout descriptionLayout;
    @NonNull
    public final EditText name;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final Button save;
    /**
     * The two date fields use DateEditText rather than the plain EditText used for name and
     * description.
     */
    @NonNull
    public final DateEditText startDate;
    @NonNull
    public final TextInputLayout startDateLayout;
    @NonNull
    public final DateEditText targetDate;
    @NonNull
    public final TextInputLayout targetDateLayout;

    @Bindable
    @Nullable
    protected Goal mGoal;

    protected ContentAddGoalBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull LinearLayout contentMain, @NonNull EditText description,
                                    @NonNull TextInputLayout descriptionLayout, @NonNull EditText name,
                                    @NonNull TextInputLayout nameLayout, @NonNull Button save,
                                    @NonNull DateEditText startDate, @NonNull TextInputLayout startDateLayout,
                                    @NonNull DateEditText targetDate, @NonNull TextInputLayout targetDateLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentMain = contentMain;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.name = name;
        this.nameLayout = nameLayout;
        this.save = save;
        this.startDate = startDate;
        this.startDateLayout = startDateLayout;
        this.targetDate = targetDate;
        this.targetDateLayout = targetDateLayout;
    }

    /**
     * Implementations are expected to store the goal and schedule a rebind.
     */
    public abstract void setGoal(@Nullable Goal Goal);
}
