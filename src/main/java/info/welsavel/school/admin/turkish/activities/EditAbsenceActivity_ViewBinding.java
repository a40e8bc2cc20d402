/*
 * Binds EditAbsenceActivity's list field to its RecyclerView by id, by default searching the
 * window's decor view, and clears it on unbind.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class EditAbsenceActivity_ViewBinding implements Unbinder {
	private EditAbsenceActivity target;

	public EditAbsenceActivity_ViewBinding(EditAbsenceActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public EditAbsenceActivity_ViewBinding(EditAbsenceActivity target, View source) {
		this.target = target;

		target.recycler_edit_absence =
			Utils.findRequiredViewAsType(source, R.id.recycler_edit_absence, "field 'recycler_edit_absence'",
				RecyclerView.class);
	}

	@Override
	public void unbind() {
		EditAbsenceActivity target = this.target;
		// Calling unbind twice throws, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler_edit_absence = null;
	}
}
