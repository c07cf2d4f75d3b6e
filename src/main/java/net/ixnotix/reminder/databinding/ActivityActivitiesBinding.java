/*
 * Gives ActivitiesActivity typed access to the activity_activities layout: a CoordinatorLayout
 * root plus a floating button, a list, a toolbar and an empty-state text. Both inflate forms build
 * the view tree and pass its root to bind. bind looks up each child by id and constructs the
 * object only once all four are found; otherwise it throws a NullPointerException naming the first
 * missing view.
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

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the activity_activities layout.
 */
public final class ActivityActivitiesBinding implements ViewBinding {
    /**
     * Private, exposed only through getRoot, whose return type is the concrete CoordinatorLayout
     * rather than View.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FloatingActionButton fabAddActivity;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNoActivities;

    private ActivityActivitiesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabAddActivity,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvNoActivities) {
        this.rootView = rootView;
        this.fabAddActivity = fabAddActivity;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvNoActivities = tvNoActivities;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, the form an activity uses before handing
        // getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs; when asked,
        // the root is added to the parent afterward, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActivitiesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        // Views are checked in this order, so with two missing the error names the earlier one.
        missingId: {
            id = R.id.fabAddActivity;
            FloatingActionButton fabAddActivity = ViewBindings.findChildViewById(rootView, id);
            if (fabAddActivity == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNoActivities;
            TextView tvNoActivities = ViewBindings.findChildViewById(rootView, id);
            if (tvNoActivities == null) {
                break missingId;
            }

            // The root is cast unchecked, so a layout whose root is not a CoordinatorLayout fails
            // here with ClassCastException.
            return new ActivityActivitiesBinding((CoordinatorLayout) rootView, fabAddActivity, recyclerView, toolbar, tvNoActivities);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
