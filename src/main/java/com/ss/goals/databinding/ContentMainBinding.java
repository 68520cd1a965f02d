/*
 * Abstract binding for the content_main layout, holding its two views with ids: a LinearLayout
 * container and a NavigatorTextView. It declares no variables. The overloads that take no
 * component pass DataBindingUtil's default component. The other overloads inflate
 * R.layout.content_main through ViewDataBinding.inflateInternal, or wrap a view that is already
 * inflated through bind.
 */
package com.ss.goals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ss.goals.R;

import ss.com.util.NavigatorTextView;

public abstract class ContentMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout fragmentContainer;
    @NonNull
    public final NavigatorTextView navigator;

    /**
     * localFieldCount is the number of observed fields that the subclass tracks; both view fields
     * are final and set only here.
     */
    protected ContentMainBinding(@Nullable Object bindingComponent,
                                 @androidx.annotation.NonNull View root, int localFieldCount,
                                 @androidx.annotation.NonNull LinearLayout fragmentContainer,
                                 @androidx.annotation.NonNull NavigatorTextView navigator) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.navigator = navigator;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ContentMainBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return ContentMainBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is left unattached and gets no layout parameters
        // from a parent.
        return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, null, false, bindingComponent);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View view) {
        return ContentMainBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this view by the content_main layout id and casts it to this
        // type.
        return (ContentMainBinding) bind(bindingComponent, view, R.layout.content_main);
    }
}
