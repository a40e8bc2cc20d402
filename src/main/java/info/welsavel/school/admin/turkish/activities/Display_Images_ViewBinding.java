/*
 * Fills Display_Images.viewPager from the layout, failing if the viewpager id is missing or is not
 * a ViewPager. unbind clears the field again, and a second unbind throws IllegalStateException.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class Display_Images_ViewBinding implements Unbinder {
  private Display_Images target;

  public Display_Images_ViewBinding(Display_Images target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Display_Images_ViewBinding(Display_Images target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Display_Images target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
