/*
 * Connects EditAdminActivity's annotated fields and click handlers to views found under a root
 * view. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is required, so a missing view or one of the wrong type throws during construction.
 * unbind later undoes every assignment and listener, and it may run only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class EditAdminActivity_ViewBinding implements Unbinder {
    private EditAdminActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View imageBackView;
    private View btnEditView;

    public EditAdminActivity_ViewBinding(EditAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditAdminActivity_ViewBinding(final EditAdminActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.Input_Title_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Title_Adminnote, "field 'Input_Title_Adminnote'", TextInputEditText.class);
        target.Input_Type_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Type_Adminnote, "field 'Input_Type_Adminnote'", JRSpinner.class);
        target.Input_Active_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Active_Adminnote, "field 'Input_Active_Adminnote'", SwitchCompat.class);
        target.Text_Active_Adminnote = Utils.findRequiredViewAsType(source, R.id.Text_Active_Adminnote, "field 'Text_Active_Adminnote'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
        imageBackView = view;
        // Debounced listener, so rapid repeated taps do not trigger the handler more than once at
        // a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.Fun_Finish_Activity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEdit, "method 'Fun_Edit_Admin'");
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view through because Fun_Edit_Admin takes a View parameter.
                target.Fun_Edit_Admin(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EditAdminActivity target = this.target;
        // A null target means unbind already ran; the reference is cleared at once so a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.Input_Title_Adminnote = null;
        target.Input_Type_Adminnote = null;
        target.Input_Active_Adminnote = null;
        target.Text_Active_Adminnote = null;

        // Listeners are removed so the views no longer hold references to the activity.
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
