/*
 * Connects the mark row holder's eight view fields to views found by id in a row, and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's widget
 * type. unbind nulls the same fields and works once, because the first call drops the stored
 * target.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerMarkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerMarkAdapter.MyViewHolder target;

  public RecyclerMarkAdapter$MyViewHolder_ViewBinding(RecyclerMarkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated class; a missing id or a wrong type
    // throws, and the message names the field.
    target.Date_Mark = Utils.findRequiredViewAsType(source, R.id.Date_Mark, "field 'Date_Mark'", TextView.class);
    target.Month_mark = Utils.findRequiredViewAsType(source, R.id.Month_mark, "field 'Month_mark'", TextView.class);
    target.Class_And_Section_Mark = Utils.findRequiredViewAsType(source, R.id.Class_And_Section_Mark, "field 'Class_And_Section_Mark'", TextView.class);
    target.Material_Mark = Utils.findRequiredViewAsType(source, R.id.Material_Mark, "field 'Material_Mark'", TextView.class);
    target.Name_User_Mark = Utils.findRequiredViewAsType(source, R.id.Name_User_Mark, "field 'Name_User_Mark'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerMarkAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Date_Mark = null;
    target.Month_mark = null;
    target.Class_And_Section_Mark = null;
    target.Material_Mark = null;
    target.Name_User_Mark = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.btnActive = null;
  }
}
