/*
 * Connects ListNotifications to its layout by assigning its three view fields from a root view and
 * wiring the save and finish clicks to Fun_Save and Finish through debounced listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners and throws if it is called a second time.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class ListNotifications_ViewBinding implements Unbinder {
    private ListNotifications target;

    private View btnSaveView;
    private View finishView;

    public ListNotifications_ViewBinding(ListNotifications target) {
        this(target, target.getWindow().getDecorView());
    }

    public ListNotifications_ViewBinding(final ListNotifications target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.list_notification = Utils.findRequiredViewAsType(source, R.id.list_notification, "field 'list_notification'", TextView.class);
        target.Input_List_Notification = Utils.findRequiredViewAsType(source, R.id.Input_List_Notification, "field 'Input_List_Notification'", JRSpinner.class);
        // The "required" lookups fail with an exception naming the field or method when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Fun_Save(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish, "method 'Finish'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Finish();
            }
        });
    }

    @Override
    public void unbind() {
        ListNotifications target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call hit the check above and throw instead
        // of clearing views twice.
        this.target = null;

        target.toolbar = null;
        target.list_notification = null;
        target.Input_List_Notification = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
