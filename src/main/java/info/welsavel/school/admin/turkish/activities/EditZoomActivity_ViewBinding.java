/*
 * Connects EditZoomActivity to its layout: each annotated field is looked up by id in the source
 * view and cast to its declared type, and three clickable views are wired to the activity's
 * handlers. unbind reverses all of this.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class EditZoomActivity_ViewBinding implements Unbinder {
  private EditZoomActivity target;

  /**
   * These hold the date, finish and save views so unbind can remove their click listeners.
   */
  private View view7f0a0024;

  private View view7f0a0151;

  private View view7f0a00d7;

  @UiThread
  public EditZoomActivity_ViewBinding(EditZoomActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditZoomActivity_ViewBinding(final EditZoomActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title = Utils.findRequiredViewAsType(source, R.id.Input_Title, "field 'Input_Title'", TextInputEditText.class);
    target.Input_Link = Utils.findRequiredViewAsType(source, R.id.Input_Link, "field 'Input_Link'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    // This view both fills Input_Date and forwards clicks to Date_Zoomlink, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.Input_Date, "field 'Input_Date' and method 'Date_Zoomlink'");
    target.Input_Date = Utils.castView(view, R.id.Input_Date, "field 'Input_Date'", TextInputEditText.class);
    view7f0a0024 = view;
    // The debouncing listener drops a click that arrives right after another, which helps guard
    // against double submissions from btnSave too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Date_Zoomlink(p0);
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
  @CallSuper
  public void unbind() {
    EditZoomActivity target = this.target;
    // A second call fails fast instead of clearing the fields again.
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

    // Removing the listeners drops their references to the activity.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
