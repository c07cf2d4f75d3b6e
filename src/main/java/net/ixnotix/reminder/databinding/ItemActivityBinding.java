/*
 * Gives typed access to one row of the item_activity layout: a CardView root with three buttons
 * and three texts. inflate builds the row and passes its root to bind. bind finds the six children
 * by id in a fixed order and builds the binding only when all exist; otherwise it throws a
 * NullPointerException that names the first missing one.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_activity layout.
 */
public final class ItemActivityBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as CardView.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnSchedule;
    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvTaskCount;
    @NonNull
    public final TextView tvTaskPreview;

    private ItemActivityBinding(@NonNull CardView rootView,
            @NonNull Button btnDelete,
            @NonNull Button btnEdit,
            @NonNull Button btnSchedule,
            @NonNull TextView tvActivityName,
            @NonNull TextView tvTaskCount,
            @NonNull TextView tvTaskPreview) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnSchedule = btnSchedule;
        this.tvActivityName = tvActivityName;
        this.tvTaskCount = tvTaskCount;
        this.tvTaskPreview = tvTaskPreview;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form, which gives the row's root no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attach false, the inflater takes layout parameters from the parent but
        // leaves adding the view to the caller, as RecyclerView item views require; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        // Buttons first, then texts: this order decides which id a failure names when several are
        // missing.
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

            id = R.id.btnSchedule;
            Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnSchedule == null) {
                break missingId;
            }

            id = R.id.tvActivityName;
            TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tvTaskCount;
            TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskCount == null) {
                break missingId;
            }

            id = R.id.tvTaskPreview;
            TextView tvTaskPreview = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskPreview == null) {
                break missingId;
            }

            // A root that is not a CardView fails this cast with ClassCastException.
            return new ItemActivityBinding((CardView) rootView, btnDelete, btnEdit, btnSchedule, tvActivityName, tvTaskCount, tvTaskPreview);
        }
        // Turns the int id into its resource name, so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
