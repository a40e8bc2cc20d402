/*
 * Looks up the single student name view of a row, stores it in the holder, and on unbind clears
 * it, throwing if unbind is called twice.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerStudentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerStudentAdapter.MyViewHolder target;

  public RecyclerStudentAdapter$MyViewHolder_ViewBinding(RecyclerStudentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.FullName_Student = Utils.findRequiredViewAsType(source, R.id.FullName_Student, "field 'FullName_Student'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerStudentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FullName_Student = null;
  }
}
