/*
 * Connects SelectMarkActivity's annotated fields to the views in its layout. It routes clicks on
 * the date field to DateMark and clicks on the next button to Fun_Next, both through
 * DebouncingOnClickListener. unbind undoes this by nulling the fields, removing both click
 * listeners and dropping the target, so a second call throws.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class SelectMarkActivity_ViewBinding implements Unbinder {
  private SelectMarkActivity target;

  private View view7f0a0024;

  private View view7f0a00d5;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  public SelectMarkActivity_ViewBinding(SelectMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMarkActivity_ViewBinding(final SelectMarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is missing from the layout or the view has a
    // different type.
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    target.Input_Month = Utils.findRequiredViewAsType(source, R.id.Input_Month, "field 'Input_Month'", JRSpinner.class);
    view = Utils.findRequiredView(source, R.id.Input_Date, "field 'Input_Date' and method 'DateMark'");
    target.Input_Date = Utils.castView(view, R.id.Input_Date, "field 'Input_Date'", TextInputEditText.class);
    // The clicked views are kept so that unbind can remove their listeners later.
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DateMark(p0);
      }
    });
    target.Input_Active = Utils.findRequiredViewAsType(source, R.id.Input_Active, "field 'Input_Active'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'Fun_Next'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMarkActivity target = this.target;
    // A null target means the bindings were already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Input_Class = null;
    target.Input_Section = null;
    target.Input_Material = null;
    target.Input_Month = null;
    target.Input_Date = null;
    target.Input_Active = null;
    target.Text_Active = null;

    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
