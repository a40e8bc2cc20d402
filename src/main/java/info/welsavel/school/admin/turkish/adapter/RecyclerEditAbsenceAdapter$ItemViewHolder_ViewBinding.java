/*
 * Connects an absence list row holder to its views: the constructor finds the name label, the
 * radio group and its three choice buttons by id in the row view and stores each on the holder.
 * unbind() later nulls the same five fields so the holder no longer refers to those views. Each
 * binder can be unbound once; a second call throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerEditAbsenceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecyclerEditAbsenceAdapter.ItemViewHolder target;

  @UiThread
  public RecyclerEditAbsenceAdapter$ItemViewHolder_ViewBinding(
      RecyclerEditAbsenceAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id or the view has another type,
    // construction fails with an exception naming the field.
    target.FullName_Student = Utils.findRequiredViewAsType(source, R.id.FullName_Student, "field 'FullName_Student'", TextView.class);
    target.radio_group_absence = Utils.findRequiredViewAsType(source, R.id.radio_group_absence, "field 'radio_group_absence'", RadioGroup.class);
    target.radioPresence = Utils.findRequiredViewAsType(source, R.id.radioPresence, "field 'radioPresence'", RadioButton.class);
    target.radioAbsent = Utils.findRequiredViewAsType(source, R.id.radioAbsent, "field 'radioAbsent'", RadioButton.class);
    target.radio_Sick_leave = Utils.findRequiredViewAsType(source, R.id.radio_Sick_leave, "field 'radio_Sick_leave'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerEditAbsenceAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind call fail at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.FullName_Student = null;
    target.radio_group_absence = null;
    target.radioPresence = null;
    target.radioAbsent = null;
    target.radio_Sick_leave = null;
  }
}
