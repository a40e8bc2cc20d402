/*
 * Binds a notification row's title, two date views and its activate, delete and edit buttons onto
 * a RecyclerNotificationAdapter.MyViewHolder, and later clears them. The constructor looks up each
 * view by id inside the row view and casts it, and unbind nulls the same six fields, once per
 * binding.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerNotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerNotificationAdapter.MyViewHolder target;

  public RecyclerNotificationAdapter$MyViewHolder_ViewBinding(
      RecyclerNotificationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.Title_Notification = Utils.findRequiredViewAsType(source, R.id.Title_Notification, "field 'Title_Notification'", TextView.class);
    target.Date_Notification = Utils.findRequiredViewAsType(source, R.id.Date_Notification, "field 'Date_Notification'", TextView.class);
    target.Date_Publication = Utils.findRequiredViewAsType(source, R.id.Date_Publication, "field 'Date_Publication'", TextView.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerNotificationAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Notification = null;
    target.Date_Notification = null;
    target.Date_Publication = null;
    target.btnActive = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
