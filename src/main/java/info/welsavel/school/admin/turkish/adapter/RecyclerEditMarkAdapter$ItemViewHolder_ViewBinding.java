/*
 * Connects a mark list row holder to its name label and mark input: the constructor finds both by
 * id in the row view and stores them on the holder, and unbind() nulls both fields. A second
 * unbind call throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class RecyclerEditMarkAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecyclerEditMarkAdapter.ItemViewHolder target;

  @UiThread
  public RecyclerEditMarkAdapter$ItemViewHolder_ViewBinding(
      RecyclerEditMarkAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.FullName_Student = Utils.findRequiredViewAsType(source, R.id.FullName_Student, "field 'FullName_Student'", TextView.class);
    // Each lookup is required, so a layout missing either id, or holding a view of another type,
    // fails construction with an exception naming the field.
    target.Input_Value_Mark = Utils.findRequiredViewAsType(source, R.id.Input_Value_Mark, "field 'Input_Value_Mark'", CustomEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerEditMarkAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FullName_Student = null;
    target.Input_Value_Mark = null;
  }
}
