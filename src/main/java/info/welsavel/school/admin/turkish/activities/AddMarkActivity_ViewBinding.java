/*
 * Connects AddMarkActivity to its single list view. The constructor looks up the RecyclerView in
 * the given root and sets it on the activity, and unbind clears it again. unbind can run only
 * once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class AddMarkActivity_ViewBinding implements Unbinder {
  private AddMarkActivity target;

  public AddMarkActivity_ViewBinding(AddMarkActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AddMarkActivity_ViewBinding(AddMarkActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or the view is of another type.
    target.recycler_add_mark = Utils.findRequiredViewAsType(source, R.id.recycler_add_mark, "field 'recycler_add_mark'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.recycler_add_mark = null;
  }
}
