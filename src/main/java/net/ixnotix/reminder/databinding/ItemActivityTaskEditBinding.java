/*
 * Gives typed access to a LinearLayout row that holds a remove Button and a task-name EditText.
 * Both inflate overloads end in bind. bind finds each child by id under the given root and passes
 * them, with the root, to the private constructor, so every instance holds non-null views. If a
 * child id is absent, bind throws a NullPointerException naming that id, so a renamed or dropped
 * view fails when the row is bound rather than on first use.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_activity_task_edit layout.
 */
public final class ItemActivityTaskEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnRemoveTask;
    @NonNull
    public final EditText etTaskItemName;

    private ItemActivityTaskEditBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRemoveTask,
            @NonNull EditText etTaskItemName) {
        this.rootView = rootView;
        this.btnRemoveTask = btnRemoveTask;
        this.etTaskItemName = etTaskItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityTaskEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns this row's own root instead of the
        // parent, and attaching is done by hand. Passing attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_activity_task_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityTaskEditBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.btnRemoveTask;
            Button btnRemoveTask = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveTask == null) {
                break missingId;
            }

            id = R.id.etTaskItemName;
            EditText etTaskItemName = ViewBindings.findChildViewById(rootView, id);
            if (etTaskItemName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemActivityTaskEditBinding((LinearLayout) rootView, btnRemoveTask, etTaskItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
