/*
 * Shows admin notes in a RecyclerView and lets the user edit, activate or delete each one from its
 * row. Rows are bound from the shared note list. Before acting, each button checks the session's
 * permission list, read once in the constructor, for a matching link. Edit opens another screen
 * with the note's fields as extras, while activate and delete first ask for confirmation and then
 * call the server through Retrofit. A successful reply finds the note in the list again and
 * updates or removes its row; a tap on the row itself goes to the listener with its current
 * position.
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
import info.welsavel.school.admin.turkish.activities.EditAdminActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAdmin;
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

public class RecyclerAdminAdapter extends RecyclerView.Adapter<RecyclerAdminAdapter.MyViewHolder> {


    /**
     * Called for a tap on the row itself, not on one of its buttons; it receives the holder's
     * current adapter position.
     */
    public interface AdminAdapterListener {
        void onRowClicked(int position);
    }

    private Context context;
    /**
     * The caller's list itself, not a copy, so clear, add and removals here also change the
     * caller's list.
     */
    private List<AllAdmin> ListAdmin;
    /**
     * Permission entries from the session, read once when the adapter is built and searched again
     * on every button tap.
     */
    private List<AllPermissions> list;
    /**
     * Font for the row title and for the text and buttons of the confirmation dialogs.
     */
    private Typeface typeface;
    private AdminAdapterListener listener;

    public RecyclerAdminAdapter(Context context,List<AllAdmin> ListAdmin, AdminAdapterListener listener) {
        this.ListAdmin = ListAdmin;
        this.listener = listener;
        this.context = context;
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        list = new SessionManager(context).Get_List_Permissions();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.display_admin_list_row, parent, false);
        // Views are bound in the holder's constructor, so each inflated row is bound once and then
        // reused for other positions.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        AllAdmin admin = ListAdmin.get(position);
        holder.Title_Adminnote.setText(admin.getTitle_Adminnote());

        // The activate button shows only for notes whose active value is 0; any other value hides
        // it. changeItem sets the value to 1 after a successful activation, so the rebind hides
        // the button.
        if (admin.getActive_Adminnote() == 0)
            holder.btnActive.setVisibility(View.VISIBLE);
        else
            holder.btnActive.setVisibility(View.GONE);

        // Reads the stored date and time with an English locale and a 12-hour hour field (hh),
        // then shows only the year, the day and the abbreviated month, in that order.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        try {
            Date date = formatIn.parse(admin.getDate_Adminnote());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat outdate = new SimpleDateFormat("yyyy dd MMM",Locale.ENGLISH);
            if (date != null) {
                holder.Date_Adminnote.setText(outdate.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Searches the permissions for the edit link. item counts the entries checked, so after a
        // full search with no match it equals the list size and the toast runs. With three entries
        // and no match it goes 1, 2, 3 and ends at 3; with an empty list both values are 0, so the
        // toast also shows.
        holder.btnEdit.setOnClickListener(v -> {
            int item = 0;
            for (int i = 0 ; i < list.size(); i++){
                item = item + 1;
                if (list.get(i).getLink_Permission().equals("/adminnote/edit")){
                    // The position is read when the button is tapped, not at bind time, because
                    // removals shift rows; a holder with no position does nothing.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long AdminID = getItemId(adapterPosition);
                    String Title = getItemTitle(adapterPosition);
                    int Type = getItemType(adapterPosition);
                    int Active = getItemActive(adapterPosition);
                    // Passes the id, title, type and active state of the note at the current
                    // position as extras.
                    Intent intent = new Intent(context,EditAdminActivity.class);
                    intent.putExtra("ID_Adminnote",AdminID);
                    intent.putExtra("Title_Adminnote",Title);
                    intent.putExtra("Type_Adminnote",Type);
                    intent.putExtra("Active_Adminnote",Active);
                    context.startActivity(intent);
                    return;
                }
            }
            if (item == list.size())
                Toast.makeText(context,context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        });

        // Same permission search as edit, for the activate link. The note object is captured so
        // the server callback can find it again by indexOf even if its position changes while the
        // dialog or the request is open.
        holder.btnActive.setOnClickListener(v -> {
            int item = 0;
            for (int i = 0 ; i < list.size(); i++){
                item = item + 1;
                if (list.get(i).getLink_Permission().equals("/adminnote/activate")){
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long AdminID = getItemId(adapterPosition);
                    AllAdmin admin_item = ListAdmin.get(adapterPosition);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Admin_Active(admin_item, AdminID))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

                    AlertDialog alertDialog = alert.create();
                    // The dialog is set to right-to-left layout and given a custom window
                    // animation before it is shown.
                    alertDialog.getWindow().getDecorView().setLayoutDirection(LayoutDirection.RTL);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alertDialog.show();

                    // The message and button views are looked up only after show(), because the
                    // dialog builds its content when it is shown and these lookups would return
                    // null before that.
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

        // Delete follows the activate flow, with the delete link and a delete confirmation; only
        // the yes button reaches Fun_Admin_Delete.
        holder.btnDelete.setOnClickListener(v -> {
            int item = 0;
            for (int i = 0 ; i < list.size(); i++){
                item = item + 1;
                if (list.get(i).getLink_Permission().equals("/adminnote/delete")){
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long AdminID = getItemId(adapterPosition);
                    AllAdmin admin_item = ListAdmin.get(adapterPosition);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Admin_Delete(admin_item, AdminID))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

                    AlertDialog alertDialog = alert.create();
                    alertDialog.getWindow().getDecorView().setLayoutDirection(LayoutDirection.RTL);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alertDialog.show();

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
     * Marks the note active on the server. On success the note's row, wherever it is now, is set
     * to 1, so its activate button hides. Any other reply, including a null body or a success value
     * other than 1, changes nothing and shows nothing.
     */
    private void Fun_Admin_Active(final AllAdmin item, long ID_Adminnote){
        // The request body is a JSON object whose only property is the note id; delete sends the
        // same shape.
        JsonObject JsonParams = new JsonObject();
        JsonParams.addProperty("ID_Adminnote", ID_Adminnote);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        //Connect With API
        Call<ItemsMessage> call = apiService.Admin_Active(JsonParams);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so the toast and the list update run on the UI thread.
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NotNull Call<ItemsMessage> call, @NotNull Response<ItemsMessage> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        String message = response.body().getMessage();
                        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                        // The note is looked up again instead of using the tapped position,
                        // because rows may have been added or removed while the request was
                        // pending; -1 means it is gone and nothing changes.
                        int index = ListAdmin.indexOf(item);
                        if (index != -1) changeItem(index);
                    }
                }
            }
            @Override
            public void onFailure(@NotNull Call<ItemsMessage> call, @NotNull Throwable t) {
                // Any transport failure shows a fixed error text and leaves the row as it was.
                Toast.makeText(context,"حدث خطأ بالشبكة" ,Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes on the server, then drops the note's row from where it is now, if it is still in
     * the list. Other replies leave the list as it is.
     */
    private void Fun_Admin_Delete(final AllAdmin item, long ID_Adminnote){
        JsonObject JsonParams = new JsonObject();
        JsonParams.addProperty("ID_Adminnote", ID_Adminnote);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        //Connect With API
        Call<ItemsMessage> call = apiService.Admin_Delete(JsonParams);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NotNull Call<ItemsMessage> call, @NotNull Response<ItemsMessage> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        String message = response.body().getMessage();
                        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                        int index = ListAdmin.indexOf(item);
                        // An index of -1 means the note has already left the list, for example
                        // after clear(), so nothing is removed.
                        if (index != -1) RecyclerAdminAdapter.this.removeItem(index);
                    }
                }
            }
            @Override
            public void onFailure(@NotNull Call<ItemsMessage> call, @NotNull Throwable t) {
                Toast.makeText(context,"حدث خطأ بالشبكة" ,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListAdmin.size();
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clear(){
        ListAdmin.clear();
        notifyDataSetChanged();
    }

    /**
     * Later rows move up one place, so their positions drop by one: removing index 2 of 5 leaves 4
     * rows, and the old index 3 becomes 2. This is why the tap handlers read the position at tap
     * time.
     */
    private void removeItem(int position) {
        ListAdmin.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    /**
     * Sets the note's active value to 1 and rebinds only that row, which hides its activate
     * button.
     */
    private void changeItem(int position){
        ListAdmin.get(position).setActive_Adminnote(1);
        notifyItemChanged(position);
    }

    /**
     * Overrides the adapter's getItemId so it returns the note's own id instead of the default; an
     * index outside the list throws.
     */
    public  long getItemId(int position) {
        return ListAdmin.get(position).getID_Adminnote();
    }

    /**
     * Reads the title, type or active state of the note at a position straight from the list; like
     * getItemId, an index outside the list throws.
     */
    public  String getItemTitle(int position){
        return ListAdmin.get(position).getTitle_Adminnote();
    }

    public  int getItemType(int position){
        return ListAdmin.get(position).getType_Adminnote();
    }
    public  int getItemActive(int position){
        return ListAdmin.get(position).getActive_Adminnote();
    }

    /**
     * Appends the given notes to the end of the shared list and redraws all rows; the list passed
     * in is not kept.
     */
    public void add(List<AllAdmin> list){
        ListAdmin.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. Only the title gets the adapter's font, and a tap on the whole row
     * goes to onClick.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView( R.id.Title_Adminnote) TextView Title_Adminnote;
        @BindView( R.id.Date_Adminnote) TextView Date_Adminnote;
        @BindView( R.id.btnActive) ImageButton btnActive;
        @BindView( R.id.btnDelete) ImageButton btnDelete;
        @BindView( R.id.btnEdit) ImageButton btnEdit;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            Title_Adminnote.setTypeface(typeface);
            view.setOnClickListener(this);
        }

        /**
         * Row taps are ignored while the holder has no position, such as during a removal;
         * otherwise the current position goes to the listener.
         */
        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onRowClicked(getAdapterPosition());
        }
    }
}
