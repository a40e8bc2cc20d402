/*
 * Binds the exam row holder's view fields to the views with matching ids inside one inflated row,
 * and later clears them. The constructor looks up ten views under the source view and casts each
 * one to its field's type. unbind sets the same ten fields back to null and drops the holder. Each
 * instance can be unbound only once, because a second call finds no holder and throws.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.welsavel.school.admin.turkish.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RecyclerExamAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private RecyclerExamAdapter.MyViewHolder target;

    /**
     * Every lookup is required. If the row layout lacks one of these ids, or the view there has
     * another type, the lookup throws, and the quoted description names the field that failed.
     */
    public RecyclerExamAdapter$MyViewHolder_ViewBinding(RecyclerExamAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.Date_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Date_Ready_Exam, "field 'Date_Ready_Exam'", TextView.class);
        target.Title_Ready_Exam = Utils.findRequiredViewAsType(source, R.id.Title_Ready_Exam, "field 'Title_Ready_Exam'", TextView.class);
        target.Name_User_Exam = Utils.findRequiredViewAsType(source, R.id.Name_User_Exam, "field 'Name_User_Exam'", TextView.class);
        target.Class_And_Section_Exam = Utils.findRequiredViewAsType(source, R.id.Class_And_Section_Exam, "field 'Class_And_Section_Exam'", TextView.class);
        target.Material_Exam = Utils.findRequiredViewAsType(source, R.id.Material_Exam, "field 'Material_Exam'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
        target.btnActive = Utils.findRequiredViewAsType(source, R.id.btnActive, "field 'btnActive'", ImageButton.class);
        target.btn_view_Quastion = Utils.findRequiredViewAsType(source, R.id.btn_view_Quastion, "field 'btn_view_Quastion'", FancyButton.class);
        target.btn_view_Answer = Utils.findRequiredViewAsType(source, R.id.btn_view_Answer, "field 'btn_view_Answer'", FancyButton.class);
    }

    @Override
    public void unbind() {
        RecyclerExamAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the holder once unbind returns.
        this.target = null;

        target.Date_Ready_Exam = null;
        target.Title_Ready_Exam = null;
        target.Name_User_Exam = null;
        target.Class_And_Section_Exam = null;
        target.Material_Exam = null;
        target.btnDelete = null;
        target.btnEdit = null;
        target.btnActive = null;
        target.btn_view_Quastion = null;
        target.btn_view_Answer = null;
    }
}
