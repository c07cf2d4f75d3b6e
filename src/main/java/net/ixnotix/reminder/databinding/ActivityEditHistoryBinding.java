/*
 * Binds the activity_edit_history layout: either inflate overload inflates it and hands the root
 * to bind, which looks up a RecyclerView, a Toolbar and a TextView in that order. The binding is
 * built only if all three exist; the first missing id stops bind with a NullPointerException that
 * names it. The root must be a LinearLayout for the final cast.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds three view references plus the LinearLayout root; the private constructor makes bind the
 * only way to get one.
 */
public final class ActivityEditHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNoTasks;

    private ActivityEditHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
            @NonNull TextView tvNoTasks) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvNoTasks = tvNoTasks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent shape the root's layout params; addView
        // below then attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Checked first, so if recyclerView and tvNoTasks were both missing, the error names
            // recyclerView.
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

            id = R.id.tvNoTasks;
            TextView tvNoTasks = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTasks == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
            // three lookups succeeded.
            return new ActivityEditHistoryBinding((LinearLayout) rootView, recyclerView, toolbar,
                    tvNoTasks);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
