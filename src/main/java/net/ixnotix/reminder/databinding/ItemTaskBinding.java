/*
 * Holds typed references to the views of the item_task layout. inflate builds the view tree and
 * hands its root to bind, which finds the check box and three text views by ID and wraps them with
 * the CardView root. Both entry paths end in bind, so a layout lacking any of the four IDs fails
 * there with a NullPointerException naming that ID.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Classe de binding ViewBinding générée automatiquement (layout item_task.xml)
 */
public final class ItemTaskBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to CardView, so a root of another type fails
     * with a ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CheckBox cbTask;

    @NonNull
    public final TextView tvActivityBadge;

    @NonNull
    public final TextView tvDaySchedule;

    @NonNull
    public final TextView tvTaskName;

    private ItemTaskBinding(@NonNull CardView rootView,
            @NonNull CheckBox cbTask,
            @NonNull TextView tvActivityBadge,
            @NonNull TextView tvDaySchedule,
            @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.cbTask = cbTask;
        this.tvActivityBadge = tvActivityBadge;
        this.tvDaySchedule = tvDaySchedule;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done separately below so
        // that bind always receives the item's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the error path while id still holds
        // the ID being searched; if tvActivityBadge is absent, cbTask has already been found, id
        // equals R.id.tvActivityBadge and the exception names that resource.
        missingId: {
            id = R.id.cbTask;
            CheckBox cbTask = ViewBindings.findChildViewById(rootView, id);
            if (cbTask == null) {
                break missingId;
            }

            id = R.id.tvActivityBadge;
            TextView tvActivityBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityBadge == null) {
                break missingId;
            }

            id = R.id.tvDaySchedule;
            TextView tvDaySchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvDaySchedule == null) {
                break missingId;
            }

            id = R.id.tvTaskName;
            TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            return new ItemTaskBinding((CardView) rootView, cbTask, tvActivityBadge, tvDaySchedule, tvTaskName);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
