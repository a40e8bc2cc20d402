/*
 * Connects EditNotificationActivity's toolbar, title box, switch and label to views found by id.
 * It also sends taps on image_back and btnSave to Fun_Finish_Activity and Fun_Save. The two
 * clickable views are kept in private fields only so unbind can remove their listeners. unbind
 * also nulls every bound field and throws if called twice. With the one-argument constructor the
 * lookups search the window's decor view, so the content view must be set first.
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

public class EditNotificationActivity_ViewBinding implements Unbinder {
  private EditNotificationActivity target;

  private View view7f0a0186;

  private View view7f0a00d7;

  public EditNotificationActivity_ViewBinding(EditNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNotificationActivity_ViewBinding(final EditNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.Input_Title_Notification = Utils.findRequiredViewAsType(source, R.id.Input_Title_Notification, "field 'Input_Title_Notification'", CustomEditText.class);
    target.Input_Active_Notification = Utils.findRequiredViewAsType(source, R.id.Input_Active_Notification, "field 'Input_Active_Notification'", SwitchCompat.class);
    target.Text_Active = Utils.findRequiredViewAsType(source, R.id.Text_Active, "field 'Text_Active'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Finish_Activity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'Fun_Save'");
    view7f0a00d7 = view;
    // The debouncing listener ignores taps until the main thread has run its reset, so a quick
    // double tap on save starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because Fun_Save takes a View parameter.
        target.Fun_Save(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNotificationActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.Input_Title_Notification = null;
    target.Input_Active_Notification = null;
    target.Text_Active = null;

    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
  }
}
