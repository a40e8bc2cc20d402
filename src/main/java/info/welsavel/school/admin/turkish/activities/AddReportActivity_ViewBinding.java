/*
 * Binds AddReportActivity's toolbar, title field, active switch and label, and routes clicks on
 * image_back and btnSave to Fun_Finish_Activity and Fun_Save through debouncing listeners. The two
 * clickable views are stored in fields so that unbind can detach their listeners. unbind also
 * nulls the four view fields, and it throws if it is called a second time.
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

public class AddReportActivity_ViewBinding implements Unbinder {
  private AddReportActivity target;

  private View view2131362184;

  private View view2131362313;

  public AddReportActivity_ViewBinding(AddReportActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddReportActivity_ViewBinding(final AddReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Report = Utils.findRequiredViewAsType(source, R.id.Input_Title_Report, "field 'Input_Title_Report'", CustomEditText.class);
    target.Input_Active_Report = Utils.findRequiredViewAsType(source, R.id.Input_Active_Report, "field 'Input_Active_Report'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    // Only a click method is bound here, so no activity field receives this view.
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
    AddReportActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Report = null;
    target.Input_Active_Report = null;
    target.Text_Active = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    view2131362184.setOnClickListener(null);
    view2131362184 = null;
    view2131362313.setOnClickListener(null);
    view2131362313 = null;
  }
}
