/*
 * Shows a TextView while the dataset is null or empty and hides it once the list has an item.
 * setDataset and invalidateAll set dirty bits. executeBindings then takes and clears them, checks
 * the list size and sets the visibility. The RecyclerView is only found here; nothing in this
 * binding fills it.
 */
package com.ss.goals.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.goals.BR;
import com.ss.goals.R;

import java.util.List;

public class FragmentGoalListBindingImpl extends FragmentGoalListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list takes slot 2, with the root in slot 0 and the TextView in slot 1, for 3 slots
        // in all.
        sViewsWithIds.put(R.id.list, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentGoalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGoalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2]);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full refresh so the first pass sets the TextView's visibility even if no
            // dataset has been set yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only BR.dataset is accepted; other ids return false.
        if (BR.dataset == variableId) {
            setDataset((List) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDataset(@Nullable List Dataset) {
        this.mDataset = Dataset;
        synchronized (this) {
            // Sets the flag under the same lock that executeBindings uses to take and clear it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataset);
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
        // Reads mDataset once so the size check and the visibility use the same list.
        java.util.List dataset = mDataset;
        // Stays false when neither bit is set, but then the visibility step below is skipped as
        // well.
        boolean javaLangObjectNullBooleanDatasetSizeInt0Boolean = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // read dataset.size()


            // read dataset.size() > 0
            javaLangObjectNullBooleanDatasetSizeInt0Boolean = (((dataset != null) ? dataset.size() : 0) > 0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (javaLangObjectNullBooleanDatasetSizeInt0Boolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: a null list gives size 0, 0 > 0 is false, and the view is VISIBLE; a list of 3
        // gives true, and the view is GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility((javaLangObjectNullBooleanDatasetSizeInt0Boolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataset
        flag 1 (0x2L): null
    flag mapping end*/
}
