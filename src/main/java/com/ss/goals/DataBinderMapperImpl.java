/*
 * Maps layout resource ids to binding classes for this app's five binding layouts, and maps back.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against that layout, and only then builds the matching binding.
 * getLayoutId goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString names BR ids, and collectDependencies returns the base adapters mapper so it
 * can be searched as well. Each inner holder class is initialised the first time one of its
 * lookups is used.
 */
package com.ss.goals;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ss.goals.databinding.ActivityAddGoalBindingImpl;
import com.ss.goals.databinding.ActivityMainBindingImpl;
import com.ss.goals.databinding.ContentAddGoalBindingImpl;
import com.ss.goals.databinding.ContentMainBindingImpl;
import com.ss.goals.databinding.FragmentGoalListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Numbered from 1. The static table and the switch in getDataBinder must agree on these
     * values.
     */
    private static final int LAYOUT_ACTIVITYADDGOAL = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_CONTENTADDGOAL = 3;
    private static final int LAYOUT_CONTENTMAIN = 4;
    private static final int LAYOUT_FRAGMENTGOALLIST = 5;

    // Layout resource id to one of the constants above; 0 (the default) means not a binding layout.
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_goal, LAYOUT_ACTIVITYADDGOAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_goal, LAYOUT_CONTENTADDGOAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goal_list, LAYOUT_FRAGMENTGOALLIST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table yields 0 and skips to the null return; for example
        // android.R.layout.simple_list_item_1 gives null, not an exception.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A tagless root cannot be matched to any layout, so it fails at once instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The root's tag must name the same layout, as written by the layout file.
            switch (localizedLayoutId) {
                // Each case compares the exact tag string; a tag from a different layout, such as
                // "layout/activity_main_0" reaching this case, throws with the received tag in the
                // message.
                case LAYOUT_ACTIVITYADDGOAL: {
                    if ("layout/activity_add_goal_0".equals(tag)) {
                        return new ActivityAddGoalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_goal is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_CONTENTADDGOAL: {
                    if ("layout/content_add_goal_0".equals(tag)) {
                        return new ContentAddGoalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_add_goal is invalid. Received: " + tag);
                }
                case LAYOUT_CONTENTMAIN: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new ContentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTGOALLIST: {
                    if ("layout/fragment_goal_list_0".equals(tag)) {
                        return new FragmentGoalListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_goal_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for resource ids that are not binding layouts.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root, so none binds to several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives the same 0 as an unknown tag, so callers test a single value.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing; without it an unknown tag such as
        // "layout/content_main_1" would throw NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 2.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is the only dependency listed, so the list holds exactly one
        // entry.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the BR names in a separate class, so the table is built only when convertBrIdToString
     * is first called.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.dataset, "dataset");
            sKeys.put(BR.goal, "goal");
        }
    }

    /**
     * The keys carry the same "_0" suffix that getDataBinder compares against, so a tag accepted
     * there resolves here too.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/activity_add_goal_0", R.layout.activity_add_goal);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/content_add_goal_0", R.layout.content_add_goal);
            sKeys.put("layout/content_main_0", R.layout.content_main);
            sKeys.put("layout/fragment_goal_list_0", R.layout.fragment_goal_list);
        }
    }
}
