/*
 * Lists absence records with the teacher's name, date, subject and class/section, and offers edit
 * and delete buttons on each row. Each button first looks for its link in the session's permission
 * list, read once in the constructor, and shows a permission toast when the link is not there.
 * Edit opens another screen with only the record's id. Delete asks for confirmation, calls the
 * server through Retrofit and, on success, removes the record's row from the shared list. Unlike
 * the admin-note adapter, rows have no tap listener of their own.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.LayoutDirection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.activities.EditAbsenceActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAbsence;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerDisplayAbsenceAdapter extends RecyclerView.Adapter<RecyclerDisplayAbsenceAdapter.MyViewHolder> {
    private Context context;
    /**
     * Used only to read the permission list in the constructor.
     */
    private SessionManager session;
    /**
     * The caller's list itself, not a copy, so clear, add and removals here also change the
     * caller's list.
     */
    private List<AllAbsence> AbsenceList;
    private List<AllPermissions> list;
    private Typeface typeface;

    public RecyclerDisplayAbsenceAdapter(Context context,List<AllAbsence> AbsenceList) {
        this.AbsenceList = AbsenceList;
        this.context = context;
        typeface = ResourcesCompat.getFont(context,R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.display_absence_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        AllAbsence absence = AbsenceList.get(position);
        // The teacher's name is shown after a fixed label prefix.
        holder.Name_User_Absence.setText("الاستاذ: "+absence.getFullname_User());
        // Only a date part is expected here, unlike the admin notes. Locale.ENGLISH keeps digits
        // and month names stable across device locales. The output is "yyyy dd MMM". On a parse
        // failure the date view shows the text as it is.
        SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        try {
            Date date = formatIn.parse(absence.getDate_Absence());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat outdate = new SimpleDateFormat("yyyy dd MMM",Locale.ENGLISH);
            holder.Date_Absence.setText(outdate.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.Date_Absence.setText(absence.getDate_Absence());
        }
        holder.Material_Absence.setText(absence.getName_Material());
        // Class and section are joined as "class / section".
        holder.Class_And_Section_Absence.setText(absence.getName_Class()+" / "+absence.getName_Section());

        // Searches the permissions for the edit link. item counts the entries checked, so it
        // equals the list size only when no entry matched, and the toast follows; with an empty
        // list both values are 0 and the toast shows at once.
        holder.btnEdit.setOnClickListener(v -> {
            int item = 0;
            for (int i = 0 ; i < list.size(); i++){
                item = item + 1;
                if (list.get(i).getLink_Permission().equals("/absence/edit")){
                    // The position is read at tap time, because earlier deletes shift rows; a
                    // holder that is already detached does nothing.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long Absence_Id = getItemId(adapterPosition);
                    // Only the record id is passed as an extra.
                    Intent intent = new Intent(context, EditAbsenceActivity.class);
                    intent.putExtra("ID_Absence", Absence_Id);
                    context.startActivity(intent);
                    return;
                }
            }
            if (item == list.size())
                Toast.makeText(context,context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        });

        // Delete needs the delete link. The record object is captured so the reply can find it by
        // indexOf even if rows moved while the dialog or the request was open.
        holder.btnDelete.setOnClickListener(v -> {
            int item = 0;
            for (int i = 0 ; i < list.size(); i++){
                item = item + 1;
                if (list.get(i).getLink_Permission().equals("/absence/delete")){
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long Absence_Id = getItemId(adapterPosition);
                    AllAbsence absence_item = AbsenceList.get(adapterPosition);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Absence_Delete(absence_item,Absence_Id))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

                    AlertDialog alertDialog = alert.create();
                    // Right-to-left layout and the custom animation are set on the window before
                    // show().
                    alertDialog.getWindow().getDecorView().setLayoutDirection(LayoutDirection.RTL);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alertDialog.show();

                    // These views exist only once the dialog is shown, so the font is applied
                    // after show().
                    TextView txtMsg = alertDialog.findViewById(android.R.id.message);
                    Button btn1 = alertDialog.getWindow().findViewById(android.R.id.button1);
                    Button btn2 = alertDialog.getWindow().findViewById(android.R.id.button2);

                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    txtMsg.setTypeface(typeface);
                    return;
                }
            }
            if (item == list.size())
                Toast.makeText(context,context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Deletes on the server. Only a non-null body with success 1 removes the row tapped, from where
     * it is now, if it is still in the list. Other replies do nothing.
     */
    private void Fun_Absence_Delete(final AllAbsence absence_item, long ID_Absence){
        JsonObject JsonParams = new JsonObject();
        // The request body is a JSON object whose only property is the record id.
        JsonParams.addProperty("ID_Absence", ID_Absence);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        //Connect With API
        Call<ItemsMessage> call = apiService.Absence_Delete(JsonParams);
        // Retrofit on Android delivers these callbacks on the main thread, so the toast and the
        // list change run on the UI thread.
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NotNull Call<ItemsMessage> call, @NotNull Response<ItemsMessage> response) {
                if (response.body() != null && response.body().getSuccess() == 1){
                    String message = response.body().getMessage();
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                    // The record is found again instead of trusting the tapped position; -1 means
                    // it has already left the list, for example after clear(), and nothing is
                    // removed.
                    int index = AbsenceList.indexOf(absence_item);
                    if (index != -1) removeItem(index);
                }
            }
            @Override
            public void onFailure(@NotNull Call<ItemsMessage> call, @NotNull Throwable t) {
                // A network failure only shows a fixed error text, and the row stays.
                Toast.makeText(context,"حدث خطأ بالشبكة" ,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return AbsenceList.size();
    }

    /**
     * Empties the shared list and redraws all rows.
     */
    public void clear(){
        AbsenceList.clear();
        notifyDataSetChanged();
    }

    /**
     * Later rows move up one place, so their positions drop by one; this is why the tap handlers
     * read the position at tap time.
     */
    private void removeItem(int position) {
        AbsenceList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Overrides the adapter's getItemId so it returns the record's own id; an index outside the
     * list throws.
     */
    public  long getItemId(int position) {
        return AbsenceList.get(position).getID_Absence();
    }

    /**
     * Appends the given records to the end of the shared list and redraws every row.
     */
    public void add(List<AllAbsence> list){
        AbsenceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. Every text view except the date gets the adapter's font.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.Date_Absence) TextView Date_Absence;
        @BindView( R.id.Class_And_Section_Absence) TextView Class_And_Section_Absence;
        @BindView( R.id.Material_Absence) TextView Material_Absence;
        @BindView( R.id.Name_User_Absence) TextView Name_User_Absence;
        @BindView( R.id.btnDelete) ImageButton btnDelete;
        @BindView( R.id.btnEdit) ImageButton btnEdit;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            Material_Absence.setTypeface(typeface);
            Class_And_Section_Absence.setTypeface(typeface);
            Name_User_Absence.setTypeface(typeface);
        }
    }
}
