/*
 * Connects a ConditionsActivity to its layout. The constructor fills the activity's webView field
 * and makes taps on the facebook and instagram views call Open_Facebook and Open_Instagram; unbind
 * releases all of it again. The two click views are kept in fields only so that unbind can detach
 * their listeners.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class ConditionsActivity_ViewBinding implements Unbinder {
  private ConditionsActivity target;

  private View view7f0a014b;

  private View view7f0a019a;

  /**
   * With no source view given, lookups search the whole window's decor view, so the activity's
   * content view must already be set.
   */
  public ConditionsActivity_ViewBinding(ConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConditionsActivity_ViewBinding(final ConditionsActivity target, View source) {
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
    ConditionsActivity target = this.target;
    // A second unbind throws instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
  }
}
