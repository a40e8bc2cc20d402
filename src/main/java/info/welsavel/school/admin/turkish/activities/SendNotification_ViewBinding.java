/*
 * Binds SendNotification's toolbar and list fields and its finish click handler to the views under
 * a root, and releases them in unbind. The single-argument form takes the window's decor view as
 * the root.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class SendNotification_ViewBinding implements Unbinder {
  private SendNotification target;

  /**
   * Kept so unbind can take the click listener off the finish view.
   */
  private View view7f0a0151;

  public SendNotification_ViewBinding(SendNotification target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendNotification_ViewBinding(final SendNotification target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_send_notification = Utils.findRequiredViewAsType(source, R.id.recycler_send_notification, "field 'recycler_send_notification'", RecyclerView.class);
    // Throws if there is no view with this id under the root; the quoted text names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.finish, "method 'Finish'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Finish();
      }
    });
  }

  @Override
  public void unbind() {
    SendNotification target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler_send_notification = null;

    // The anonymous listener holds the activity, so removing it drops that reference from the
    // view.
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
  }
}
