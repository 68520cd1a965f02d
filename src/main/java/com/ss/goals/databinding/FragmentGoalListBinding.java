/*
 * Abstract binding for the fragment_goal_list layout. It exposes the RecyclerView with id list and
 * one bindable variable, a raw List dataset, whose setter subclasses must supply. The static
 * inflate and bind factories default to DataBindingUtil's default component and resolve
 * R.layout.fragment_goal_list through ViewDataBinding.
 */
package com.ss.goals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.goals.R;

import java.util.List;

public abstract class FragmentGoalListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @Bindable
    @Nullable
    protected List mDataset;

    protected FragmentGoalListBinding(@Nullable Object bindingComponent,
                                      @androidx.annotation.NonNull View root, int localFieldCount, @androidx.annotation.NonNull RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    @Nullable
    public List getDataset() {
        return mDataset;
    }

    /**
     * An implementation is expected to store the list and schedule a binding pass, as
     * FragmentGoalListBindingImpl does.
     */
    public abstract void setDataset(@Nullable List Dataset);

    @NonNull
    public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return FragmentGoalListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the inflated list
        // layout.
        return ViewDataBinding.<FragmentGoalListBinding>inflateInternal(inflater, R.layout.fragment_goal_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentGoalListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is left unattached.
        return ViewDataBinding.<FragmentGoalListBinding>inflateInternal(inflater, R.layout.fragment_goal_list, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentGoalListBinding bind(@NonNull View view) {
        return FragmentGoalListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGoalListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated, looked up by the fragment_goal_list layout id.
        return (FragmentGoalListBinding) bind(bindingComponent, view, R.layout.fragment_goal_list);
    }
}
