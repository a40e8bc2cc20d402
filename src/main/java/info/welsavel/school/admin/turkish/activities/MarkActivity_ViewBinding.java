/*
 * Connects MarkActivity's annotated fields to views found by id under a source view, and attaches
 * click listeners that call its two handler methods; unbind undoes all of it. The one-argument
 * constructor uses the activity window's decor view as the source, so the content view must
 * already be set.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class MarkActivity_ViewBinding implements Unbinder {
  private MarkActivity target;

  private View view7f0a0186;

  private View view7f0a00d1;

  @UiThread
  public MarkActivity_ViewBinding(MarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkActivity_ViewBinding(final MarkActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.recycler_mark = Utils.findRequiredViewAsType(source, R.id.recycler_mark, "field 'recycler_mark'", RecyclerView.class);
    target.swipeRefreshMark = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_mark, "field 'swipeRefreshMark'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // The listeners capture target and ignore rapid repeat clicks. The views are kept in fields so
    // unbind can detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddMark, "method 'Fun_Add_mark'");
    view7f0a00d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Add_mark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkActivity target = this.target;
    // A second unbind throws. Detaching the listeners drops their reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mark = null;
    target.recycler_mark = null;
    target.swipeRefreshMark = null;
    target.toolbar = null;

    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
  }
}
