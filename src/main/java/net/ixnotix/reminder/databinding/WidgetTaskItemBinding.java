/*
 * Exposes the views of the widget_task_item layout: two image views, two text views and the
 * LinearLayout root, which is exposed a second time as widgetTaskRow. inflate builds the layout
 * and passes its root to bind; bind looks up the four children in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, otherwise it constructs the binding.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnotix.reminder.R;

/**
 * Classe de binding ViewBinding générée automatiquement (layout
 * widget_task_item.xml)
 */
public final class WidgetTaskItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView widgetImgDone;

    @NonNull
    public final ImageView widgetImgTodo;

    /**
     * Same object as rootView, not a separate child; bind assigns it from the root rather than by
     * ID lookup, so the layout needs no ID for the row.
     */
    @NonNull
    public final LinearLayout widgetTaskRow;

    @NonNull
    public final TextView widgetTvActivityName;

    @NonNull
    public final TextView widgetTvTaskName;

    private WidgetTaskItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView widgetImgDone,
            @NonNull ImageView widgetImgTodo,
            @NonNull LinearLayout widgetTaskRow,
            @NonNull TextView widgetTvActivityName,
            @NonNull TextView widgetTvTaskName) {
        this.rootView = rootView;
        this.widgetImgDone = widgetImgDone;
        this.widgetImgTodo = widgetImgTodo;
        this.widgetTaskRow = widgetTaskRow;
        this.widgetTvActivityName = widgetTvActivityName;
        this.widgetTvTaskName = widgetTvTaskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters; attaching is explicit below, so bind
        // always receives the item root.
        View root = inflater.inflate(R.layout.widget_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTaskItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.widget_img_done;
            ImageView widgetImgDone = ViewBindings.findChildViewById(rootView, id);
            if (widgetImgDone == null) {
                break missingId;
            }

            id = R.id.widget_img_todo;
            ImageView widgetImgTodo = ViewBindings.findChildViewById(rootView, id);
            if (widgetImgTodo == null) {
                break missingId;
            }

            // The root view itself is the task row
            LinearLayout widgetTaskRow = (LinearLayout) rootView;

            id = R.id.widget_tv_activity_name;
            TextView widgetTvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (widgetTvActivityName == null) {
                break missingId;
            }

            id = R.id.widget_tv_task_name;
            TextView widgetTvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (widgetTvTaskName == null) {
                break missingId;
            }

            return new WidgetTaskItemBinding((LinearLayout) rootView, widgetImgDone, widgetImgTodo, widgetTaskRow,
                    widgetTvActivityName, widgetTvTaskName);
        }
        // id still holds the ID of the lookup that failed, so its full resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
