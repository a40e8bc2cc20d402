/*
 * Connects a NotificationActivity's view fields to the views in its layout, sends clicks on two
 * views to its methods, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. Each lookup is
 * required and throws if the id is missing or the view has the wrong type. view7f0a00db and
 * view7f0a0186 keep the clicked views so unbind can remove their listeners, and unbind can run
 * only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private NotificationActivity target;

    private View view7f0a00db;
    private View view7f0a0186;

    public NotificationActivity_ViewBinding(NotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", TextView.class);
        target.recycler_notification = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'recycler_notification'", RecyclerView.class);
        target.swipeRefreshNotification = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_notification, "field 'swipeRefreshNotification'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The add button is both stored in a field and given a click handler, so a single lookup
        // serves both, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_add_notification, "field 'btn_add_notification' and method 'Fun_Add_Notification'");
        target.btn_add_notification = Utils.castView(view, R.id.btn_add_notification, "field 'btn_add_notification'", ImageButton.class);
        view7f0a00db = view;
        // DebouncingOnClickListener passes only one click through when several arrive in a burst,
        // so a double tap does not call Fun_Add_Notification twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fun_Add_Notification();
            }
        });
        // image_back has no field in the activity; it is looked up only to attach the finish
        // handler.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
        view7f0a0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fun_Finish_Activity();
            }
        });
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // A second call fails loudly instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifications = null;
        target.recycler_notification = null;
        target.swipeRefreshNotification = null;
        target.toolbar = null;
        target.btn_add_notification = null;

        // Listeners are removed because the anonymous listeners hold the activity as target and
        // would otherwise keep it reachable through the views.
        view7f0a00db.setOnClickListener(null);
        view7f0a00db = null;
        view7f0a0186.setOnClickListener(null);
        view7f0a0186 = null;
    }
}
