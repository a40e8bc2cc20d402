/*
 * Connects DutyActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id in the given root view, stores it in the activity, and
 * attaches click listeners that call the activity's handlers. unbind reverses this by clearing the
 * fields and listeners, and can run only once.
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

public class DutyActivity_ViewBinding implements Unbinder {
	private DutyActivity target;

	/**
	 * The clicked views are kept so that unbind can detach their listeners.
	 */
	private View view7f0a0186;
	private View view7f0a00cf;

	public DutyActivity_ViewBinding(DutyActivity target) {
		// With no root given, the activity window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}

	public DutyActivity_ViewBinding(final DutyActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws naming the field or method when the id is missing from the layout.
		target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", TextView.class);
		target.recycler_duty =
			Utils.findRequiredViewAsType(source, R.id.recycler_duty, "field 'recycler_duty'",
				RecyclerView.class);
		target.swipeRefreshDuty =
			Utils.findRequiredViewAsType(source, R.id.swipe_refresh_duty, "field 'swipeRefreshDuty'",
				SwipeRefreshLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
			Toolbar.class);
		view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
		view7f0a0186 = view;
		// Debounced listener, so quickly repeated clicks don't each call the handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.Fun_Finish_Activity();
			}
		});
		view =
			Utils.findRequiredView(source, R.id.btnAddDuty, "method 'Fun_Add_Duty'");
		view7f0a00cf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.Fun_Add_Duty();
			}
		});
	}

	@Override
	public void unbind() {
		DutyActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.duty = null;
		target.recycler_duty = null;
		target.swipeRefreshDuty = null;
		target.toolbar = null;

		view7f0a0186.setOnClickListener(null);
		view7f0a0186 = null;
		view7f0a00cf.setOnClickListener(null);
		view7f0a00cf = null;
	}
}
