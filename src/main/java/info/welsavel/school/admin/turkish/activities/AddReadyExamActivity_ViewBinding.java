/*
 * Connects AddReadyExamActivity's layout to its fields and click handlers using ButterKnife's
 * Utils. The constructor looks up each required view under source, assigns it to the matching
 * field on target, and attaches debouncing click listeners to four views that forward to the
 * activity's methods. Those four views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the activity's view fields, and it can run only once per binding.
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

public class AddReadyExamActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it back to null, and that null is what marks the
   * bindings as cleared.
   */
  private AddReadyExamActivity target;

  /**
   * Each of the four View fields holds a view that received a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view2131361804;

  private View view2131361926;

  private View view2131362184;

  private View view2131362313;

  public AddReadyExamActivity_ViewBinding(AddReadyExamActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AddReadyExamActivity_ViewBinding(final AddReadyExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error when the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Input_Title_Ready_Exam, "field 'Input_Title_Ready_Exam'", TextInputEditText.class);
    target.Input_Class = Utils.findRequiredViewAsType(source, R.id.Input_Class, "field 'Input_Class'", JRSpinner.class);
    target.Input_Section = Utils.findRequiredViewAsType(source, R.id.Input_Section, "field 'Input_Section'", JRSpinner.class);
    target.Input_Material = Utils.findRequiredViewAsType(source, R.id.Input_Material, "field 'Input_Material'", JRSpinner.class);
    target.Input_Active_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Input_Active_Ready_Exam, "field 'Input_Active_Ready_Exam'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    // Views that are both a field and a click target are found once, cast to FancyButton for the
    // field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.Input_Quastion_Ready_Exam, "field 'Input_Quastion_Ready_Exam' and method 'Upload_Quastion'");
    target.Input_Quastion_Ready_Exam = Utils.castView(view, R.id.Input_Quastion_Ready_Exam, "field 'Input_Quastion_Ready_Exam'", FancyButton.class);
    view2131361926 = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a rapid
    // double tap runs Upload_Quastion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Upload_Quastion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Input_Answer_Ready_Exam, "field 'Input_Answer_Ready_Exam' and method 'Upload_Answer'");
    target.Input_Answer_Ready_Exam = Utils.castView(view, R.id.Input_Answer_Ready_Exam, "field 'Input_Answer_Ready_Exam'", FancyButton.class);
    view2131361804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Upload_Answer(p0);
      }
    });
    target.Text_Error_Quastion = Utils.findRequiredViewAsType(source, R.id.Text_Error_Quastion, "field 'Text_Error_Quastion'", TextView.class);
    target.Text_Error_Answer = Utils.findRequiredViewAsType(source, R.id.Text_Error_Answer, "field 'Text_Error_Answer'", TextView.class);
    // image_back and btnSave are bound only to methods, so no activity field is set for them;
    // Fun_Finish_Activity takes no view argument.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view2131362184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view2131362313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReadyExamActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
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
    target.Text_Error_Quastion = null;
    target.Text_Error_Answer = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
    view2131361804.setOnClickListener(null);
    view2131361804 = null;
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
  }
}
