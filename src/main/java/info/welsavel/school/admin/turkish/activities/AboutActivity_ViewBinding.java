/*
 * Connects an AboutActivity to its layout. The constructor looks up the web view and the Facebook
 * and Instagram buttons in the given root view. It stores the web view on the activity and sends
 * each button's clicks, through a debouncing listener, to the matching open method. unbind
 * reverses this exactly once, clearing the activity's field and both listeners.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the Facebook button's listener; the Instagram button is held the
   * same way in the next field.
   */
  private View view7f0a014b;

  private View view7f0a019a;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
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
    AboutActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
  }
}
