/*
 * Shows one row per student with a present, absent or sick-leave choice, followed by one footer
 * row whose save button sends every choice to the server. Choices live in an int array indexed by
 * list position; it is filled from the student records on first bind and updated by each row's
 * radio listener, so scrolling keeps edits. Save builds JSON rows from that array, takes the
 * absence id from the first student and asks for confirmation. On yes it posts both through the
 * API client, and a success reply closes the hosting activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.model.AllEditAbsence;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerEditAbsenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // define two view types
    private static final int TYPE_ITEM = 2;
    /**
     * Positions 0 to size-1 are students and position size is the footer; with 3 students
     * getItemCount is 4 and position 3 is the footer.
     */
    private static final int TYPE_FOOTER = 1;

    private Typeface typeface;

    /**
     * Must be an Activity: the success path casts it to finish the screen, and it also builds the
     * dialogs and toasts.
     */
    private Context context;
    // store the list that passed from adapting activity
    private List<AllEditAbsence> ListStudent;
    /**
     * Written by the save click just before the confirm dialog opens and read by Fun_Absence_Edit,
     * so the click always runs first.
     */
    private long ID_Absence;
    private JsonArray postParamSecond;
    /**
     * One choice per student in list order: 1 present, 2 absent, 3 sick leave, 0 none.
     */
    private int[] Value_Group_Absence;
    /**
     * Kept in a field so the network callbacks can dismiss the dialog shown when the request
     * starts.
     */
    private ProgressDialog pDialog;

    public RecyclerEditAbsenceAdapter(Context context, List<AllEditAbsence> ListStudent) {
        this.ListStudent = ListStudent;
        this.context = context;
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // If viewType is TYPE_ITEM inflate the custom list row.
        // If viewType is TYPE_FOOTER inflate the footer layout.
        if (viewType == TYPE_ITEM) {
            View rootView = inflater.inflate(R.layout.absence_list_row, parent, false);
            holder = new ItemViewHolder(rootView);
        } else {
            View rootView = inflater.inflate(R.layout.absence_footer_row, parent, false);
            holder = new FooterViewHolder(rootView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The footer only gets its click listener here; the listener reads the shared array at
        // click time, so it sends the choices as they are then.
        if (holder instanceof RecyclerEditAbsenceAdapter.FooterViewHolder) {
            ((FooterViewHolder) holder).btnSave.setOnClickListener(v -> {
                postParamSecond = new JsonArray();
                // Leaving out the footer gives the student count: 3 students make getItemCount 4
                // and Num_Row 3, covering array slots 0 to 2.
                int Num_Row = getItemCount() - 1;
                // The id is read from the first student row, so with no student rows save does
                // nothing.
                if (ListStudent.isEmpty()) return;
                // getItemId returns the record's absence id, so the id sent is the one on the
                // first student; the other rows' ids are not read.
                ID_Absence = getItemId(0);
                for (int i = 0; i < Num_Row; i++) {
                    int Val_Group_Absence = Value_Group_Absence[i];
                    JsonObject postParam_Second_Object = new JsonObject();
                    postParam_Second_Object.addProperty("Value_Group_Absence", Val_Group_Absence);
                    // The objects carry no student field; only their order ties each value to a
                    // student in the list.
                    postParamSecond.add(postParam_Second_Object);
                }
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage(R.string.confirm_data)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The request is sent only on yes; no just cancels the dialog.
                            Fun_Absence_Edit();
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                AlertDialog dialog = alert.create();
                Objects.requireNonNull(dialog.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_animation;
                dialog.show();
                // The message and button views are looked up after show, once the dialog has built
                // its content, so the custom font can be set on them.
                TextView textView = dialog.findViewById(android.R.id.message);
                Button btn1 = Objects.requireNonNull(dialog.getWindow()).findViewById(android.R.id.button1);
                Button btn2 = dialog.getWindow().findViewById(android.R.id.button2);
                btn1.setTypeface(typeface);
                btn2.setTypeface(typeface);
                textView.setTypeface(typeface);
            });
        } else if (holder instanceof RecyclerEditAbsenceAdapter.ItemViewHolder) {
            RecyclerEditAbsenceAdapter.ItemViewHolder itemViewHolder = (RecyclerEditAbsenceAdapter.ItemViewHolder) holder;
            AllEditAbsence allEditAbsence = ListStudent.get(position);
            itemViewHolder.FullName_Student.setText(allEditAbsence.getFullname_Student());

            // fill the selections once from the list so that edits survive rebinding
            if (Value_Group_Absence == null || Value_Group_Absence.length != ListStudent.size()) {
                // When add grows the list the length no longer matches, so the whole array is
                // rebuilt from the records and unsaved choices are replaced by the stored values.
                Value_Group_Absence = new int[ListStudent.size()];
                for (int i = 0; i < ListStudent.size(); i++) {
                    AllEditAbsence student = ListStudent.get(i);
                    // Only 1, 2 and 3 are copied; a record with 0 or 4 leaves its slot at the
                    // default 0.
                    if (student.getValue_Group_Absence() == 1)
                        Value_Group_Absence[i] = 1;
                    else if (student.getValue_Group_Absence() == 2)
                        Value_Group_Absence[i] = 2;
                    else if (student.getValue_Group_Absence() == 3)
                        Value_Group_Absence[i] = 3;
                }
            }

            // detach the listener of a recycled row before restoring its selection, and clear the
            // recycled row's old choice, so that a stored 0 shows no choice
            itemViewHolder.radio_group_absence.setOnCheckedChangeListener(null);
            itemViewHolder.radio_group_absence.clearCheck();
            if (Value_Group_Absence[position] == 1)
                itemViewHolder.radioPresence.setChecked(true);
            else if (Value_Group_Absence[position] == 2)
                itemViewHolder.radioAbsent.setChecked(true);
            else if (Value_Group_Absence[position] == 3)
                itemViewHolder.radio_Sick_leave.setChecked(true);

            // Attached only after the selection is restored, so restoring writes nothing back; it
            // keeps the position this bind was for.
            itemViewHolder.radio_group_absence.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                // Any other id, such as the -1 of a cleared group, leaves the stored value
                // unchanged.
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

    private void Fun_Absence_Edit() {

        pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل غيابات الطلاب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject postParam_First = new JsonObject();
        postParam_First.addProperty("ID_Absence", ID_Absence);

        Gson gson = new Gson();
        JsonObject postParams = new JsonObject();
        // The body holds items, an object with ID_Absence, and item, the array with one
        // Value_Group_Absence object per student.
        postParams.add("items", gson.toJsonTree(postParam_First));
        postParams.add("item", gson.toJsonTree(postParamSecond));

        // send the edited absences and close the screen on success
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = service.SendEditAbsence(postParams);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // A success value of 1 closes the screen; any other value only shows the server
                // message, and an HTTP error with no body the network error, and keeps the screen
                // open.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    String msg = response.body().getMessage();
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    // This cast throws if the adapter was built with a context that is not an
                    // Activity.
                    Activity activity = (Activity) context;
                    activity.finish();
                } else {
                    String msg = response.body() != null ? response.body().getMessage() : "حدث خطأ بالشبكة";
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
                pDialog.dismiss();

            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // Runs on network errors or when the response cannot be processed; the screen
                // stays open so save can be pressed again.
                pDialog.dismiss();
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();

            }
        });

    }


    @Override
    public int getItemCount() {
        return ListStudent.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Returns the record's absence id, not a row id, and only student positions are valid; the
        // footer position lies past the list end.
        return ListStudent.get(position).getID_Absence();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == ListStudent.size()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public void add(List<AllEditAbsence> data) {
        // Appends to the list given to the constructor, which the adapter keeps by reference, then
        // redraws every row.
        ListStudent.addAll(data);
        notifyDataSetChanged();
    }


    // ViewHolder class for items in the list
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.FullName_Student)
        TextView FullName_Student;
        @BindView(R.id.radio_group_absence)
        RadioGroup radio_group_absence;
        @BindView(R.id.radioPresence)
        RadioButton radioPresence;
        @BindView(R.id.radioAbsent)
        RadioButton radioAbsent;
        @BindView(R.id.radio_Sick_leave)
        RadioButton radio_Sick_leave;

        /**
         * Inner rather than static so it can read the adapter's typeface for the name label.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
                ButterKnife.bind(this, itemView);
                FullName_Student.setTypeface(typeface);
        }
    }

    // ViewHolder class for the footer in the list
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnSave)
        ImageButton btnSave;

        FooterViewHolder(View itemView) {
            super(itemView);
                ButterKnife.bind(this, itemView);
        }
    }


}
