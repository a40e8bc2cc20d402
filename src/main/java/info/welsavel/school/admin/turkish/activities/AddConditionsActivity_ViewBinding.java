/*
 * Connects an AddConditionsActivity to its layout. The constructor looks up the four required
 * views by id and stores them in the activity's fields. It attaches debounced click listeners on
 * the back, eye and save views that call Fun_Finish_Activity, Fun_View_Activity and Fun_Save. It
 * keeps the target and the three clicked views so unbind can null the fields and detach the
 * listeners; unbind works once, and a second call throws.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class AddConditionsActivity_ViewBinding implements Unbinder {
  private AddConditionsActivity target;

  private View view7f0a0186;

  private View view7f0a018d;

  private View view7f0a00d7;

  @UiThread
  public AddConditionsActivity_ViewBinding(AddConditionsActivity target) {
    // Searches for the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddConditionsActivity_ViewBinding(final AddConditionsActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error reported when a required view is missing or of the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Desc_Condition = Utils.findRequiredViewAsType(source, R.id.Input_Desc_Condition, "field 'Input_Desc_Condition'", CustomEditText.class);
    target.Input_Active_Condition = Utils.findRequiredViewAsType(source, R.id.Input_Active_Condition, "field 'Input_Active_Condition'", SwitchCompat.class);
    target.Text_Active_Condition = Utils.findRequiredViewAsType(source, R.id.Text_Active_Condition, "field 'Text_Active_Condition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not trigger the
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye, "method 'Fun_View_Activity'");
    view7f0a018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_View_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through because Fun_Save takes a View parameter.
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddConditionsActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Desc_Condition = null;
    target.Input_Active_Condition = null;
    target.Text_Active_Condition = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a018d.setOnClickListener(null);
    view7f0a018d = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
