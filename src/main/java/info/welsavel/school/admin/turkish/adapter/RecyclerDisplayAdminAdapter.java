/*
 * Shows a list of admin notes in a RecyclerView, one row per AllAdmin, with its title, a
 * reformatted date, and edit, activate and delete buttons. The adapter works on the caller's own
 * list: add, clear and server replies change that list in place and then notify the view. Edit
 * opens EditAdminActivity with the row's fields as extras. Activate and delete first ask for
 * confirmation in a right-to-left dialog, then send the note id to the server, and update the row
 * only when the reply has success 1. A tap on the row itself goes to the listener with its
 * position.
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
import info.welsavel.school.admin.turkish.model.AllAdmin;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerDisplayAdminAdapter extends RecyclerView.Adapter<RecyclerDisplayAdminAdapter.MyViewHolder> {

    /**
     * This is the same list object the caller passed in, kept without a copy, so the caller sees
     * every add, clear, removal and activation.
     */
    private List<AllAdmin> ListDisplayAdmin;
    /**
     * Receives row taps from MyViewHolder.onClick.
     */
    private DisplayAdminAdapterListener listener;
    private Context context;
    /**
     * Loaded once from R.font.gess_light and reused for row titles and for the text and buttons of
     * both dialogs.
     */
    private Typeface typeface;

    public RecyclerDisplayAdminAdapter(Context context,List<AllAdmin> ListDisplayAdmin,
                                       DisplayAdminAdapterListener listener) {
        this.ListDisplayAdmin = ListDisplayAdmin;
        this.listener = listener;
        this.context = context;
        typeface = ResourcesCompat.getFont(context, R.font.gess_light);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.display_admin_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        AllAdmin thisObject = ListDisplayAdmin.get(position);

        holder.Title_Adminnote.setText(thisObject.getTitle_Adminnote());

        //Date Format
        SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        // The stored text is parsed with pattern yyyy-MM-dd hh:mm:ss and shown as year, two-digit
        // day and short English month name. If parsing throws, the trace is printed and the date
        // view is not set in this bind.
        try {
            Date date = sdp.parse(thisObject.getDate_Adminnote());
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH);
            holder.Date_Adminnote.setText(newFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only a note whose active flag is 0 shows the activate button. Any other value hides it
        // with GONE, so it takes no space. Both branches are needed because holders are reused for
        // other rows.
        if(thisObject.getActive_Adminnote()==0){
            holder.btnActive.setVisibility(View.VISIBLE);
        }else{
            holder.btnActive.setVisibility(View.GONE);
        }

        holder.btnEdit.setOnClickListener(v -> {

            //Get Parms
            int parm_positionItem = holder.getAdapterPosition();
            // The position is read when the click happens, not when the row was bound, because
            // removals shift rows. NO_POSITION means the holder is leaving the list, so the click
            // is ignored.
            if (parm_positionItem == RecyclerView.NO_POSITION) return;
            // All four extras come from the list at the current position. The id is put as a long,
            // so the receiving activity must read it as a long.
            long parm_idItem = getItemId(parm_positionItem);
            String parm_titleItem = getItemTitle(parm_positionItem);
            int parm_typeItem = getItemType(parm_positionItem);
            int parm_activeItem = getItemActive(parm_positionItem);

            Intent intent = new Intent(context, EditAdminActivity.class);
            intent.putExtra("ID_Adminnote",parm_idItem);
            intent.putExtra("Title_Adminnote",parm_titleItem);
            intent.putExtra("Type_Adminnote",parm_typeItem);
            intent.putExtra("Active_Adminnote",parm_activeItem);
            context.startActivity(intent);
        });

        holder.btnActive.setOnClickListener(v -> {
            //Get Parms
            int parm_positionItem = holder.getAdapterPosition();
            // Same click-time position check as the edit button.
            if (parm_positionItem == RecyclerView.NO_POSITION) return;
            long parm_idItem = getItemId(parm_positionItem);
            AllAdmin parm_item = ListDisplayAdmin.get(parm_positionItem);
            // The note and its id are taken when the dialog opens. The yes button then sends them
            // as they were at that moment.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.confirm_active)
                    .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Admin_Active(parm_item,parm_idItem))
                    .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

            AlertDialog alert = builder.create();

            // Layout direction and animation are set on the window before show, so the dialog
            // opens right-to-left with the custom animation.
            alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            alert.show();
            // Change font

            TextView textView = alert.findViewById(android.R.id.message);
            Button button1 = alert.getWindow().findViewById(android.R.id.button1);
            Button button2 = alert.getWindow().findViewById(android.R.id.button2);

            button1.setTypeface(typeface);
            button2.setTypeface(typeface);
            textView.setTypeface(typeface);
        });

        holder.btnDelete.setOnClickListener(v -> {
            //Get Parms
            int parm_positionItem = holder.getAdapterPosition();
            if (parm_positionItem == RecyclerView.NO_POSITION) return;
            long parm_idItem = getItemId(parm_positionItem);
            // The item object itself is kept so that the reply can find the row again with
            // indexOf, even if its position changes while the request runs.
            AllAdmin parm_item = ListDisplayAdmin.get(parm_positionItem);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.confirm_delete)
            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Admin_Delete(parm_item,parm_idItem))
            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());

            AlertDialog alert = builder.create();

            // Same window setup as the activate dialog.
            alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            alert.show();
            // Change font

            TextView textView = alert.findViewById(android.R.id.message);
            Button button1 = alert.getWindow().findViewById(android.R.id.button1);
            Button button2 = alert.getWindow().findViewById(android.R.id.button2);

            button1.setTypeface(typeface);
            button2.setTypeface(typeface);
            textView.setTypeface(typeface);
        });
    }

    /**
     * Asks the server to activate the note. Only a body with success == 1 shows the server's
     * message and marks the note's row active locally, wherever it is now. Any other reply changes
     * nothing and shows nothing.
     */
    private void Fun_Admin_Active(AllAdmin parm_item,long parm_id) {
        JsonObject parms = new JsonObject();
        parms.addProperty("ID_Adminnote", parm_id);
        ApiClient.getClient().create(ApiInterface.class)
                .Admin_Active(parms)
                .enqueue(new Callback<ItemsMessage>() {
                    @Override
                    public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                        if(response.body() != null && response.body().getSuccess()==1){
                            String resultMessage = response.body().getMessage();
                            Toast.makeText(context, resultMessage, Toast.LENGTH_LONG).show();
                            // indexOf compares with AllAdmin equals. A result of -1, for example
                            // after clear, means the note is gone from the list, and nothing is
                            // changed.
                            int index = ListDisplayAdmin.indexOf(parm_item);
                            if (index != -1) changeItem(index);
                        }
                    }
                    @Override
                    public void onFailure(Call<ItemsMessage> call, Throwable tt) {
                        // The failure callback only shows a fixed toast; the list and rows stay as
                        // they were.
                        Toast.makeText(context, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Follows the same flow as Fun_Admin_Active, but a body with success 1 removes the note's row.
     * A null body or any other success value changes nothing and shows nothing.
     */
    private void Fun_Admin_Delete(AllAdmin parm_item,long parm_id) {
        JsonObject parms = new JsonObject();
        parms.addProperty("ID_Adminnote", parm_id);
        ApiClient.getClient().create(ApiInterface.class)
                .Admin_Delete(parms)
                .enqueue(new Callback<ItemsMessage>() {
                    @Override
                    public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                        if(response.body() != null && response.body().getSuccess()==1){
                            String resultMessage = response.body().getMessage();
                            Toast.makeText(context, resultMessage, Toast.LENGTH_LONG).show();
                            int index = ListDisplayAdmin.indexOf(parm_item);
                            // The row is found again by object rather than by the click-time
                            // position. This keeps the right row when earlier rows were removed
                            // while the request ran.
                            if (index != -1) removeItem(index);
                        }
                    }
                    @Override
                    public void onFailure(Call<ItemsMessage> call, Throwable tt) {
                        Toast.makeText(context, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return ListDisplayAdmin.size();
    }

    /**
     * Empties the caller's list and redraws every row.
     */
    public void clear() {
        ListDisplayAdmin.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must be valid. Its only caller passes an indexOf result already checked against
     * -1.
     */
    private void removeItem(int position) {
        ListDisplayAdmin.remove(position);
        // This gives a single-row removal animation.
        notifyItemRemoved(position);
    }

    /**
     * Sets the active flag to 1 and rebinds the row, so onBindViewHolder hides its activate
     * button.
     */
    private void changeItem(int position) {
        ListDisplayAdmin.get(position).setActive_Adminnote(1);
        notifyItemChanged(position);
    }

    /**
     * Returns the note's ID_Adminnote. The click handlers send this value as the note id.
     */
    @Override
    public long getItemId(int position) {
        return ListDisplayAdmin.get(position).getID_Adminnote();
    }

    /**
     * Like getItemId, these getters read the list at position and throw IndexOutOfBoundsException
     * for a position outside it.
     */
    public String getItemTitle(int position) {
        return ListDisplayAdmin.get(position).getTitle_Adminnote();
    }

    public int getItemType(int position) {
        return ListDisplayAdmin.get(position).getType_Adminnote();
    }

    public int getItemActive(int position) {
        return ListDisplayAdmin.get(position).getActive_Adminnote();
    }

    /**
     * Appends mc to the end of the list without checking for duplicates, then redraws all rows.
     */
    public void add(List<AllAdmin> mc) {
        ListDisplayAdmin.addAll(mc);
        notifyDataSetChanged();
    }

    /**
     * Called with the position of a tapped row, from MyViewHolder.onClick.
     */
    public interface DisplayAdminAdapterListener {
        void onRowClicked(int position);
    }

    /**
     * Inner rather than static, so it can use the adapter's typeface and listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.Title_Adminnote)
        TextView Title_Adminnote;
        @BindView(R.id.Date_Adminnote)
        TextView Date_Adminnote;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.btnActive)
        ImageButton btnActive;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;

        MyViewHolder(View view) {
            super(view);
            // Binding must come first: it fills Title_Adminnote before the typeface is set on it.
            ButterKnife.bind(this,view);
            Title_Adminnote.setTypeface(typeface);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The position is passed on unchecked, so it can be NO_POSITION when the holder has no
            // adapter position.
            listener.onRowClicked(getAdapterPosition());
        }
    }

}
