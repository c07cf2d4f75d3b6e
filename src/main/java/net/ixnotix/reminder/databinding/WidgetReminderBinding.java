/*
 * Gives typed access to the widget_reminder layout: two text views and a list view under a
 * LinearLayout root. inflate creates the views and delegates to bind, which finds the three
 * children by ID and fails with a NullPointerException naming the first one that is absent.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Classe de binding ViewBinding générée automatiquement (layout
 * widget_reminder.xml)
 */
public final class WidgetReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView widgetEmptyText;

    @NonNull
    public final ListView widgetList;

    @NonNull
    public final TextView widgetTitle;

    private WidgetReminderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView widgetEmptyText,
            @NonNull ListView widgetList,
            @NonNull TextView widgetTitle) {
        this.rootView = rootView;
        this.widgetEmptyText = widgetEmptyText;
        this.widgetList = widgetList;
        this.widgetTitle = widgetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent gives the root matching layout parameters without attaching it, so
        // bind gets the LinearLayout and not the container.
        View root = inflater.inflate(R.layout.widget_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetReminderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order empty text, list, title, and id is set before each one; a
        // layout without widget_list breaks out with id on widget_list, and widget_title is never
        // checked.
        missingId: {
            id = R.id.widget_empty_text;
            TextView widgetEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (widgetEmptyText == null) {
                break missingId;
            }

            id = R.id.widget_list;
            ListView widgetList = ViewBindings.findChildViewById(rootView, id);
            if (widgetList == null) {
                break missingId;
            }

            id = R.id.widget_title;
            TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new WidgetReminderBinding((LinearLayout) rootView, widgetEmptyText, widgetList, widgetTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
