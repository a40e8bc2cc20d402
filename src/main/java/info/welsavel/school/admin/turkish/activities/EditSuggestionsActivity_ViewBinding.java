/*
 * Connects EditSuggestionsActivity's toolbar and title box to its fields, and its back and save
 * views to Fun_Finish_Activity and Fun_Save. Each lookup throws if the id is missing or the view
 * has the wrong type. The two clickable views are kept so unbind can remove their listeners.
 * unbind also clears the activity fields and throws IllegalStateException on a second call.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class EditSuggestionsActivity_ViewBinding implements Unbinder {
  private EditSuggestionsActivity target;

  /**
   * Back view, kept so unbind can detach its listener; the next field does the same for the save
   * view.
   */
  private View view7f0900ff;

  private View view7f0900ef;

  public EditSuggestionsActivity_ViewBinding(EditSuggestionsActivity target) {
    // Binds against the whole window, so both ids and the fields' ids must exist under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public EditSuggestionsActivity_ViewBinding(final EditSuggestionsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Edit_Title_Suggestion = Utils.findRequiredViewAsType(source, R.id.Input_Edit_Title_Suggestion, "field 'Input_Edit_Title_Suggestion'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0900ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSuggestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail the check above.
    this.target = null;

    target.toolbar = null;
    target.Input_Edit_Title_Suggestion = null;

    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
  }
}
