/*
 * Connects an AboutSchoolActivity to its layout. The constructor finds the web view and the
 * Facebook and Instagram buttons in the given root view. It assigns the web view to the activity
 * and routes each button's clicks, through a debouncing listener, to the activity's Open_Facebook
 * or Open_Instagram. unbind works once: it nulls the activity's web view field and removes both
 * listeners, and a second call throws IllegalStateException.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class AboutSchoolActivity_ViewBinding implements Unbinder {
  private AboutSchoolActivity target;

  /**
   * Held so unbind can remove the Facebook button's listener; the next field does the same for the
   * Instagram button.
   */
  private View view7f0a014b;

  private View view7f0a019a;

  public AboutSchoolActivity_ViewBinding(AboutSchoolActivity target) {
    // Takes the window's decor view as the root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutSchoolActivity_ViewBinding(final AboutSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.facebook, "method 'Open_Facebook'");
    view7f0a014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Open_Facebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "method 'Open_Instagram'");
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Open_Instagram();
      }
    });
  }

  @Override
  public void unbind() {
    AboutSchoolActivity target = this.target;
    // The target is nulled on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
  }
}
