/*
 * Binds AddActivity's layout views to its fields and routes two clicks to its methods. The
 * constructor looks up each required view in source by id, assigns it to the matching field on
 * target and attaches click listeners that call Fun_Finish_Activity and Fun_Save. unbind reverses
 * all of this and may run only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

public class AddActivity_ViewBinding implements Unbinder {
  private AddActivity target;

  private View view7f0a0186;

  private View view7f0a00d7;

  public AddActivity_ViewBinding(AddActivity target) {
    // The window's decor view serves as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddActivity_ViewBinding(final AddActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class makes this lookup fail, and the quoted field name
    // goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Name = Utils.findRequiredViewAsType(source, R.id.Input_Name, "field 'Input_Name'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", TextInputEditText.class);
    target.Switch_Active = Utils.findRequiredViewAsType(source, R.id.Switch_Active, "field 'Switch_Active'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    // The clicked view is kept so that unbind can later detach its listener.
    view7f0a0186 = view;
    // The debouncing listener filters quick repeated taps before doClick forwards to the activity.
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
        // The clicked view is passed on as Fun_Save's view argument.
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Name = null;
    target.Input_Class = null;
    target.Switch_Active = null;

    // Removing the listeners stops the views from holding callbacks that point at the activity.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
