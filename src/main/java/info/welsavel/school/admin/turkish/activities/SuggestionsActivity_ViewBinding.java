/*
 * Connects SuggestionsActivity's @BindView fields and its image_back click handler to views found
 * under a root view, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so setContentView must already have run.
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

public class SuggestionsActivity_ViewBinding implements Unbinder {
  private SuggestionsActivity target;

  private View viewImageBack;

  public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionsActivity_ViewBinding(final SuggestionsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has a different type.
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", TextView.class);
    target.recycler_suggestion = Utils.findRequiredViewAsType(source, R.id.recycler_suggestion, "field 'recycler_suggestion'", RecyclerView.class);
    target.swipeRefreshSuggestion = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_suggestion, "field 'swipeRefreshSuggestion'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    viewImageBack = view;
    // The debouncing listener drops taps that follow another too closely, so a double tap calls
    // Fun_Finish_Activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionsActivity target = this.target;
    // Binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestion = null;
    target.recycler_suggestion = null;
    target.swipeRefreshSuggestion = null;
    target.toolbar = null;

    // Removing the listener drops the view's reference to the activity.
    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
