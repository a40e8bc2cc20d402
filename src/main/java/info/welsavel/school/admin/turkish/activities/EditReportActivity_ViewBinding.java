/*
 * Connects EditReportActivity's toolbar, title box, switch and status label to its fields, and its
 * back and save views to Fun_Finish_Activity and Fun_Save. The constructor fetches each required
 * view under the source view and keeps the two clickable views so unbind can remove their
 * listeners. unbind clears the activity fields and listeners, and throws IllegalStateException if
 * it is called again.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class EditReportActivity_ViewBinding implements Unbinder {
  private EditReportActivity target;

  /**
   * Back view, kept so unbind can detach its listener; the next field does the same for the save
   * view.
   */
  private View view7f0900ff;

  private View view7f0900ef;

  public EditReportActivity_ViewBinding(EditReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditReportActivity_ViewBinding(final EditReportActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw during binding, with the field
    // named in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Report = Utils.findRequiredViewAsType(source, R.id.Input_Title_Report, "field 'Input_Title_Report'", CustomEditText.class);
    target.Input_Active_Report = Utils.findRequiredViewAsType(source, R.id.Input_Active_Report, "field 'Input_Active_Report'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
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
    // Save clicks pass the clicked view on to Fun_Save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Report = null;
    target.Input_Active_Report = null;
    target.Text_Active = null;

    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
  }
}
