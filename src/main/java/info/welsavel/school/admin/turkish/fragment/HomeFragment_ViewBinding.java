/*
 * Binds a HomeFragment's view fields to the views found by ID under the given source view, and
 * routes clicks on the logout image to the fragment's Fun_Logout. unbind undoes both. The
 * constructor must run first. unbind may run only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infinityandroid.roundedimageview.RoundedImageView;

import info.welsavel.school.admin.turkish.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the logout image so that unbind can detach the click listener set in the constructor.
   */
  private View view7f07012f;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.FullName_User = Utils.findRequiredViewAsType(source, R.id.FullName_User, "field 'FullName_User'", TextView.class);
    target.LastLogin_User = Utils.findRequiredViewAsType(source, R.id.LastLogin_User, "field 'LastLogin_User'", TextView.class);
    target.Image_User = Utils.findRequiredViewAsType(source, R.id.Image_User, "field 'Image_User'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.img_logout, "method 'Fun_Logout'");
    view7f07012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Logout();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.FullName_User = null;
    target.LastLogin_User = null;
    target.Image_User = null;

    // Removing the listener drops the anonymous class, which captures the fragment and would
    // otherwise keep it reachable from the view.
    view7f07012f.setOnClickListener(null);
    view7f07012f = null;
  }
}
