/*
 * Connects AddNotificationActivity to its layout. The constructor finds the toolbar, title input,
 * switch and label and stores them in the activity's fields. It wires the back image and save
 * button to the activity's click methods. The two click views are kept in fields so unbind can
 * remove their listeners. unbind can run only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class AddNotificationActivity_ViewBinding implements Unbinder {
  private AddNotificationActivity target;

  /**
   * Holds the back image so unbind can detach its listener.
   */
  private View view7f0a0186;

  /**
   * Holds the save button so unbind can detach its listener.
   */
  private View view7f0a00d7;

  public AddNotificationActivity_ViewBinding(AddNotificationActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AddNotificationActivity_ViewBinding(final AddNotificationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, so the layout must hold all
    // of these IDs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Notification = Utils.findRequiredViewAsType(source, R.id.Input_Title_Notification, "field 'Input_Title_Notification'", CustomEditText.class);
    target.Input_Active_Notification = Utils.findRequiredViewAsType(source, R.id.Input_Active_Notification, "field 'Input_Active_Notification'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, which
    // limits repeat saves from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, since Fun_Save takes a View.
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Notification = null;
    target.Input_Active_Notification = null;
    target.Text_Active = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
