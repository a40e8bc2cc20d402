/*
 * Connects DisplayAdminFragment's view fields to views found in a root view and sends debounced
 * taps on the add-admin button to Fun_Add_Admin_Activity. The constructor does all lookups and
 * wiring at once, and unbind undoes them. Unbind may run only once for each binding, because a
 * second call throws.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class DisplayAdminFragment_ViewBinding implements Unbinder {
    private DisplayAdminFragment target;

    /**
     * Holds the add-admin button so that unbind can remove the click listener that the constructor
     * set on it.
     */
    private View view7f0a00da;

    public DisplayAdminFragment_ViewBinding(final DisplayAdminFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails while binding if source has no view with this id, so a layout
        // missing one of these views fails at once and not on a later access.
        target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
        target.recycler_admin = Utils.findRequiredViewAsType(source, R.id.recycler_admin, "field 'recycler_admin'", RecyclerView.class);
        target.swipeRefreshAdmin = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_admin, "field 'swipeRefreshAdmin'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_admin, "method 'Fun_Add_Admin_Activity'");
        view7f0a00da = view;
        // The debouncing listener ignores taps that follow too closely after the last one, so a
        // quick burst of taps runs Fun_Add_Admin_Activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fun_Add_Admin_Activity();
            }
        });
    }

    @Override
    public void unbind() {
        DisplayAdminFragment target = this.target;
        // Clearing target before anything else marks the binding as used up, so a second call
        // throws here and does not touch null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.admin = null;
        target.recycler_admin = null;
        target.swipeRefreshAdmin = null;

        // The anonymous listener keeps a reference to the final target parameter, so removing it
        // lets the button drop its reference to the fragment.
        view7f0a00da.setOnClickListener(null);
        view7f0a00da = null;
    }
}
