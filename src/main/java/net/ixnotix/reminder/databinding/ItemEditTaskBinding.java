/*
 * Gives typed access to a LinearLayout row with delete and edit Buttons, an ImageView drag handle,
 * and TextViews for the day schedule and task name. The single-argument inflate delegates with no
 * parent. The three-argument one inflates unattached, attaches by hand if asked, then calls bind.
 * bind finds the five children by id in field order and builds the instance through the private
 * constructor only when none is null; otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_edit_task layout.
 */
public final class ItemEditTaskBinding implements ViewBinding {
    /**
     * Private, with getRoot as its only accessor; the five view fields are public and final and
     * are set once by bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final ImageView ivDragHandle;
    @NonNull
    public final TextView tvDaySchedule;
    @NonNull
    public final TextView tvTaskName;

    private ItemEditTaskBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDelete,
            @NonNull Button btnEdit,
            @NonNull ImageView ivDragHandle,
            @NonNull TextView tvDaySchedule,
            @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.ivDragHandle = ivDragHandle;
        this.tvDaySchedule = tvDaySchedule;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEditTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes the inflater return the row itself. The row is added to parent only
        // when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.item_edit_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEditTaskBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            Button btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.ivDragHandle;
            // findChildViewById is generic and infers ImageView from the variable, so a view with
            // this id of another type throws ClassCastException here rather than reaching the null
            // check.
            ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (ivDragHandle == null) {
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

            // Requires a LinearLayout root; the cast fails for any other type.
            return new ItemEditTaskBinding((LinearLayout) rootView, btnDelete, btnEdit, ivDragHandle, tvDaySchedule, tvTaskName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
