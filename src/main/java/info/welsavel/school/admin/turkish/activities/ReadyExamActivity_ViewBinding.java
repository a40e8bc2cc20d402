/*
 * Connects a ReadyExamActivity's four view fields to the views in its layout and sends clicks on
 * the back image and the add-exam button to its methods, then undoes both in unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup is required and throws if the id is missing or the view has the wrong type. The
 * two clicked views are kept in view7f0a0186 and view7f0a00d0 so that unbind can remove their
 * listeners.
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

public class ReadyExamActivity_ViewBinding implements Unbinder {
    private ReadyExamActivity target;

    private View view7f0a0186;
    private View view7f0a00d0;

    public ReadyExamActivity_ViewBinding(ReadyExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadyExamActivity_ViewBinding(final ReadyExamActivity target, View source) {
        this.target = target;

        View view;
        target.exam = Utils.findRequiredViewAsType(source, R.id.exam, "field 'exam'", TextView.class);
        target.recycler_exam = Utils.findRequiredViewAsType(source, R.id.recycler_exam, "field 'recycler_exam'", RecyclerView.class);
        target.swipeRefreshExam = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_exam, "field 'swipeRefreshExam'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Neither clickable view has a field in the activity; each is looked up only to attach its
        // handler.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'Fun_Finish_Activity'");
        view7f0a0186 = view;
        // Debounced listeners let only one click in a burst through, so a double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fun_Finish_Activity();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddExam, "method 'Fun_Add_Exam'");
        view7f0a00d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Fun_Add_Exam();
            }
        });
    }

    @Override
    public void unbind() {
        ReadyExamActivity target = this.target;
        // Makes a second unbind fail at once, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exam = null;
        target.recycler_exam = null;
        target.swipeRefreshExam = null;
        target.toolbar = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view7f0a0186.setOnClickListener(null);
        view7f0a0186 = null;
        view7f0a00d0.setOnClickListener(null);
        view7f0a00d0 = null;
    }
}
