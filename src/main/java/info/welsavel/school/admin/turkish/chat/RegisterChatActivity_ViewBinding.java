/*
 * Wires a RegisterChatActivity to its layout. The constructor finds the toolbar, two linear
 * layouts, the phone input and the PIN input and stores them in the activity's fields. It then
 * attaches debounced click listeners to four views, and each listener calls back into the
 * activity. The clicked views are kept so unbind can detach their listeners and clear the
 * activity's fields. Binding must finish before any bound field is used, and unbind can run only
 * once.
 */
package info.welsavel.school.admin.turkish.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

public class RegisterChatActivity_ViewBinding implements Unbinder {
  private RegisterChatActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the three fields below serve the
   * same purpose.
   */
  private View view7f0a00d9;

  private View view7f0a00d6;

  private View view7f0a00d5;

  private View view7f0a0186;

  @UiThread
  public RegisterChatActivity_ViewBinding(RegisterChatActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterChatActivity_ViewBinding(final RegisterChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.LinearLayout1 = Utils.findRequiredViewAsType(source, R.id.LinearLayout1, "field 'LinearLayout1'", LinearLayout.class);
    target.LinearLayout2 = Utils.findRequiredViewAsType(source, R.id.LinearLayout2, "field 'LinearLayout2'", LinearLayout.class);
    target.Input_Phone_Number = Utils.findRequiredViewAsType(source, R.id.Input_Phone_Number, "field 'Input_Phone_Number'", CustomEditText.class);
    target.Input_Verify_Phone_Number = Utils.findRequiredViewAsType(source, R.id.Input_Verify_Phone_Number, "field 'Input_Verify_Phone_Number'", PinView.class);
    // The same local view variable is reused for each of the four click targets, and each target
    // is also copied into its own field before its listener is set.
    view = Utils.findRequiredView(source, R.id.btnVerification, "method 'Fun_Verify_Phone_Number'");
    view7f0a00d9 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Verify_Phone_Number(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResend, "method 'Fun_Resend_Code'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Resend_Code(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'Fun_Next'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Fun_Next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
    view7f0a0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back handler takes no argument, so the clicked view is not passed on.
        target.Fun_Finish_Activity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterChatActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.LinearLayout1 = null;
    target.LinearLayout2 = null;
    target.Input_Phone_Number = null;
    target.Input_Verify_Phone_Number = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a0186.setOnClickListener(null);
    view7f0a0186 = null;
  }
}
