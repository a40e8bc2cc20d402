/*
 * Binds the text message holder's message label, time label and avatar to views found by id in the
 * row, and clears the three fields on unbind. Each lookup requires the view to be present with the
 * stated class, and unbind may run only once.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import info.welsavel.school.admin.turkish.R;

public class RecyclerMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private RecyclerMessageAdapter.MessageViewHolder target;

  public RecyclerMessageAdapter$MessageViewHolder_ViewBinding(
      RecyclerMessageAdapter.MessageViewHolder target, View source) {
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text_layout, "field 'messageText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text_layout, "field 'timeText'", TextView.class);
    // The avatar lookup casts to CircleImageView, so the layout must use that view class for this
    // id.
    target.image_text_layout = Utils.findRequiredViewAsType(source, R.id.image_text_layout, "field 'image_text_layout'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    RecyclerMessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.timeText = null;
    target.image_text_layout = null;
  }
}
