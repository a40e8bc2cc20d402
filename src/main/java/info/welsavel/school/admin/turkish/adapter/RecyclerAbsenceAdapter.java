/*
 * Rows are bound from Value_Group_Absence, which the constructor sizes to the student list and
 * each row's radio listener updates by position. Tapping the footer's save button copies every
 * choice into postParamSecond and then asks for confirmation; only on "yes" does Fun_Absence_Add
 * wrap those rows with the class, section, material, date, school and user header and pass the
 * request to Fun_Send. add() must keep the array the same length as the list, because binding and
 * saving both index it by position. The static Fun_Confirm and Fun_Send are also called by
 * RecyclerAddMarkAdapter.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllStudent;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One row per student of the chosen class and section to mark presence, absence or sick leave,
 * followed by a footer row whose save button sends the whole sheet for the chosen material and
 * date.
 */
public class RecyclerAbsenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // define two view types
    private static final int TYPE_ITEM = 2;
    /**
     * The two view-type numbers only need to differ; getItemViewType returns this one for the
     * single position past the last student.
     */
    private static final int TYPE_FOOTER = 1;

    private Typeface typeface;

    private Context context;
    private SessionManager session;
    // store the list that passed from adapting activity
    private List<AllStudent> ListStudent;
    /**
     * Filter values fixed at construction and sent unchanged in the header object of every save.
     */
    private int ID_Class, ID_Section, ID_Material;
    private String Date_Absence;
    /**
     * Built by the save click and read by Fun_Absence_Add after the confirm, so it holds the
     * choices as they were when save was tapped, not when "yes" was tapped; it stays null until
     * the first click.
     */
    private JsonArray postParamSecond;
    /**
     * Per-row selection indexed like ListStudent: 1 presence, 2 absent, 3 sick leave, 0 while no
     * button of the row is checked.
     */
    private int[] Value_Group_Absence;

    /**
     * The list is kept by reference, not copied, so add() appends to the same list the caller
     * passed in.
     */
    public RecyclerAbsenceAdapter(Context context, ArrayList<AllStudent> ListStudent, int ID_Class, int ID_Section, int ID_Material, String Date_Absence) {
        this.context = context;
        this.ListStudent = ListStudent;
        this.ID_Class = ID_Class;
        this.ID_Section = ID_Section;
        this.ID_Material = ID_Material;
        this.Date_Absence = Date_Absence;
        // A new int array is all zeros, so every student starts with no choice and is sent as 0
        // unless marked.
        this.Value_Group_Absence = new int[ListStudent.size()];
        this.session = new SessionManager(context);
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(inflater.inflate(R.layout.absence_list_row, parent, false));
        }
        return new FooterViewHolder(inflater.inflate(R.layout.absence_footer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The branch depends on the holder's class, which onCreateViewHolder chose from
        // getItemViewType for this position.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).btnSave.setOnClickListener(v -> {
                // A fresh array on each tap rebuilds the rows from the current choices instead of
                // appending to a previous attempt; for three students marked 1, 2 and untouched it
                // holds three objects with values 1, 2 and 0.
                postParamSecond = new JsonArray();
                for (int i = 0; i < ListStudent.size(); i++) {
                    JsonObject postParam_Second_Object = new JsonObject();
                    postParam_Second_Object.addProperty("ID_Student", ListStudent.get(i).getID_Student());
                    postParam_Second_Object.addProperty("Value_Group_Absence", Value_Group_Absence[i]);
                    postParamSecond.add(postParam_Second_Object);
                }
                // Fun_Absence_Add runs only if "yes" is chosen; "no" cancels the dialog and
                // nothing is sent.
                Fun_Confirm(context, typeface, this::Fun_Absence_Add);
            });
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.FullName_Student.setText(ListStudent.get(position).getFullname_Student());

            // detach the listener of a recycled row before restoring its selection
            itemViewHolder.radio_group_absence.setOnCheckedChangeListener(null);
            // With the listener detached, setChecked cannot write into the array; the final else
            // clears the group so a recycled row does not keep the previous student's button.
            if (Value_Group_Absence[position] == 1)
                itemViewHolder.radioPresence.setChecked(true);
            else if (Value_Group_Absence[position] == 2)
                itemViewHolder.radioAbsent.setChecked(true);
            else if (Value_Group_Absence[position] == 3)
                itemViewHolder.radio_Sick_leave.setChecked(true);
            else
                itemViewHolder.radio_group_absence.clearCheck();

            // The lambda keeps this bind's position, so a tap writes to the student shown in the
            // row; any id outside the three cases, such as -1 from a cleared group, leaves the
            // value as it was.
            itemViewHolder.radio_group_absence.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                switch (checkedId) {
                    case R.id.radioPresence:
                        Value_Group_Absence[position] = 1;
                        break;

                    case R.id.radioAbsent:
                        Value_Group_Absence[position] = 2;
                        break;

                    case R.id.radio_Sick_leave:
                        Value_Group_Absence[position] = 3;
                        break;
                }
            });
        }
    }

    /**
     * Posts {"items": {class, section, material, date, school, user}, "item": [{"ID_Student",
     * "Value_Group_Absence"}, ...]}.
     */
    private void Fun_Absence_Add() {
        // Header fields; the two session ids name the school and the signed-in user.
        JsonObject postParam_First = new JsonObject();
        postParam_First.addProperty("ID_Class", ID_Class);
        postParam_First.addProperty("ID_Section", ID_Section);
        postParam_First.addProperty("ID_Material", ID_Material);
        postParam_First.addProperty("Date_Absence", Date_Absence);
        postParam_First.addProperty("ID_School", session.Get_Id_School());
        postParam_First.addProperty("ID_User", session.Get_Id_User());

        Gson gson = new Gson();
        JsonObject postParams = new JsonObject();
        postParams.add("items", gson.toJsonTree(postParam_First));
        postParams.add("item", gson.toJsonTree(postParamSecond));

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        // Fun_Send enqueues the call, so the request goes out only from there, behind its progress
        // dialog.
        Fun_Send(context, "جاري إضافة غيابات الطلاب الرجاء الانتظار ...", service.Absence_Add_For_All_Student(postParams));
    }

    /**
     * Asks R.string.confirm_data in the app's right-to-left dialog and runs onYes on "yes". The
     * add-mark sheet asks the same way.
     */
    static void Fun_Confirm(Context context, Typeface typeface, Runnable onYes) {
        // The dialog's window is set to right-to-left and given the animation style before show(),
        // so it appears with both.
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(R.string.confirm_data)
                .setPositiveButton(R.string.yes, (dialog, which) -> onYes.run())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        AlertDialog dialog = alert.create();
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_animation;
        // The message and button views are looked up only after show(), once the dialog has built
        // them, and then given the app's font.
        dialog.show();
        TextView textView = dialog.findViewById(android.R.id.message);
        Button btn1 = Objects.requireNonNull(dialog.getWindow()).findViewById(android.R.id.button1);
        Button btn2 = dialog.getWindow().findViewById(android.R.id.button2);
        btn1.setTypeface(typeface);
        btn2.setTypeface(typeface);
        textView.setTypeface(typeface);
    }

    /**
     * Sends a sheet behind a non-cancelable progress dialog that both callbacks dismiss; success 1
     * shows the server's message and closes the screen (context must be the activity), and an HTTP
     * error with no body shows the network error. The add-mark sheet is sent the same way.
     */
    static void Fun_Send(Context context, String waitMessage, Call<ItemsMessage> call) {
        // Wrapping the context in CustomFontDialog styles the progress dialog without changing the
        // caller's theme.
        ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.CustomFontDialog));
        pDialog.setMessage(waitMessage);
        pDialog.setIndeterminate(true);
        // Not cancelable, so the screen stays blocked until one of the callbacks dismisses it and
        // the sheet cannot be sent twice meanwhile.
        pDialog.setCancelable(false);
        pDialog.show();

        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // Only success 1 closes the screen; any other success value shows the server's
                // message and keeps the sheet open so it can be sent again.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    ((Activity) context).finish();
                } else {
                    // A null body means the server gave no parsable reply, so the fixed
                    // network-error text is shown instead.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // A failed connection leaves the sheet on screen with its choices still in the
                // array.
                pDialog.dismiss();
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return ListStudent.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last student.
        if (position == ListStudent.size()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public void add(List<AllStudent> data) {
        // For example, 3 students plus 2 new ones gives 5; copyOf keeps the first three choices
        // and pads indices 3 and 4 with 0.
        ListStudent.addAll(data);
        // the new students start with no selection
        Value_Group_Absence = Arrays.copyOf(Value_Group_Absence, ListStudent.size());
        // Redraws every row, including the footer, whose position moves to the new list size.
        notifyDataSetChanged();
    }

    // ViewHolder class for items in the list
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView FullName_Student;
        RadioGroup radio_group_absence;
        RadioButton radioPresence;
        RadioButton radioAbsent;
        RadioButton radio_Sick_leave;

        ItemViewHolder(View itemView) {
            super(itemView);
            FullName_Student = itemView.findViewById(R.id.FullName_Student);
            radio_group_absence = itemView.findViewById(R.id.radio_group_absence);
            radioPresence = itemView.findViewById(R.id.radioPresence);
            radioAbsent = itemView.findViewById(R.id.radioAbsent);
            radio_Sick_leave = itemView.findViewById(R.id.radio_Sick_leave);
            // The font is applied once per holder, since it is the same for every student row.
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
