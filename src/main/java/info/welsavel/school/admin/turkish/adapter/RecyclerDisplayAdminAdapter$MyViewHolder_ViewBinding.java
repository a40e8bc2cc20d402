/*
 * Connects the five views of one admin-note row holder to their views in the row layout, and later
 * disconnects them. The constructor looks up each view by id in the row and stores it in the
 * matching holder field. unbind sets the same fields to null and drops its holder reference, so
 * each binding can be cleared only once.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerDisplayAdminAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerDisplayAdminAdapter.MyViewHolder target;

  public RecyclerDisplayAdminAdapter$MyViewHolder_ViewBinding(RecyclerDisplayAdminAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted field name is used in that error.
    target.Title_Adminnote = Utils.findRequiredViewAsType(source, R.id.Title_Adminnote, "field 'Title_Adminnote'", TextView.class);
    target.Date_Adminnote = Utils.findRequiredViewAsType(source, R.id.Date_Adminnote, "field 'Date_Adminnote'", TextView.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerDisplayAdminAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Adminnote = null;
    target.Date_Adminnote = null;
    target.btnActive = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
