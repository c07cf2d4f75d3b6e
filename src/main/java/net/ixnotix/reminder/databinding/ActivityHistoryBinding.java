/*
 * Gives HistoryActivity typed access to the activity_history layout: a CoordinatorLayout root with
 * a floating button, a list, a toolbar and an empty-history text. inflate builds the tree and
 * passes its root to bind. bind finds each of the four children by id in turn and returns the
 * binding only when all exist; the first missing one ends the lookup with a NullPointerException
 * that names it.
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
 * Holds typed references to the views of the activity_history layout.
 */
public final class ActivityHistoryBinding implements ViewBinding {
    /**
     * Kept private; callers read it through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FloatingActionButton fabAddHistory;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEmptyHistory;

    private ActivityHistoryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fabAddHistory,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvEmptyHistory) {
        this.rootView = rootView;
        this.fabAddHistory = fabAddHistory;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvEmptyHistory = tvEmptyHistory;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the form used for an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater returns the layout's root, which bind requires; the
        // optional addView follows and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Lookups search the root's descendants, not the root itself, and stop at the first id
            // not found.
            id = R.id.fabAddHistory;
            FloatingActionButton fabAddHistory = ViewBindings.findChildViewById(rootView, id);
            if (fabAddHistory == null) {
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

            id = R.id.tvEmptyHistory;
            TextView tvEmptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHistory == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout throws ClassCastException at this cast.
            return new ActivityHistoryBinding((CoordinatorLayout) rootView, fabAddHistory, recyclerView, toolbar, tvEmptyHistory);
        }
        // The resource name of the failing id makes the message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
