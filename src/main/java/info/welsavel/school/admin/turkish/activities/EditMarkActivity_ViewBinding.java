/*
 * Binds the RecyclerView of the edit-mark screen into EditMarkActivity's field by id and clears it
 * again on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must be set first. A missing view throws, and so does a second unbind.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class EditMarkActivity_ViewBinding implements Unbinder {
  private EditMarkActivity target;

  public EditMarkActivity_ViewBinding(EditMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMarkActivity_ViewBinding(EditMarkActivity target, View source) {
    this.target = target;

    target.recycler_edit_mark = Utils.findRequiredViewAsType(source, R.id.recycler_edit_mark, "field 'recycler_edit_mark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_edit_mark = null;
  }
}
