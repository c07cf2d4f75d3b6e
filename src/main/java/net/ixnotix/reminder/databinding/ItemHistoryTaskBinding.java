/*
 * Gives typed access to a LinearLayout row with a CheckBox, an activity-badge TextView and a
 * task-name TextView. inflate, with or without a parent, inflates unattached, adds the row to the
 * parent only on request, and hands the row to bind. bind resolves the three ids in order. It
 * creates the instance through the private constructor, or throws a NullPointerException naming
 * the first id it could not find.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_history_task layout.
 */
public final class ItemHistoryTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox cbTask;
    @NonNull
    public final TextView tvActivityBadge;
    @NonNull
    public final TextView tvTaskName;

    private ItemHistoryTaskBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbTask,
            @NonNull TextView tvActivityBadge,
            @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.cbTask = cbTask;
        this.tvActivityBadge = tvActivityBadge;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryTaskBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.cbTask;
            // If no view carries this id, the break skips every later lookup and the error names
            // cbTask.
            CheckBox cbTask = ViewBindings.findChildViewById(rootView, id);
            if (cbTask == null) {
                break missingId;
            }

            id = R.id.tvActivityBadge;
            // A view with this id that is not a TextView throws ClassCastException at this
            // assignment, before the null check.
            TextView tvActivityBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityBadge == null) {
                break missingId;
            }

            id = R.id.tvTaskName;
            TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemHistoryTaskBinding((LinearLayout) rootView, cbTask, tvActivityBadge, tvTaskName);
        }
        // getResourceName turns the int id into package:type/entry text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
