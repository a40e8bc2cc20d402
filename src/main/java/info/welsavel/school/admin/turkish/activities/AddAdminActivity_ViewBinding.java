/*
 * Binds AddAdminActivity's layout views to its fields, including the JRSpinner, the switch and its
 * label, and routes two clicks to its methods. The constructor looks up each required view in
 * source by id and attaches listeners for the back image and the save button. unbind clears the
 * fields and the listeners and throws if it is called a second time.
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

public class AddAdminActivity_ViewBinding implements Unbinder {
  private AddAdminActivity target;

  private View view7f0a0186;

  private View view7f0a00d7;

  public AddAdminActivity_ViewBinding(AddAdminActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Title_Adminnote, "field 'Input_Title_Adminnote'", TextInputEditText.class);
    // The spinner must be a JRSpinner in the layout, otherwise this typed lookup fails and reports
    // the quoted field name.
    target.Input_Type_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Type_Adminnote, "field 'Input_Type_Adminnote'", JRSpinner.class);
    target.Input_Active_Adminnote = Utils.findRequiredViewAsType(source, R.id.Input_Active_Adminnote, "field 'Input_Active_Adminnote'", SwitchCompat.class);
    target.Text_Active_Adminnote = Utils.findRequiredViewAsType(source, R.id.Text_Active_Adminnote, "field 'Text_Active_Adminnote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    // Keeping this reference lets unbind remove the back image's listener.
    view7f0a0186 = view;
    // Taps pass through a debouncing listener, so repeated quick taps do not each call the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save button view is forwarded as Fun_Save's argument.
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAdminActivity target = this.target;
    // Once target is cleared, any later unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Adminnote = null;
    target.Input_Type_Adminnote = null;
    target.Input_Active_Adminnote = null;
    target.Text_Active_Adminnote = null;

    // Detaching the click listeners means the views no longer hold callbacks that refer to the
    // activity.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
