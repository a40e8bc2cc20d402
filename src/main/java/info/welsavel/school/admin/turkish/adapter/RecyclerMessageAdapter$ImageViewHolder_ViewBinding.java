/*
 * Connects the image message holder's time label and image view to their views in the row by id,
 * and nulls both on unbind. The holder reference is kept only until the first unbind, so a second
 * call throws because the target is already cleared.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerMessageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private RecyclerMessageAdapter.ImageViewHolder target;

  public RecyclerMessageAdapter$ImageViewHolder_ViewBinding(
      RecyclerMessageAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text_layout, "field 'timeText'", TextView.class);
    target.messageImage = Utils.findRequiredViewAsType(source, R.id.message_image_layout, "field 'messageImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerMessageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
    target.messageImage = null;
  }
}
