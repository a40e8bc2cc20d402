/*
 * Each row's text field writes into Value_Group_Mark at its position through a TextWatcher that is
 * swapped on every bind, and the array is restored into the field when a row is recycled. Tapping
 * save copies every student id and mark text into postParamSecond, then
 * RecyclerAbsenceAdapter.Fun_Confirm asks for confirmation and, on "yes", Fun_Mark_Add adds the
 * header with month and Active_Mark and sends it through RecyclerAbsenceAdapter.Fun_Send. add()
 * must grow the array alongside the list, since both binding and saving index it by position.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllStudent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One mark field per student of the chosen class and section, followed by a footer row whose save
 * button sends the whole sheet for the chosen material, month and date.
 */
public class RecyclerAddMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // define two view types
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 1;

    private Typeface typeface;
    private Context context;
    private SessionManager session;
    // store the list that passed from adapting activity
    private List<AllStudent> ListStudent;
    /**
     * Filter values fixed at construction and sent unchanged in every save's header; Active_Mark
     * is passed through as given.
     */
    private int ID_Class, ID_Section, ID_Material, ID_Month, Active_Mark;
    private String Date_Mark;
    /**
     * Rebuilt on each save tap and read by Fun_Mark_Add once "yes" is chosen.
     */
    private JsonArray postParamSecond;
    /**
     * Per-row mark text indexed like ListStudent, sent to the server as entered ("" while the
     * field is empty).
     */
    private String[] Value_Group_Mark;

    public RecyclerAddMarkAdapter(Context context, ArrayList<AllStudent> ListStudent, int ID_Class, int ID_Section, int ID_Material, int ID_Month, String Date_Mark, int Active_Mark) {
        this.context = context;
        this.ListStudent = ListStudent;
        this.ID_Class = ID_Class;
        this.ID_Section = ID_Section;
        this.ID_Material = ID_Material;
        this.ID_Month = ID_Month;
        this.Date_Mark = Date_Mark;
        this.Active_Mark = Active_Mark;
        // Filling with "" means an untouched row shows an empty field and is sent as an empty
        // string rather than null.
        this.Value_Group_Mark = new String[ListStudent.size()];
        Arrays.fill(Value_Group_Mark, "");
        this.session = new SessionManager(context);
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(inflater.inflate(R.layout.add_mark_list_row, parent, false));
        }
        // The footer reuses the absence screen's footer layout.
        return new FooterViewHolder(inflater.inflate(R.layout.absence_footer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).btnSave.setOnClickListener(v -> {
                // A fresh array per tap rebuilds all rows from the current texts; the marks are
                // sent as typed, with no number check here.
                postParamSecond = new JsonArray();
                for (int i = 0; i < ListStudent.size(); i++) {
                    JsonObject postParam_Second_Object = new JsonObject();
                    postParam_Second_Object.addProperty("ID_Student", ListStudent.get(i).getID_Student());
                    postParam_Second_Object.addProperty("Value_Group_Mark", Value_Group_Mark[i]);
                    postParamSecond.add(postParam_Second_Object);
                }
                RecyclerAbsenceAdapter.Fun_Confirm(context, typeface, this::Fun_Mark_Add);
            });
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holderItem = (ItemViewHolder) holder;
            holderItem.FullName_Student.setText(ListStudent.get(position).getFullname_Student());

            // drop the watcher of a recycled row before its text is replaced
            if (holderItem.valueWatcher != null) {
                // Without this, setText below would fire the old watcher, which still holds the
                // previous position and would copy this student's text over the other student's
                // mark.
                holderItem.Input_Value_Mark.removeTextChangedListener(holderItem.valueWatcher);
            }
            // Restores what was typed for this student, or "" if nothing was.
            holderItem.Input_Value_Mark.setText(Value_Group_Mark[position]);

            holderItem.valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke overwrites the stored text for this position, so the array
                    // always matches the field.
                    Value_Group_Mark[position] = holderItem.Input_Value_Mark.getText().toString();
                }
            };
            // Attached only after setText, so restoring the text does not count as an edit.
            holderItem.Input_Value_Mark.addTextChangedListener(holderItem.valueWatcher);
        }
    }

    /**
     * Posts {"items": {class, section, material, month, date, active, school, user}, "item":
     * [{"ID_Student", "Value_Group_Mark"}, ...]}.
     */
    private void Fun_Mark_Add() {
        JsonObject postParam_First = new JsonObject();
        postParam_First.addProperty("ID_Class", ID_Class);
        postParam_First.addProperty("ID_Section", ID_Section);
        postParam_First.addProperty("ID_Material", ID_Material);
        postParam_First.addProperty("ID_Month", ID_Month);
        postParam_First.addProperty("Date_Mark", Date_Mark);
        postParam_First.addProperty("Active_Mark", Active_Mark);
        postParam_First.addProperty("ID_School", session.Get_Id_School());
        postParam_First.addProperty("ID_User", session.Get_Id_User());

        Gson gson = new Gson();
        JsonObject postParams = new JsonObject();
        postParams.add("items", gson.toJsonTree(postParam_First));
        postParams.add("item", gson.toJsonTree(postParamSecond));

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        RecyclerAbsenceAdapter.Fun_Send(context, "جاري إضافة درجات الطلاب الرجاء الانتظار ...", service.Add_Mark_For_All_Student(postParams));
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return ListStudent.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For four students, positions 0 to 3 are rows and position 4 is the footer.
        if (position == ListStudent.size()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public void add(List<AllStudent> data) {
        int oldSize = ListStudent.size();
        // The list is the caller's, kept by reference in the constructor.
        ListStudent.addAll(data);
        // the new students start with an empty field
        Value_Group_Mark = Arrays.copyOf(Value_Group_Mark, ListStudent.size());
        // copyOf pads the new slots with null, so they are filled with "": with 3 old and 2 new
        // students, indices 3 and 4 become "".
        Arrays.fill(Value_Group_Mark, oldSize, ListStudent.size(), "");
        notifyDataSetChanged();
    }

    // ViewHolder class for items in the list
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView FullName_Student;
        CustomEditText Input_Value_Mark;
        // watcher currently attached to Input_Value_Mark
        TextWatcher valueWatcher;

        ItemViewHolder(View itemView) {
            super(itemView);
            FullName_Student = itemView.findViewById(R.id.FullName_Student);
            Input_Value_Mark = itemView.findViewById(R.id.Input_Value_Mark);
            FullName_Student.setTypeface(typeface);
        }
    }

    // ViewHolder class for the footer in the list
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        ImageButton btnSave;

        FooterViewHolder(View itemView) {
            super(itemView);
            btnSave = itemView.findViewById(R.id.btnSave);
        }
    }
}
