/*
 * Fills the five view fields of a suggestion row holder by looking up each id in the row's view,
 * and clears them again on unbind. Each lookup throws if the view is missing or has another type,
 * and unbind may run only once for each binding.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class RecyclerSuggestionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecyclerSuggestionAdapter.MyViewHolder target;

  public RecyclerSuggestionAdapter$MyViewHolder_ViewBinding(RecyclerSuggestionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the id is missing or the
    // view's class does not match.
    target.Title_Suggestion = Utils.findRequiredViewAsType(source, R.id.Title_Suggestion, "field 'Title_Suggestion'", TextView.class);
    target.Date_Suggestion = Utils.findRequiredViewAsType(source, R.id.Date_Suggestion, "field 'Date_Suggestion'", TextView.class);
    target.Name_User_Suggestion = Utils.findRequiredViewAsType(source, R.id.Name_User_Suggestion, "field 'Name_User_Suggestion'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
  }

  @Override
  public void unbind() {
    RecyclerSuggestionAdapter.MyViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Title_Suggestion = null;
    target.Date_Suggestion = null;
    target.Name_User_Suggestion = null;
    target.btnEdit = null;
    target.btnDelete = null;
  }
}
