/*
 * Looks up the eight views of a report row by id, stores each in the matching field of a report
 * row holder, and clears those fields again on unbind. Each lookup goes through
 * findRequiredViewAsType, which treats the view as required and uses the quoted field name in its
 * error text. The constructor must run before unbind.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as already cleared.
   */
  private RecyclerReportAdapter.MyViewHolder target;

  public RecyclerReportAdapter$MyViewHolder_ViewBinding(RecyclerReportAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the stated widget type, or binding fails here
    // rather than later at first use.
    target.Date_Report = Utils.findRequiredViewAsType(source, R.id.Date_Report, "field 'Date_Report'", TextView.class);
    target.Title_Report = Utils.findRequiredViewAsType(source, R.id.Title_Report, "field 'Title_Report'", TextView.class);
    target.Name_User_Report = Utils.findRequiredViewAsType(source, R.id.Name_User_Report, "field 'Name_User_Report'", TextView.class);
    target.FullName_Mark = Utils.findRequiredViewAsType(source, R.id.FullName_Mark, "field 'FullName_Mark'", TextView.class);
    target.FullName_Student = Utils.findRequiredViewAsType(source, R.id.FullName_Student, "field 'FullName_Student'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerReportAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object no longer keeps the
    // holder alive.
    this.target = null;

    target.Date_Report = null;
    target.Title_Report = null;
    target.Name_User_Report = null;
    target.FullName_Mark = null;
    target.FullName_Student = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.btnActive = null;
  }
}
