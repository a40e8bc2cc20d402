/*
 * Connects AddZoomActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by ID, assigns it to the activity's field, and attaches click listeners that
 * call Date_Zoom, Finish and Fun_Save. The three clicked views are kept in fields so that unbind
 * can remove their listeners and clear every reference; unbind may run only once.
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

public class AddZoomActivity_ViewBinding implements Unbinder {
  private AddZoomActivity target;

  private View view7f0a0024;

  private View view7f0a0151;

  private View view7f0a00d7;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AddZoomActivity_ViewBinding(AddZoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddZoomActivity_ViewBinding(final AddZoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view has this ID or it has another type, so a layout
    // mismatch fails here instead of later through a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title = Utils.findRequiredViewAsType(source, R.id.Input_Title, "field 'Input_Title'", TextInputEditText.class);
    target.Input_Link = Utils.findRequiredViewAsType(source, R.id.Input_Link, "field 'Input_Link'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    // The date field is both stored and clicked, so it is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.Input_Date, "field 'Input_Date' and method 'Date_Zoom'");
    target.Input_Date = Utils.castView(view, R.id.Input_Date, "field 'Input_Date'", TextInputEditText.class);
    view7f0a0024 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Date_Zoom(p0);
      }
    });
    target.Input_Active = Utils.findRequiredViewAsType(source, R.id.Input_Active, "field 'Input_Active'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'Finish'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Finish();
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
    AddZoomActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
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

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
