/*
 * Connects ZoomActivity's three @BindView fields and its two click handlers, for finish and
 * btn_add_zoom, to views under a root view, and clears them in unbind. The one-argument
 * constructor takes the window's decor view as root, so the layout must already be set.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class ZoomActivity_ViewBinding implements Unbinder {
  private ZoomActivity target;

  private View viewFinish;

  private View viewBtnAddZoom;

  public ZoomActivity_ViewBinding(ZoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZoomActivity_ViewBinding(final ZoomActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail at once.
    target.recycler_zoom = Utils.findRequiredViewAsType(source, R.id.recycler_zoom, "field 'recycler_zoom'", RecyclerView.class);
    target.swipeRefreshZoom = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_zoom, "field 'swipeRefreshZoom'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finish, "method 'Finish'");
    // Both clickable views are kept in fields so unbind can detach their listeners.
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_zoom, "method 'Fun_Add_Zoom'");
    viewBtnAddZoom = view;
    // Debouncing drops taps that follow another too closely, so a fast double tap opens at most
    // one AddZoomActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Add_Zoom();
      }
    });
  }

  @Override
  public void unbind() {
    ZoomActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_zoom = null;
    target.swipeRefreshZoom = null;
    target.toolbar = null;

    // Detaching both listeners drops the views' references to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBtnAddZoom.setOnClickListener(null);
    viewBtnAddZoom = null;
  }
}
