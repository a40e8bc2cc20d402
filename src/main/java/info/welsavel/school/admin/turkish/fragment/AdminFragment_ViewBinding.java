/*
 * ButterKnife binder for AdminFragment: the constructor looks up the layout's views into the
 * fragment's fields and wires the add button's click to Fun_Add_Admin_Activity, and unbind undoes
 * both.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  private View btnAddAdminView;

  public AdminFragment_ViewBinding(AdminFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the ID or the view has another type, so a
    // mismatched layout fails at bind time.
    target.admin = Utils.findRequiredViewAsType(source, R.id.admin, "field 'admin'", TextView.class);
    target.recycler_admin = Utils.findRequiredViewAsType(source, R.id.recycler_admin, "field 'recycler_admin'", RecyclerView.class);
    target.swipeRefreshAdmin = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_admin, "field 'swipeRefreshAdmin'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_add_admin, "field 'btn_add_admin' and method 'Fun_Add_Admin_Activity'");
    target.btn_add_admin = Utils.castView(view, R.id.btn_add_admin, "field 'btn_add_admin'", ImageButton.class);
    btnAddAdminView = view;
    // The debouncing listener drops further clicks until the first has been handled, so a double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Add_Admin_Activity();
      }
    });
  }

  @Override
  public void unbind() {
    AdminFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.admin = null;
    target.recycler_admin = null;
    target.swipeRefreshAdmin = null;
    target.btn_add_admin = null;

    btnAddAdminView.setOnClickListener(null);
    btnAddAdminView = null;
  }
}
