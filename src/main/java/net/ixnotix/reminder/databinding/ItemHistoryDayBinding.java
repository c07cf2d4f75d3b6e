/*
 * Gives typed access to a LinearLayout row holding a ProgressBar and TextViews for a date and a
 * score. Both inflate overloads end in bind. bind finds the three children by id and builds the
 * instance only when all exist. The first missing id is reported by its resource name in a
 * NullPointerException.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the item_history_day layout.
 */
public final class ItemHistoryDayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvScore;

    private ItemHistoryDayBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvDate,
            @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvDate = tvDate;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root attributes that need a parent's LayoutParams are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is added to parent by hand only when asked, so the returned binding's root is
        // always the row itself. Passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_history_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryDayBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            id = R.id.progressBar;
            // The lookup order of progressBar, tvDate, then tvScore decides which id the error
            // names when more than one is missing: with tvDate and tvScore both absent, it names
            // tvDate.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            return new ItemHistoryDayBinding((LinearLayout) rootView, progressBar, tvDate, tvScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
