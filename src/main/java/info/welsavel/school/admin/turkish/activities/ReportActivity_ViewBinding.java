/*
 * Connects ReportActivity's ButterKnife-annotated fields and click handlers to views in its
 * layout. The constructor looks up each required view under a root view and assigns it to the
 * matching activity field. It also attaches click listeners to the back image and the select
 * button that call Fun_Finish_Activity and Fun_Select_Report. unbind undoes all of this once by
 * nulling the fields and removing the listeners.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0a0186;

  private View view7f0a00d8;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    target.recycler_report = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recycler_report'", RecyclerView.class);
    target.swipeRefreshReport = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_report, "field 'swipeRefreshReport'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectStudent, "method 'Fun_Select_Report'");
    view7f0a00d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Select_Report();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report = null;
    target.recycler_report = null;
    target.swipeRefreshReport = null;
    target.toolbar = null;

    // Removing the listeners drops their references to the activity held by the views.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d8.setOnClickListener(null);
    view7f0a00d8 = null;
  }
}
