/*
 * Wires an admin-note row holder to its layout. The constructor finds five views by id in the
 * source view, casts each to its widget type and stores it on the holder, and unbind sets them all
 * back to null. The holder reference is kept only until unbind, so a second unbind call throws
 * instead of running again.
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

public class RecyclerAdminAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdminAdapter.MyViewHolder target;

  @UiThread
  public RecyclerAdminAdapter$MyViewHolder_ViewBinding(RecyclerAdminAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required; the quoted field name describes the field in the error raised when
    // the view is missing or of another type.
    target.Title_Adminnote = Utils.findRequiredViewAsType(source, R.id.Title_Adminnote, "field 'Title_Adminnote'", TextView.class);
    target.Date_Adminnote = Utils.findRequiredViewAsType(source, R.id.Date_Adminnote, "field 'Date_Adminnote'", TextView.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerAdminAdapter.MyViewHolder target = this.target;
    // The reference is dropped before the fields are cleared, so a repeat call fails here rather
    // than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Adminnote = null;
    target.Date_Adminnote = null;
    target.btnActive = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
