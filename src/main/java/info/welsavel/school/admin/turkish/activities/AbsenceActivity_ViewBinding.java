/*
 * Connects an AbsenceActivity to its layout. The constructor finds the class, section and material
 * spinners and the date field in the given root view and assigns them to the activity. Clicks on
 * the date field go to DateAbsence and clicks on the next button go to Fun_Next, both through
 * debouncing listeners that pass the clicked view along. unbind is valid once: it nulls the four
 * view fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class AbsenceActivity_ViewBinding implements Unbinder {
  private AbsenceActivity target;

  private View view7f0a0024;

  private View view7f0a00d5;

  public AbsenceActivity_ViewBinding(AbsenceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AbsenceActivity_ViewBinding(final AbsenceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout, so the layout must contain
    // all five ids.
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    // The date field is fetched once as a plain View, so the same instance receives both the typed
    // field and the click listener. castView then checks that it is a TextInputEditText.
    view = Utils.findRequiredView(source, R.id.Input_Date, "field 'Input_Date' and method 'DateAbsence'");
    target.Input_Date = Utils.castView(view, R.id.Input_Date, "field 'Input_Date'", TextInputEditText.class);
    view7f0a0024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DateAbsence(p0);
      }
    });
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
    AbsenceActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Input_Class = null;
    target.Input_Section = null;
    target.Input_Material = null;
    target.Input_Date = null;

    // Both click listeners are removed so the views no longer call back into the activity after
    // unbinding.
    view7f0a0024.setOnClickListener(null);
    view7f0a0024 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
