/*
 * Connects SelectReportActivity's annotated view fields and its back-button handler to the views
 * under a given root, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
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

public class SelectReportActivity_ViewBinding implements Unbinder {
  private SelectReportActivity target;

  /**
   * Held only so unbind can detach the click listener from the back button.
   */
  private View view7f0a0186;

  public SelectReportActivity_ViewBinding(SelectReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectReportActivity_ViewBinding(final SelectReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root; the quoted text names the field in
    // that error.
    target.students = Utils.findRequiredViewAsType(source, R.id.students, "field 'students'", TextView.class);
    target.recycler_student = Utils.findRequiredViewAsType(source, R.id.recycler_student, "field 'recycler_student'", RecyclerView.class);
    target.swipeRefreshStudent = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_student, "field 'swipeRefreshStudent'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
  }

  @Override
  public void unbind() {
    SelectReportActivity target = this.target;
    // unbind may run only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.students = null;
    target.recycler_student = null;
    target.swipeRefreshStudent = null;
    target.toolbar = null;

    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
  }
}
