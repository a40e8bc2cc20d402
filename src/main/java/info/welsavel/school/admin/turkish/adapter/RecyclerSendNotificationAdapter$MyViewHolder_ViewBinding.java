/*
 * Looks up the icon and label views of an icon row by id, stores them in the matching holder
 * fields, and clears them on unbind. A second unbind throws, because the target is set to null the
 * first time.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerSendNotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerSendNotificationAdapter.MyViewHolder target;

  public RecyclerSendNotificationAdapter$MyViewHolder_ViewBinding(
      RecyclerSendNotificationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerSendNotificationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iconText = null;
  }
}
