/*
 * Lists students with an editable mark field each, followed by a footer row whose save button
 * sends all marks to the server. Marks are held as strings in an array indexed by list position,
 * filled from the records on first bind and kept current by a text watcher on each row, so
 * scrolled-off rows keep their edits. Save builds one JSON object per student from that array,
 * takes the mark id from the first student and asks for confirmation. On yes it posts the batch,
 * and a success reply closes the hosting activity.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.model.AllEditMark;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerEditMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // define two view types
    private static final int TYPE_ITEM = 2;
    /**
     * With 2 students, positions 0 and 1 are rows and position 2 is the footer, which uses the
     * absence footer layout.
     */
    private static final int TYPE_FOOTER = 1;

    private Typeface typeface;
    /**
     * Must be an Activity, because the success path casts it to finish the screen.
     */
    private Context context;
    // store the list that passed from adapting activity
    private List<AllEditMark> ListStudent;
    /**
     * Written by the save click before the confirm dialog opens and read by Fun_Mark_Edit, so the
     * click always runs first.
     */
    private long ID_Mark;
    /**
     * Rebuilt on each save click, so pressing save again replaces the earlier rows instead of
     * appending.
     */
    private JsonArray postParamSecond;
    private String[] Value_Group_Mark;
    private ProgressDialog pDialog;

    public RecyclerEditMarkAdapter(Context context, List<AllEditMark> ListStudent) {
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
            View rootView = inflater.inflate(R.layout.add_mark_list_row, parent, false);
            holder = new ItemViewHolder(rootView);
        } else {
            View rootView = inflater.inflate(R.layout.absence_footer_row, parent, false);
            holder = new FooterViewHolder(rootView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The listener reads the shared array at click time, so it sends the marks as they are
        // when save is pressed.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).btnSave.setOnClickListener(v -> {
                postParamSecond = new JsonArray();
                // Leaving out the footer gives the student count: 2 students make getItemCount 3
                // and Num_Row 2.
                int Num_Row = getItemCount() - 1;
                // The id is read from the first student row, so with no student rows save does
                // nothing.
                if (ListStudent.isEmpty()) return;
                // getItemId returns the record's mark id, so the id sent is the first student's;
                // the other rows' ids are not read.
                ID_Mark = getItemId(0);

                for (int i = 0; i < Num_Row; i++) {
                    String Val_Group_Mark = Value_Group_Mark[i];
                    JsonObject postParam_Second_Object = new JsonObject();
                    // The typed text is sent as it is, with no number check; an emptied field
                    // sends an empty string.
                    postParam_Second_Object.addProperty("Value_Group_Mark", Val_Group_Mark);
                    postParamSecond.add(postParam_Second_Object);
                }
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setMessage(R.string.confirm_data)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // The request is sent only on yes; no just cancels the dialog.
                            Fun_Mark_Edit();
                        })
                        .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
                AlertDialog dialog = alert.create();
                Objects.requireNonNull(dialog.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.dialog_animation;
                dialog.show();
                // The views are looked up after show, once the dialog has built its content, so
                // the font can be set on them.
                TextView textView = dialog.findViewById(android.R.id.message);
                Button btn1 = Objects.requireNonNull(dialog.getWindow()).findViewById(android.R.id.button1);
                Button btn2 = dialog.getWindow().findViewById(android.R.id.button2);
                btn1.setTypeface(typeface);
                btn2.setTypeface(typeface);
                textView.setTypeface(typeface);
            });
        } else if (holder instanceof RecyclerEditMarkAdapter.ItemViewHolder) {
            final ItemViewHolder holderItem = (ItemViewHolder) holder;
            AllEditMark allEditMark = ListStudent.get(position);
            holderItem.FullName_Student.setText(allEditMark.getFullname_Student());

            // fill the marks once from the list so that edits survive rebinding
            if (Value_Group_Mark == null || Value_Group_Mark.length != ListStudent.size()) {
                // When add changes the list size the array is rebuilt from the records, replacing
                // unsaved marks with the stored ones.
                Value_Group_Mark = new String[ListStudent.size()];
                for (int i = 0; i < ListStudent.size(); i++) {
                    Value_Group_Mark[i] = ListStudent.get(i).getValue_Group_Mark();
                }
            }

            // drop the watcher of a recycled row before its text is replaced
            if (holderItem.valueWatcher != null) {
                // Otherwise setText below would fire the old watcher, which still holds the
                // previous position, and copy this row's text into the old row's slot; a holder
                // moving from row 5 to row 0 would overwrite slot 5 with row 0's mark.
                holderItem.Input_Value_Mark.removeTextChangedListener(holderItem.valueWatcher);
            }
            // The new watcher is added only after this, so showing the stored text writes nothing
            // back.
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
                    // Reads the view's full text on every change, so the slot always holds the
                    // field's current contents.
                    Value_Group_Mark[position] = holderItem.Input_Value_Mark.getText().toString();
                }
            };
            holderItem.Input_Value_Mark.addTextChangedListener(holderItem.valueWatcher);
        }
    }

    private void Fun_Mark_Edit() {

        pDialog = new ProgressDialog(new ContextThemeWrapper(context, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل درجات الطلاب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject postParam_First = new JsonObject();
        postParam_First.addProperty("ID_Mark", ID_Mark);

        Gson gson = new Gson();
        JsonObject postParams = new JsonObject();
        // The body holds items, an object with ID_Mark, and item, the array with one
        // Value_Group_Mark object per student.
        postParams.add("items", gson.toJsonTree(postParam_First));
        postParams.add("item", gson.toJsonTree(postParamSecond));

        // send the edited marks and close the screen on success
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = service.SendEditMark(postParams);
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
                // Runs on network errors or an unprocessable response; the screen stays open so
                // save can be pressed again.
                pDialog.dismiss();
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still shows the save row.
        return ListStudent.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Only student positions are valid; the footer position lies past the list end.
        return ListStudent.get(position).getID_Mark();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == ListStudent.size()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    public void add(List<AllEditMark> data) {
        // Appends to the list given to the constructor, which the adapter keeps by reference, then
        // redraws every row.
        ListStudent.addAll(data);
        notifyDataSetChanged();
    }


    // ViewHolder class for items in the list
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.FullName_Student)
        TextView FullName_Student;
        @BindView(R.id.Input_Value_Mark)
        CustomEditText Input_Value_Mark;
        // watcher currently attached to Input_Value_Mark
        TextWatcher valueWatcher;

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
