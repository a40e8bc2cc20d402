/*
 * Binds recycler_absence from the root view for AddAbsenceActivity and clears it again on unbind,
 * which throws if called a second time.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class AddAbsenceActivity_ViewBinding implements Unbinder {
  private AddAbsenceActivity target;

  public AddAbsenceActivity_ViewBinding(AddAbsenceActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AddAbsenceActivity_ViewBinding(AddAbsenceActivity target, View source) {
    this.target = target;

    // Binding fails if the layout lacks this id or the view is not a RecyclerView.
    target.recycler_absence = Utils.findRequiredViewAsType(source, R.id.recycler_absence, "field 'recycler_absence'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddAbsenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_absence = null;
  }
}
