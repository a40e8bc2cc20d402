/*
 * Binds InfoDriversActivity's eight view fields to views found by id under the given root. It also
 * connects clicks on the image_back view to Fun_Finish_Activity through a debounced listener.
 * unbind reverses this by clearing the activity's fields and removing the listener, and it may be
 * called only once.
 */
package info.welsavel.school.admin.turkish.drivers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class InfoDriversActivity_ViewBinding implements Unbinder {
  private InfoDriversActivity target;

  private View view7f0a0186;

  @UiThread
  public InfoDriversActivity_ViewBinding(InfoDriversActivity target) {
    // Searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDriversActivity_ViewBinding(final InfoDriversActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if a view is absent or has another type, so a layout
    // missing any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Username_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Username_Maps_Drivers, "field 'Username_Maps_Drivers'", TextView.class);
    target.Fullname_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Fullname_Maps_Drivers, "field 'Fullname_Maps_Drivers'", TextView.class);
    target.Address_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Address_Maps_Drivers, "field 'Address_Maps_Drivers'", TextView.class);
    target.Phone_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Phone_Maps_Drivers, "field 'Phone_Maps_Drivers'", TextView.class);
    target.Typecar_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Typecar_Maps_Drivers, "field 'Typecar_Maps_Drivers'", TextView.class);
    target.Colorcar_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Colorcar_Maps_Drivers, "field 'Colorcar_Maps_Drivers'", TextView.class);
    target.Numbercar_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.Numbercar_Maps_Drivers, "field 'Numbercar_Maps_Drivers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    // Kept only so unbind can detach the listener.
    view7f0a0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDriversActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Username_Maps_Drivers = null;
    target.Fullname_Maps_Drivers = null;
    target.Address_Maps_Drivers = null;
    target.Phone_Maps_Drivers = null;
    target.Typecar_Maps_Drivers = null;
    target.Colorcar_Maps_Drivers = null;
    target.Numbercar_Maps_Drivers = null;

    // Removing the listener drops the view's reference back to the activity.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
  }
}
