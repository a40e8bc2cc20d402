/*
 * Connects AddDutyActivity's annotated fields to the views with matching IDs under a root view. It
 * attaches click listeners that forward to DateDuty, onClickImageDuty, Fun_Finish_Activity and
 * Fun_Save. The clicked views are kept so unbind can detach the listeners and null out every bound
 * field, and unbind works only once per binding.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class AddDutyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddDutyActivity target;

  /**
   * Holds the Input_Date view so its click listener can be removed in unbind; the next three
   * fields do the same for Image_Duty, image_back and btnSave.
   */
  private View view7f0a0024;

  private View view7f0a0019;

  private View view7f0a0186;

  private View view7f0a00d7;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run.
   */
  public AddDutyActivity_ViewBinding(AddDutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the ID is missing or of the wrong type, and uses the description
   * string in the error message.
   */
  public AddDutyActivity_ViewBinding(final AddDutyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title = Utils.findRequiredViewAsType(source, R.id.Input_Title, "field 'Input_Title'", TextInputEditText.class);
    target.Input_Link = Utils.findRequiredViewAsType(source, R.id.Input_Link, "field 'Input_Link'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    // Input_Date is both a bound field and a click target, so it is found once, cast for the
    // field, then given a listener that calls DateDuty.
    view = Utils.findRequiredView(source, R.id.Input_Date, "field 'Input_Date' and method 'DateDuty'");
    target.Input_Date = Utils.castView(view, R.id.Input_Date, "field 'Input_Date'", TextInputEditText.class);
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DateDuty(p0);
      }
    });
    target.Input_Active = Utils.findRequiredViewAsType(source, R.id.Input_Active, "field 'Input_Active'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Image_Duty, "field 'Image_Duty' and method 'onClickImageDuty'");
    target.Image_Duty = Utils.castView(view, R.id.Image_Duty, "field 'Image_Duty'", ImageView.class);
    view7f0a0019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageDuty();
      }
    });
    // The back and save views are used only for clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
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
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDutyActivity target = this.target;
    // A second call fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Title = null;
    target.Input_Link = null;
    target.Input_Class = null;
    target.Input_Section = null;
    target.Input_Material = null;
    target.Input_Date = null;
    target.Input_Active = null;
    target.Text_Active = null;
    target.Image_Duty = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a0019.setOnClickListener(null);
    view7f0a0019 = null;
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
