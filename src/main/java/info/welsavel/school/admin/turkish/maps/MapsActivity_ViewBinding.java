/*
 * Connects MapsActivity's annotated fields and its logout handler to views found under a given
 * root, the activity's decor view by default. The constructor assigns both fields and wraps
 * btn_logout in a debouncing listener that calls Fun_Logout. unbind reverses all of this and may
 * run only once, because a second call throws.
 */
package info.welsavel.school.admin.turkish.maps;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class MapsActivity_ViewBinding implements Unbinder {
  private MapsActivity target;

  private View view7f0a00de;

  public MapsActivity_ViewBinding(MapsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
    target.FullName_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.FullName_Maps_Drivers, "field 'FullName_Maps_Drivers'", TextView.class);
    target.switch_Maps_Drivers = Utils.findRequiredViewAsType(source, R.id.switch_Maps_Drivers, "field 'switch_Maps_Drivers'", SwitchCompat.class);
    // The button is kept in view7f0a00de only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'Fun_Logout'");
    view7f0a00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Logout();
      }
    });
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FullName_Maps_Drivers = null;
    target.switch_Maps_Drivers = null;

    view7f0a00de.setOnClickListener(null);
    view7f0a00de = null;
  }
}
