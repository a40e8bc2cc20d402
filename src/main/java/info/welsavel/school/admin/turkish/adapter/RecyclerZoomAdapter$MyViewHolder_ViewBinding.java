/*
 * Looks up the eight views of one Zoom-link row inside a given root view and stores each in the
 * matching field of the row holder, so the holder can use them directly. unbind sets those same
 * fields back to null and drops the holder reference. The constructor must run first, and unbind
 * may succeed only once per binding object.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerZoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerZoomAdapter.MyViewHolder target;

  /**
   * Each lookup throws if the id is not found under source or the view is not of the given class;
   * the quoted field name goes into that error message.
   */
  public RecyclerZoomAdapter$MyViewHolder_ViewBinding(RecyclerZoomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.Title_Zoomlink = Utils.findRequiredViewAsType(source, R.id.Title_Zoomlink, "field 'Title_Zoomlink'", TextView.class);
    target.Link_Zoomlink = Utils.findRequiredViewAsType(source, R.id.Link_Zoomlink, "field 'Link_Zoomlink'", TextView.class);
    target.Name_User_Zoom = Utils.findRequiredViewAsType(source, R.id.Name_User_Zoom, "field 'Name_User_Zoom'", TextView.class);
    target.Date_Zoomlink = Utils.findRequiredViewAsType(source, R.id.Date_Zoomlink, "field 'Date_Zoomlink'", TextView.class);
    target.Material_Zoom = Utils.findRequiredViewAsType(source, R.id.Material_Zoom, "field 'Material_Zoom'", TextView.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerZoomAdapter.MyViewHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call stops here with
    // an exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Zoomlink = null;
    target.Link_Zoomlink = null;
    target.Name_User_Zoom = null;
    target.Date_Zoomlink = null;
    target.Material_Zoom = null;
    target.btnActive = null;
    target.btnDelete = null;
    target.btnEdit = null;
  }
}
