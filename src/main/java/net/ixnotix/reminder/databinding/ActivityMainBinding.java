/*
 * Gives MainActivity typed access to the activity_main layout, whose root is a DrawerLayout
 * holding a navigation view, the task list, a toolbar and two texts. inflate builds the tree and
 * passes its root to bind. bind finds the five children by id and throws a NullPointerException
 * naming the first one missing. Otherwise it returns a binding in which drawerLayout and the root
 * are the same object.
 */
package net.ixnotix.reminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import net.ixnotix.reminder.R;

/**
 * Holds typed references to the views of the activity_main layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;
    /**
     * Same object as rootView, public so MainActivity can hand it to the drawer toggle and close
     * it.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Found under the id nav_view; the field name differs from the id.
     */
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvNoTasks;
    @NonNull
    public final TextView tvProgress;

    private ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationView navView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvNoTasks,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvNoTasks = tvNoTasks;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless, unattached inflation, as for setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the DrawerLayout root; attachToParent true requires
        // a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error below.
        int id;
        // Checked in this order, so the error names the earliest missing view.
        missingId: {
            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvNoTasks;
            TextView tvNoTasks = ViewBindings.findChildViewById(rootView, id);
            if (tvNoTasks == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The drawer is the root itself, taken by cast, since the child lookups used above
            // never match the root view.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            // A root that is not a DrawerLayout fails at this cast with ClassCastException.
            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, navView, recyclerView, toolbar, tvNoTasks, tvProgress);
        }
        // Names the id as package:id/entry, so the message points at the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
