/*
 * Connects a DisplayAbsenceActivity to its layout. The constructor fills the absence,
 * recycler_display_absence, swipeRefreshDisplayAbsence and toolbar fields. It also routes taps on
 * image_back and btnAddAbsence to Fun_Finish_Activity and Fun_Add_Display_Absence. Each lookup
 * fails if its id is missing or the view has another type, so the layout and these fields must
 * agree. unbind nulls the fields and detaches both listeners.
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

public class DisplayAbsenceActivity_ViewBinding implements Unbinder {
  private DisplayAbsenceActivity target;

  private View view7f0a0186;

  private View view7f0a00ce;

  public DisplayAbsenceActivity_ViewBinding(DisplayAbsenceActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first;
    // onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DisplayAbsenceActivity_ViewBinding(final DisplayAbsenceActivity target, View source) {
    this.target = target;

    View view;
    target.absence = Utils.findRequiredViewAsType(source, R.id.absence, "field 'absence'", TextView.class);
    target.recycler_display_absence = Utils.findRequiredViewAsType(source, R.id.recycler_display_absence, "field 'recycler_display_absence'", RecyclerView.class);
    target.swipeRefreshDisplayAbsence = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_display_absence, "field 'swipeRefreshDisplayAbsence'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on back
    // or add acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddAbsence, "method 'Fun_Add_Display_Absence'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Add_Display_Absence();
      }
    });
  }

  @Override
  public void unbind() {
    DisplayAbsenceActivity target = this.target;
    // Bindings can be released only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.absence = null;
    target.recycler_display_absence = null;
    target.swipeRefreshDisplayAbsence = null;
    target.toolbar = null;

    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
  }
}
