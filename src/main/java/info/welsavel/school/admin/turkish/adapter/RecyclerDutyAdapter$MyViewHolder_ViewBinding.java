/*
 * Binds the eight views of one duty row to the matching fields of its view holder, and later
 * clears them. The constructor looks up each view by id inside the inflated row and stores it on
 * the holder. unbind drops the holder reference first and then nulls every field, so a second call
 * finds no target and throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerDutyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerDutyAdapter.MyViewHolder target;

  public RecyclerDutyAdapter$MyViewHolder_ViewBinding(RecyclerDutyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the row layout lacks one of these ids or the view has another
    // type, Butter Knife throws, and the quoted field name appears in its message.
    target.Title_Duty = Utils.findRequiredViewAsType(source, R.id.Title_Duty, "field 'Title_Duty'", TextView.class);
    target.Date_Duty = Utils.findRequiredViewAsType(source, R.id.Date_Duty, "field 'Date_Duty'", TextView.class);
    target.Material_Duty = Utils.findRequiredViewAsType(source, R.id.Material_Duty, "field 'Material_Duty'", TextView.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.Link_Duty = Utils.findRequiredViewAsType(source, R.id.Link_Duty, "field 'Link_Duty'", TextView.class);
    target.Image_Duty = Utils.findRequiredViewAsType(source, R.id.Image_Duty, "field 'Image_Duty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerDutyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Duty = null;
    target.Date_Duty = null;
    target.Material_Duty = null;
    target.btnActive = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.Link_Duty = null;
    target.Image_Duty = null;
  }
}
