/*
 * Wires the views of an EditReadyExamActivity to its fields and click handlers, and later undoes
 * that wiring. The constructor looks up each required view under a source view and assigns it to
 * the activity's field. For the four clickable views it also keeps the view in a field and sets a
 * DebouncingOnClickListener that calls the matching activity method. unbind must follow the
 * constructor and may run only once: it nulls the activity's fields, removes the four listeners
 * and drops its own references, and a second call throws IllegalStateException.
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

import mehdi.sakout.fancybuttons.FancyButton;

public class EditReadyExamActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EditReadyExamActivity target;

  /**
   * Kept only so unbind can remove the listener from the question-upload button; the next three
   * fields hold the answer-upload, back and save views for the same reason.
   */
  private View view7f090130;

  private View view7f090123;

  private View view7f0900ff;

  private View view7f0900ef;

  /**
   * Binds against the activity's whole window, so every id must exist somewhere under the decor
   * view.
   */
  public EditReadyExamActivity_ViewBinding(EditReadyExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditReadyExamActivity_ViewBinding(final EditReadyExamActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Input_Title_Ready_Exam, "field 'Input_Title_Ready_Exam'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    target.Input_Active_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Input_Active_Ready_Exam, "field 'Input_Active_Ready_Exam'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    // The question and answer buttons are both a field and a click target, so the view is fetched
    // untyped, cast to FancyButton for the field, and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.Input_Quastion_Ready_Exam, "field 'Input_Quastion_Ready_Exam' and method 'Upload_Quastion'");
    target.Input_Quastion_Ready_Exam = Utils.castView(view, R.id.Input_Quastion_Ready_Exam, "field 'Input_Quastion_Ready_Exam'", FancyButton.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Upload_Quastion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Input_Answer_Ready_Exam, "field 'Input_Answer_Ready_Exam' and method 'Upload_Answer'");
    target.Input_Answer_Ready_Exam = Utils.castView(view, R.id.Input_Answer_Ready_Exam, "field 'Input_Answer_Ready_Exam'", FancyButton.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Upload_Answer(p0);
      }
    });
    // The back and save views have no field in the activity, only listeners; Fun_Finish_Activity
    // takes no argument, while Fun_Save receives the clicked view.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditReadyExamActivity target = this.target;
    // Because target is cleared before the fields are, a repeat call stops here instead of
    // reaching the null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Ready_Exam = null;
    target.Input_Class = null;
    target.Input_Section = null;
    target.Input_Material = null;
    target.Input_Active_Ready_Exam = null;
    target.Text_Active = null;
    target.Input_Quastion_Ready_Exam = null;
    target.Input_Answer_Ready_Exam = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
  }
}
