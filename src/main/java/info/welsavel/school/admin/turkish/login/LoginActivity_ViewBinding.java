/*
 * Connects LoginActivity's two text fields and its login button to views found by id in the given
 * root, routing button clicks to Fun_Login; unbind reverses all of it.
 */
package info.welsavel.school.admin.turkish.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected and rejected.
   */
  private LoginActivity target;

  /**
   * Holds the button only so unbind can remove its click listener.
   */
  private View view22c2;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.Input_Username = Utils.findRequiredViewAsType(source, R.id.Input_Username, "field 'Input_Username'", TextInputEditText.class);
    target.Input_Password = Utils.findRequiredViewAsType(source, R.id.Input_Password, "field 'Input_Password'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'Fun_Login'");
    view22c2 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, which limits
    // duplicate login requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Fun_Login(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Input_Username = null;
    target.Input_Password = null;

    view22c2.setOnClickListener(null);
    view22c2 = null;
  }
}
