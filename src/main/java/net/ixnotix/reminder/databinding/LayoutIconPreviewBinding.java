/*
 * Wraps the layout_icon_preview layout, whose FrameLayout root is the only view exposed; inflate
 * builds the layout and passes the root to bind, which checks it and casts it.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixnotix.reminder.R;

/**
 * Classe de binding ViewBinding générée automatiquement (layout
 * layout_icon_preview.xml)
 */
public final class LayoutIconPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutIconPreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIconPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIconPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters only; attaching happens separately so bind
        // receives the FrameLayout itself.
        View root = inflater.inflate(R.layout.layout_icon_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIconPreviewBinding bind(@NonNull View rootView) {
        // With no child views to look up, this null check is the only validation; the cast below
        // throws ClassCastException if the root is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutIconPreviewBinding((FrameLayout) rootView);
    }
}
