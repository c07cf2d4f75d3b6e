/*
 * Gives typed access to a LinearLayout row with two Buttons and three TextViews, for delete,
 * reschedule, name, schedule and task count. Both inflate overloads end in bind. bind looks the
 * five children up by id in a fixed order and builds an instance through the private constructor
 * only once all are found. The first absent id stops the lookup and becomes a resource name in a
 * NullPointerException, so a layout change that drops or renames a view fails when the row is
 * bound.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_edit_activity_group layout.
 */
public final class ItemEditActivityGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnDeleteGroup;
    @NonNull
    public final Button btnReschedule;
    @NonNull
    public final TextView tvActivityGroupName;
    @NonNull
    public final TextView tvActivityGroupSchedule;
    @NonNull
    public final TextView tvActivityGroupTaskCount;

    private ItemEditActivityGroupBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDeleteGroup,
            @NonNull Button btnReschedule,
            @NonNull TextView tvActivityGroupName,
            @NonNull TextView tvActivityGroupSchedule,
            @NonNull TextView tvActivityGroupTaskCount) {
        this.rootView = rootView;
        this.btnDeleteGroup = btnDeleteGroup;
        this.btnReschedule = btnReschedule;
        this.tvActivityGroupName = tvActivityGroupName;
        this.tvActivityGroupSchedule = tvActivityGroupSchedule;
        this.tvActivityGroupTaskCount = tvActivityGroupTaskCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so root attributes that need a parent's LayoutParams are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, which keeps the returned view as the row root.
        // Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_edit_activity_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditActivityGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // Order matters for the message: if both tvActivityGroupName and
            // tvActivityGroupSchedule are missing, only the name view's id is reported, because
            // the break happens at the first null.
            id = R.id.btnDeleteGroup;
            Button btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteGroup == null) {
                break missingId;
            }

            id = R.id.btnReschedule;
            Button btnReschedule = ViewBindings.findChildViewById(rootView, id);
            if (btnReschedule == null) {
                break missingId;
            }

            id = R.id.tvActivityGroupName;
            TextView tvActivityGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityGroupName == null) {
                break missingId;
            }

            id = R.id.tvActivityGroupSchedule;
            TextView tvActivityGroupSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityGroupSchedule == null) {
                break missingId;
            }

            id = R.id.tvActivityGroupTaskCount;
            TextView tvActivityGroupTaskCount = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityGroupTaskCount == null) {
                break missingId;
            }

            // The cast holds only while the layout's root stays a LinearLayout.
            return new ItemEditActivityGroupBinding((LinearLayout) rootView, btnDeleteGroup, btnReschedule, tvActivityGroupName, tvActivityGroupSchedule, tvActivityGroupTaskCount);
        }
        // getResourceName gives the package:type/entry form of the int id, which makes the error
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
