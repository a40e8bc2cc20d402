/*
 * Connects SelectActivity's four JRSpinner fields and its Next button handler to views in the
 * layout. The constructor looks up each required view and makes a btnNext click call Fun_Next.
 * unbind clears the fields and the listener, and it can run only once.
 */
package info.welsavel.school.admin.turkish.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

import jrizani.jrspinner.JRSpinner;

public class SelectActivity_ViewBinding implements Unbinder {
  private SelectActivity target;

  private View view7f0a00d5;

  public SelectActivity_ViewBinding(SelectActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    target.Name_Class = Utils.findRequiredViewAsType(source, R.id.Name_Class, "field 'Name_Class'", JRSpinner.class);
    target.Name_Section = Utils.findRequiredViewAsType(source, R.id.Name_Section, "field 'Name_Section'", JRSpinner.class);
    target.Name_Material = Utils.findRequiredViewAsType(source, R.id.Name_Material, "field 'Name_Material'", JRSpinner.class);
    target.Name_Month = Utils.findRequiredViewAsType(source, R.id.Name_Month, "field 'Name_Month'", JRSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'Fun_Next'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because Fun_Next takes a View parameter.
        target.Fun_Next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    // Throws on a second call, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Name_Class = null;
    target.Name_Section = null;
    target.Name_Material = null;
    target.Name_Month = null;

    // Removing the listener drops the button's reference to the activity.
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
  }
}
