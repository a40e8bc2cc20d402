/*
 * Shows marks as rows and lets the user edit, activate or delete each one, subject to the
 * permissions stored in the session. Binding fills a row from its AllMark and attaches three click
 * handlers. Each handler first scans the permission list for its link, then opens the edit screen
 * or a confirmation dialog. Confirming sends the mark's ID to the server through Retrofit. A
 * successful reply changes MarkList, which is the caller's own list object, and notifies the
 * RecyclerView about that one row.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.activities.EditMarkActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllMark;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are keyed by the mark's own ID: getItemId returns ID_Mark rather than the position, and
 * that ID is what the edit screen and the server calls receive.
 */
public class RecyclerMarkAdapter extends RecyclerView.Adapter<RecyclerMarkAdapter.MyViewHolder>  {

    /**
     * Holds the rows in display order. clear, add and the server replies all change it in place,
     * so the caller's list changes as well.
     */
    private List<AllMark> MarkList;
    private Context context;
    /**
     * Permission entries are fetched from the session once, when the adapter is built, and the
     * three click handlers check only this list.
     */
    private List<AllPermissions> list;
    private Typeface typeface;
    private SessionManager session;


    public RecyclerMarkAdapter(Context context, List<AllMark> MarkList) {
        this.MarkList = MarkList;
        this.context = context;
        // Loaded once and reused for the row labels and for the dialog message and buttons.
        typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();

    }

    /**
     * The class is not static, so its constructor can read the adapter's typeface. The date and
     * month labels keep their layout font.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Date_Mark) TextView Date_Mark;
        @BindView(R.id.Month_mark) TextView Month_mark;
        @BindView(R.id.Class_And_Section_Mark) TextView Class_And_Section_Mark;
        @BindView(R.id.Material_Mark) TextView Material_Mark;
        @BindView(R.id.Name_User_Mark) TextView Name_User_Mark;
        @BindView(R.id.btnDelete)ImageButton btnDelete;
        @BindView(R.id.btnEdit)ImageButton btnEdit;
        @BindView(R.id.btnActive)ImageButton btnActive;



        /**
         * Binding has to run before the setTypeface calls because it is what assigns the fields.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            Material_Mark.setTypeface(typeface);
            Class_And_Section_Mark.setTypeface(typeface);
            Name_User_Mark.setTypeface(typeface);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mark_list_row, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final AllMark all_Mark = MarkList.get(position);

        holder.Name_User_Mark.setText("الاستاذ: " + all_Mark.getFullname_User());

        // Reparses the stored yyyy-MM-dd text and shows it as year, day, then the English short
        // month name; for example, month part 03 shows as Mar.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            // Text that does not match the pattern throws ParseException. The exception is logged
            // and the date label is not set.
            Date date = sdf1.parse(all_Mark.getDate_Mark());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH);
            if (date != null) {
                holder.Date_Mark.setText(sdf.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The activate button appears only when Active_Mark is 0; any other value hides it.
        // changeItem sets the value to 1 after a successful activation, so the next bind hides the
        // button.
        if (all_Mark.getActive_Mark() == 0)
            holder.btnActive.setVisibility(View.VISIBLE); else
            holder.btnActive.setVisibility(View.GONE);

        // For Typemarks_Class 2, months 4 and 8 use the half_course_exam and course_final_exam
        // strings, and every other month shows its name. Type 1 always shows the name, and any
        // other type leaves the month label untouched.
        if (all_Mark.getTypemarks_Class() == 2) {

            if (all_Mark.getID_Month() == 4) {
                holder.Month_mark.setText("درجات "+ context.getResources().getString(R.string.half_course_exam));
            } else if (all_Mark.getID_Month() == 8) {
                holder.Month_mark.setText("درجات "+ context.getResources().getString(R.string.course_final_exam));
            } else {
                holder.Month_mark.setText("درجات "+ all_Mark.getName_Month());
            }
        } else if (all_Mark.getTypemarks_Class() == 1) {
            holder.Month_mark.setText("درجات "+ all_Mark.getName_Month());
        }




        holder.Material_Mark.setText(all_Mark.getName_Material());
        // Class and section are joined with a slash, so the names A and 3 give "A / 3".
        holder.Class_And_Section_Mark.setText(all_Mark.getName_Class() + " / " + all_Mark.getName_Section());
        // Edit
        holder.btnEdit.setOnClickListener(v ->  {

            // This flag is set only on a matching permission link. The toast below appears only
            // after the whole list is scanned without a match, so an empty list always shows it.
            boolean allowed = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/mark/edit")) {
                    allowed = true;

                    // Position is read at click time rather than taken from the bind argument,
                    // which can be out of date after inserts or removals. A row that is being
                    // removed reports NO_POSITION, and the click is then ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // EditMarkActivity receives the mark's ID_Mark, not its index, under the key
                    // ID_Mark.
                    long id_item = getItemId(holder.getAdapterPosition());
                    Intent intent = new Intent(context, EditMarkActivity.class);
                    intent.putExtra("ID_Mark", id_item);
                    context.startActivity(intent);
                    break;
                }
            }
            if (!allowed) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });
        // Runs the same permission scan with /mark/activate, but a match opens a yes/no dialog
        // instead of navigating.
        holder.btnActive.setOnClickListener(v ->  {

            boolean allowed = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/mark/activate")) {
                    allowed = true;

                    // The mark and its ID are taken at click time. Both are used when the dialog is
                    // confirmed and again when the server replies.
                    final int position_item = holder.getAdapterPosition();
                    if (position_item == RecyclerView.NO_POSITION) return;
                    long id_item = getItemId(position_item);
                    // Keeping the object rather than the index lets the reply find the row by
                    // indexOf, even if rows have moved while the request was in flight.
                    AllMark mark_item = MarkList.get(position_item);


                    // 1. Instantiate an AlertDialog.Builder with its constructor
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // 2. Chain together various setter methods to set the dialog characteristics
                    builder.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Mark_Active(mark_item, id_item))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());


                    // 3. Get the AlertDialog from create().
                    AlertDialog dialog = builder.create();
                    // Lays the dialog out right to left. The window already exists after create(),
                    // before show().
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
                    dialog.show();


                    // The message and button views can be found only after show() has built the
                    // dialog content, so the typeface is applied afterwards.
                    TextView textView = dialog.findViewById(android.R.id.message);

                    Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
                    Button button2 = dialog.getWindow().findViewById(android.R.id.button2);
                    button1.setTypeface(typeface);
                    button2.setTypeface(typeface);
                    textView.setTypeface(typeface);

                    break;
                }
            }
            if (!allowed) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });
        // Mirrors the activate handler with /mark/delete and the confirm_delete message;
        // confirming calls Fun_Mark_Delete.
        holder.btnDelete.setOnClickListener(v ->  {
            boolean allowed = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/mark/delete")) {
                    allowed = true;

                    final int position_item = holder.getAdapterPosition();
                    if (position_item == RecyclerView.NO_POSITION) return;
                    long id_item = getItemId(position_item);
                    AllMark mark_item = MarkList.get(position_item);


                    // 1. Instantiate an AlertDialog.Builder with its constructor
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // 2. Chain together various setter methods to set the dialog characteristics
                    builder.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Mark_Delete(mark_item, id_item))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());


                    // 3. Get the AlertDialog from create().
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
                    dialog.show();


                    TextView textView = dialog.findViewById(android.R.id.message);

                    Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
                    Button button2 = dialog.getWindow().findViewById(android.R.id.button2);
                    button1.setTypeface(typeface);
                    button2.setTypeface(typeface);
                    textView.setTypeface(typeface);

                    break;
                }
            }
            if (!allowed) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Posts a JSON body that holds only ID_Mark to Mark_Active and returns at once; the reply is
     * handled in the callback.
     */
    private void Fun_Mark_Active(final AllMark mark_item, long id_Mark) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("ID_Mark", id_Mark);
        //Retrofit
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Mark_Active(jsonParams);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // Only a body with success equal to 1 changes the row. A null body, as Retrofit
                // gives for a non-2xx reply, or any other success value is ignored without a
                // message.
                if(response.body() != null && response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // Searches again by equals because the index may have changed since the click.
                    // A result of -1, for example after clear, means the row is gone and nothing
                    // is updated.
                    int index = MarkList.indexOf(mark_item);
                    if (index != -1) changeItem(index);
                }
            }
            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // Transport or conversion failures show a fixed network error toast and leave the
                // row as it is.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as activation, but a successful reply removes the mark's row, if it is still in
     * the list.
     */
    private void Fun_Mark_Delete(final AllMark mark_item, long id_Mark) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("ID_Mark", id_Mark);
        //Retrofit
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Mark_Delete(jsonParams);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // Uses the same success test as activation; on a match the row is removed instead
                // of changed.
                if(response.body() != null && response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    int index = MarkList.indexOf(mark_item);
                    if (index != -1) removeItem(index);
                }
            }
            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return MarkList.size();
    }

    /**
     * Empties the shared list and redraws everything. A reply that arrives later finds no index
     * and does nothing.
     */
    public void clear() {
        MarkList.clear();
        notifyDataSetChanged();
    }

    //Remove Item Recycler View
    private void removeItem(int position) {
        // The list is changed before the notification so that getItemCount already agrees with it;
        // the following rows move up one index.
        MarkList.remove(position);
        notifyItemRemoved(position);
    }

    // Change Item Recycler View
    private void changeItem(int position) {
        // Marks the item active in place, so the rebind that notifyItemChanged triggers hides
        // btnActive.
        MarkList.get(position).setActive_Mark(1);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the mark's server ID; the edit, activate and delete handlers all get their ID
        // from here.
        return MarkList.get(position).getID_Mark();
    }

    /**
     * Appends after the current rows and redraws the whole list; an empty list adds nothing but
     * still triggers the full redraw.
     */
    public void add(List<AllMark> itemList){
        MarkList.addAll(itemList);
        notifyDataSetChanged();
    }

}
