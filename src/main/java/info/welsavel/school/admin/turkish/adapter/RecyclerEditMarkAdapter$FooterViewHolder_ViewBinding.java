/*
 * Binds the mark footer holder's save button: the constructor finds btnSave in the row view by id
 * and stores it on the holder, and unbind() nulls it; a second unbind call throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerEditMarkAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RecyclerEditMarkAdapter.FooterViewHolder target;

  @UiThread
  public RecyclerEditMarkAdapter$FooterViewHolder_ViewBinding(
      RecyclerEditMarkAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerEditMarkAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call stop at the check above.
    this.target = null;

    target.btnSave = null;
  }
}
