/*
 * Shows notifications in a RecyclerView and lets an admin activate, delete or edit each one. Rows
 * are bound from ListNotification, and each of the three buttons first searches the permission
 * list, read from the session in the constructor, for a link path. Activate and delete ask for
 * confirmation in a right-to-left dialog, then send the notification id to the server through
 * Retrofit; on success they update or remove the row in the shared list and notify the
 * RecyclerView. Edit opens EditNotificationActivity with the row's id, title and active flag. Taps
 * on a whole row go to the listener by position.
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
import info.welsavel.school.admin.turkish.activities.EditNotificationActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllNotification;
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

public class RecyclerNotificationAdapter extends RecyclerView.Adapter<RecyclerNotificationAdapter.MyViewHolder> {

    /**
     * The constructor stores the caller's list itself, so add, clear, removeItem and changeItem
     * change that same list.
     */
    private List<AllNotification> ListNotification ;
    private Context context ;
    private NotificationAdapterListener listener;
    /**
     * Permission entries read once in the constructor; each button handler searches them for its
     * link path.
     */
    private List<AllPermissions> list ;
    /**
     * Font applied to the row's title and publication date and to the confirmation dialogs'
     * message and buttons.
     */
    private Typeface typeface ;
    private  SessionManager session ;

    public RecyclerNotificationAdapter(Context context, List<AllNotification> ListNotification, NotificationAdapterListener listener) {
        this.ListNotification = ListNotification;
        this.context=context;
        this.listener=listener;
        typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    /**
     * ButterKnife fills these fields through the generated ViewBinding class, which assigns them
     * directly, so they cannot be private.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements   View.OnClickListener {
        @BindView(R.id.Title_Notification)
        TextView Title_Notification;
        @BindView(R.id.Date_Notification)
        TextView Date_Notification;
        @BindView(R.id.Date_Publication)
        TextView Date_Publication;
        @BindView(R.id.btnActive)
        ImageButton btnActive;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;

        MyViewHolder(View view) {
            super(view);
            // Must run before the typeface calls below, because the fields stay null until
            // binding.
            ButterKnife.bind(this,view);
            Title_Notification.setTypeface(typeface);
            Date_Publication.setTypeface(typeface);
            // The whole row is clickable; the buttons inside it get their own listeners in
            // onBindViewHolder.
            view.setOnClickListener(this);
        }

        /**
         * getAdapterPosition() can be RecyclerView.NO_POSITION while the list is being updated, so
         * such a tap is ignored.
         */
        @Override
        public void onClick(View view) {
            // send selected row position in callback
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onRowClicked(getAdapterPosition());
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Listeners are set again on every bind, replacing the ones from the holder's previous
        // row, so a recycled holder never acts on an old item.
        AllNotification notification = ListNotification.get(position);
        holder.Title_Notification.setText(notification.getTitle_Notification());

        // Rewrites text stored in year-month-day hour:minute:second form as year, day of month,
        // then the short English month name; a new formatter is built on each bind.
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss",Locale. ENGLISH);
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(notification.getDate_Notification());
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy dd MMM",Locale. ENGLISH);

            String newDateStr = postFormater.format(dateObj);
            holder.Date_Notification.setText(newDateStr);
        } catch (ParseException e) {
            // When the text does not match the pattern, the date view shows the text as it is.
            e.printStackTrace();
            holder.Date_Notification.setText(notification.getDate_Notification());
        }
        // Only notifications with flag 0 show the activate button; any other value hides it, and
        // GONE also removes its space from the layout.
        if (notification.getActive_Notification()==0){
            holder.btnActive.setVisibility(View.VISIBLE);
        }else{

            holder.btnActive.setVisibility(View.GONE);
        }
        holder.btnActive.setOnClickListener(view -> {
            boolean token = false;
            int count = 0 ;
            // The count check below is true only when the loop ran to the end without a match, so
            // an empty permission list also denies the action.
            for (int t=0 ; t<list.size() ; t++) {
                count++;
                if (list.get(t).getLink_Permission().equals("/notification/activate")) {
                    token = true;
                    break;
                }}
            if (count==list.size() && !token) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }else {
                // Position, ID and row are read when the button is tapped, so they reflect any
                // moves since binding. The confirm action reuses these captured values.
                final int positionItem = holder . getAdapterPosition ();
                if (positionItem == RecyclerView.NO_POSITION) return;
                // getItemId returns the notification's own id, which is sent to the server as
                // ID_Notification.
                final long ID_ITEM = getItemId(positionItem);
                // The row object is kept so the response handler can find it again with indexOf,
                // even if rows moved while the request was running.
                final AllNotification ITEM = ListNotification.get(positionItem);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_active)
                        .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Notification_Active(ITEM, ID_ITEM))
                        .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                // Create the AlertDialog object
                AlertDialog dialog = builder.create ();
                // Forces a right-to-left layout for the dialog whatever the device's layout
                // direction.
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation ;
                dialog.show();

                // The message and button views exist only after show(), so these lookups and the
                // typeface calls must come after it.
                TextView textView = dialog.findViewById(android.R.id.message);
                Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
                Button button2 = dialog.getWindow().findViewById(android.R.id.button2);
                // set the new Typeface here
                button1.setTypeface(typeface);
                button2.setTypeface(typeface);
                textView.setTypeface(typeface);
            }
        });
        // Same flow as activation, but checks the delete permission path and confirms before
        // calling Fun_Notification_Delete.
        holder.btnDelete.setOnClickListener(view -> {
            boolean token = false;
            int count = 0 ;
            for (int t=0 ; t<list.size() ; t++) {
                count++;
                if (list.get(t).getLink_Permission().equals("/notification/delete")) {
                    token = true;
                    break;
                }}
            if (count==list.size() && !token) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }else {
                final int positionItem = holder . getAdapterPosition ();
                if (positionItem == RecyclerView.NO_POSITION) return;
                final long ID_ITEM = getItemId(positionItem);
                final AllNotification ITEM = ListNotification.get(positionItem);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_delete)
                        .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Notification_Delete(ITEM, ID_ITEM))
                        .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                // Create the AlertDialog object
                AlertDialog dialog = builder.create ();
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation ;
                dialog.show();

                TextView textView = dialog.findViewById(android.R.id.message);
                Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
                Button button2 = dialog.getWindow().findViewById(android.R.id.button2);
                // set the new Typeface here
                button1.setTypeface(typeface);
                button2.setTypeface(typeface);
                textView.setTypeface(typeface);
            }
        });
        // Needs the edit permission path; there is no confirmation, and the row's values go
        // straight to the edit screen as extras.
        holder.btnEdit.setOnClickListener(view -> {
            boolean token = false;
            int count = 0 ;
            for (int t=0 ; t<list.size() ; t++) {
                count++;
                if (list.get(t).getLink_Permission().equals("/notification/edit")) {
                    token = true;
                    break;
                }}
            if (count==list.size() && !token) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }else {
                final int positionItem = holder . getAdapterPosition ();
                if (positionItem == RecyclerView.NO_POSITION) return;
                final long ID_ITEM = getItemId(positionItem);
                final String ITEM_TITLE = getItemTitle(positionItem);
                final int ITEM_ACTIVE = getItemActive(positionItem);
                Intent intent = new Intent(context, EditNotificationActivity.class);
                // ID_ITEM is a long, so this extra is stored as a long and has to be read back as
                // one.
                intent.putExtra("ID_Notification", ID_ITEM);
                intent.putExtra("Title_Notification", ITEM_TITLE);
                intent.putExtra("Active_Notification", ITEM_ACTIVE);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Posts a JSON object holding only ID_Notification to the activation call; enqueue returns at
     * once and the callback runs when the request finishes, where success marks the row active
     * through changeItem.
     */
    private void Fun_Notification_Active(final AllNotification ITEM, final long ID_ITEM) {

        JsonObject gsonObjFilds = new JsonObject();
        gsonObjFilds.addProperty("ID_Notification", ID_ITEM);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Notification_Active(gsonObjFilds);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // Only success == 1 changes the list. Any other value just shows the message; an
                // HTTP error, which has no body, shows the network error.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // The row is looked up again because the list may have changed during the
                    // request; -1 means it is no longer there, so nothing is updated.
                    int index = ListNotification.indexOf(ITEM);
                    if (index != -1) changeItem(index);

                } else {
                    String message = response.body() != null ? response.body().getMessage() : "حدث خطأ بالشبكة";
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // Transport failures, such as no connection or a body that cannot be parsed, show
                // the same fixed text as a missing body.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request shape as activation. On success the row tapped is removed from where it is now,
     * if it is still in the list.
     */
    private void Fun_Notification_Delete(final AllNotification ITEM, final long ID_ITEM) {

        JsonObject gsonObjFilds = new JsonObject();
        gsonObjFilds.addProperty("ID_Notification", ID_ITEM);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Notification_Delete(gsonObjFilds);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null && response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // As with activation, a -1 index means the row is already gone and nothing is
                    // removed.
                    int index = ListNotification.indexOf(ITEM);
                    if (index != -1) removeItem(index);

                } else {
                    String message = response.body() != null ? response.body().getMessage() : "حدث خطأ بالشبكة";
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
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
        // Reads the shared list directly, so every change to it must be followed by a notify call,
        // as add, clear, removeItem and changeItem do.
        return ListNotification.size();
    }

    public interface NotificationAdapterListener {
        void onRowClicked(int position);
    }
    /**
     * Removes and notifies with the same index so that only this row is removed from the view and
     * later rows shift up; position must be valid for the list.
     */
    private void removeItem(int position) {
        ListNotification.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }
    /**
     * Sets the flag to 1 to match the server; the rebind this triggers hides btnActive for the
     * row.
     */
    private void changeItem(int position) {
        ListNotification.get(position).setActive_Notification(1);
        // notify the item changed by position
        notifyItemChanged(position);
    }
    /**
     * Every row is gone, so the whole data set is reported as changed instead of one position at a
     * time.
     */
    public void clear() {
        ListNotification.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the notification's own id rather than the row index; the button handlers send this
     * value to the server.
     */
    @Override
    public long getItemId(int i) {
        return ListNotification.get(i).getID_Notification();
    }
    public String getItemTitle(int i){
        return ListNotification.get(i).getTitle_Notification();
    }
    public int getItemActive(int i){
        return ListNotification.get(i).getActive_Notification();
    }
    /**
     * Appends the new items after the current ones and redraws all rows; an empty list leaves the
     * data unchanged.
     */
    public void add(List<AllNotification> addItems) {
        ListNotification.addAll(addItems);
        notifyDataSetChanged();
    }
}
