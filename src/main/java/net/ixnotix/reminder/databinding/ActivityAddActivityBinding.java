/*
 * Gives typed access to the activity_add_activity layout: a LinearLayout root with a toolbar, a
 * LinearLayout for the task entries and two buttons. It also holds a name field, kept both as its
 * TextInputLayout wrapper and as its inner edit text. inflate builds the tree and hands its root
 * to bind. bind looks up the six children by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find; only when all six exist is the object built.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the activity_add_activity layout.
 */
public final class ActivityAddActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnAddTaskItem;
    @NonNull
    public final Button btnSaveActivity;
    /**
     * The edit text and its wrapper are separate fields: the wrapper carries TextInputLayout
     * features such as its error text, the edit text holds the typed value.
     */
    @NonNull
    public final TextInputEditText etActivityName;
    /**
     * A second LinearLayout inside the root; the lookups in bind skip the root itself, so this id
     * must be on a descendant.
     */
    @NonNull
    public final LinearLayout layoutTaskList;
    @NonNull
    public final TextInputLayout tilActivityName;
    @NonNull
    public final Toolbar toolbar;

    private ActivityAddActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnAddTaskItem,
            @NonNull Button btnSaveActivity,
            @NonNull TextInputEditText etActivityName,
            @NonNull LinearLayout layoutTaskList,
            @NonNull TextInputLayout tilActivityName,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.btnAddTaskItem = btnAddTaskItem;
        this.btnSaveActivity = btnSaveActivity;
        this.etActivityName = etActivityName;
        this.layoutTaskList = layoutTaskList;
        this.tilActivityName = tilActivityName;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, as for an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root rather than the parent;
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // The order of these checks decides which id the error reports when several are
            // missing.
            id = R.id.btnAddTaskItem;
            Button btnAddTaskItem = ViewBindings.findChildViewById(rootView, id);
            if (btnAddTaskItem == null) {
                break missingId;
            }

            id = R.id.btnSaveActivity;
            Button btnSaveActivity = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveActivity == null) {
                break missingId;
            }

            id = R.id.etActivityName;
            TextInputEditText etActivityName = ViewBindings.findChildViewById(rootView, id);
            if (etActivityName == null) {
                break missingId;
            }

            id = R.id.layoutTaskList;
            LinearLayout layoutTaskList = ViewBindings.findChildViewById(rootView, id);
            if (layoutTaskList == null) {
                break missingId;
            }

            id = R.id.tilActivityName;
            TextInputLayout tilActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tilActivityName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Unchecked cast: a root other than a LinearLayout fails with ClassCastException.
            return new ActivityAddActivityBinding((LinearLayout) rootView, btnAddTaskItem, btnSaveActivity, etActivityName, layoutTaskList, tilActivityName, toolbar);
        }
        // getResourceName gives the full package:type/entry name of the id, here one ending in id/
        // followed by the view's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
