/*
 * Binds the activity_edit_tasks layout, whose root is a CoordinatorLayout rather than a
 * LinearLayout. Both inflate overloads end in bind, which looks up a FloatingActionButton,
 * RecyclerView, TabLayout, Toolbar and TextView in that order. It constructs the binding only when
 * all five are present. The first id with no view is reported by resource name through a
 * NullPointerException.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.ixnotix.reminder.R;

/**
 * Every view field is final and non-null on a returned binding, and instances come only from bind.
 */
public final class ActivityEditTasksBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FloatingActionButton fabAddTask;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNoTasks;

    private ActivityEditTasksBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabAddTask, @NonNull RecyclerView recyclerView,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvNoTasks) {
        this.rootView = rootView;
        this.fabAddTask = fabAddTask;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvNoTasks = tvNoTasks;
    }

    /**
     * Returns CoordinatorLayout, the same type bind casts the root to, so callers get the concrete
     * root without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTasksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards means bind sees the same tree either
        // way; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditTasksBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // fabAddTask is checked first, so a layout missing both it and tabLayout reports
            // fabAddTask.
            id = R.id.fabAddTask;
            FloatingActionButton fabAddTask = ViewBindings.findChildViewById(rootView, id);
            if (fabAddTask == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A view of another class at this id passes the null check but fails the typed
            // TabLayout assignment with ClassCastException.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNoTasks;
            TextView tvNoTasks = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTasks == null) {
                break missingId;
            }

            // The CoordinatorLayout cast comes after all the lookups: a root of any other type
            // throws ClassCastException here.
            return new ActivityEditTasksBinding((CoordinatorLayout) rootView, fabAddTask,
                    recyclerView, tabLayout, toolbar, tvNoTasks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
