/*
 * Declares the activity_main views the binding exposes. The constructor only stores the views and
 * the included binding that the concrete subclass has already located.
 */
package com.ss.goals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract binding for activity_main: the toolbar, the add button, the root coordinator layout and
 * the binding of the included content_main.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * This is the binding of the included content_main layout, not a view; it is cast from slot 1
     * of the mapped bindings.
     */
    @NonNull
    public final ContentMainBinding content;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final Toolbar toolbar;

    /**
     * localFieldCount is the number of observed fields and goes unchanged to ViewDataBinding.
     * ActivityMainBindingImpl passes 0 because this layout has no observables.
     */
    protected ActivityMainBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                  @NonNull ContentMainBinding content, @NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.toolbar = toolbar;
    }
}
