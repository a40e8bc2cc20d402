/*
 * Binds the icon row holder's single image field to the view with the icon id inside one row, and
 * clears it again. unbind may run only once per instance, because a second call finds no holder
 * and throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerIconAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecyclerIconAdapter.MyViewHolder target;

    public RecyclerIconAdapter$MyViewHolder_ViewBinding(RecyclerIconAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The lookup is required: a missing id, or a view of another type, throws with this field
        // description.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        RecyclerIconAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
