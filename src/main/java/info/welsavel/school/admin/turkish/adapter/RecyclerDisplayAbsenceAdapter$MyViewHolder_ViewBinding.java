/*
 * Wires an absence row holder to its layout. The constructor finds six views by id in the source
 * view, casts each to its widget type and stores it on the holder, and unbind sets them all back
 * to null. The holder reference is gone after one unbind, so a second call throws instead of
 * clearing the fields again.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerDisplayAbsenceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerDisplayAbsenceAdapter.MyViewHolder target;

  @UiThread
  public RecyclerDisplayAbsenceAdapter$MyViewHolder_ViewBinding(
      RecyclerDisplayAbsenceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; the quoted name describes the field in the error raised when the
    // view is missing or of another type.
    target.Date_Absence = Utils.findRequiredViewAsType(source, R.id.Date_Absence, "field 'Date_Absence'", TextView.class);
    target.Class_And_Section_Absence = Utils.findRequiredViewAsType(source, R.id.Class_And_Section_Absence, "field 'Class_And_Section_Absence'", TextView.class);
    target.Material_Absence = Utils.findRequiredViewAsType(source, R.id.Material_Absence, "field 'Material_Absence'", TextView.class);
    target.Name_User_Absence = Utils.findRequiredViewAsType(source, R.id.Name_User_Absence, "field 'Name_User_Absence'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerDisplayAbsenceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks this binding as used up.
    this.target = null;

    target.Date_Absence = null;
    target.Class_And_Section_Absence = null;
    target.Material_Absence = null;
    target.Name_User_Absence = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
