/*
 * Connects AddAboutSchoolActivity's annotated fields and click handlers to views in its layout.
 * The constructor looks up each required view by id and stores the three clickable ones. It gives
 * each a debouncing listener that forwards to Fun_Finish_Activity, Fun_View_Activity or Fun_Save.
 * unbind clears the fields and listeners and may run only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class AddAboutSchoolActivity_ViewBinding implements Unbinder {
  private AddAboutSchoolActivity target;

  /**
   * Held only so unbind can remove the click listener from the save button.
   */
  private View view2131362007;

  private View view2131362182;

  private View view2131362189;

  public AddAboutSchoolActivity_ViewBinding(AddAboutSchoolActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddAboutSchoolActivity_ViewBinding(final AddAboutSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent from the layout or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Desc_About = Utils.findRequiredViewAsType(source, R.id.Input_Desc_About, "field 'Input_Desc_About'", CustomEditText.class);
    target.Input_Active_About = Utils.findRequiredViewAsType(source, R.id.Input_Active_About, "field 'Input_Active_About'", SwitchCompat.class);
    target.Text_Active_About = Utils.findRequiredViewAsType(source, R.id.Text_Active_About, "field 'Text_Active_About'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view2131362182 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye, "method 'Fun_View_Activity'");
    view2131362189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Fun_View_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along because Fun_Save takes a View parameter.
        target.Fun_Save(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAboutSchoolActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Desc_About = null;
    target.Input_Active_About = null;
    target.Text_Active_About = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131362182.setOnClickListener(null);
    view2131362182 = null;
    view2131362189.setOnClickListener(null);
    view2131362189 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
  }
}
