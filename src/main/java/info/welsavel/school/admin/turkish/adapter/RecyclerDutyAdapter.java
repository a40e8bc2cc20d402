/*
 * Shows a list of duties in a RecyclerView and lets the user open a duty's link or image, edit it,
 * activate it or delete it. Each action is gated by permissions read once from the session when
 * the adapter is built. onBindViewHolder fills a row from the AllDuty at its position and wires
 * the click handlers. Activate and delete ask for confirmation, then send a network request; a
 * successful reply updates the shared ListDuty through changeItem or removeItem and notifies the
 * view. A plain tap on a row goes to the listener with the holder's position.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.activities.Display_Images;
import info.welsavel.school.admin.turkish.activities.EditDutyActivity;
import info.welsavel.school.admin.turkish.helper.AppConfig;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllDuty;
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

public class RecyclerDutyAdapter extends RecyclerView.Adapter<RecyclerDutyAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor stores the caller's list reference, not a copy; clear, add, removeItem and
     * changeItem change it in place and then notify the view.
     */
    private List<AllDuty> ListDuty;
    /**
     * Font applied to the row's text views and to the text and buttons of both confirmation
     * dialogs.
     */
    private Typeface typeface;
    private DutyAdapterListener listener;
    /**
     * Each action button searches this list for its own permission link.
     */
    private List<AllPermissions> list;

    public RecyclerDutyAdapter(Context context, List<AllDuty> ListDuty, DutyAdapterListener listener) {
        this.ListDuty = ListDuty;
        this.listener = listener;
        this.context = context;
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);

        SessionManager sessionManager = new SessionManager(context);
        list = sessionManager.Get_List_Permissions();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.duty_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final AllDuty item = ListDuty.get(position);

        holder.Title_Duty.setText(item.getTitle_Duty());
        // A fixed label is placed before the material name.
        holder.Material_Duty.setText("المادة: " + item.getName_Material());

        // Rows are recycled, so both branches set visibility; otherwise a row could keep the
        // previous duty's link state. The link shows underlined only when it is non-null and
        // non-empty.
        if (item.getLink_Duty() != null && !item.getLink_Duty().isEmpty()) {
            holder.Link_Duty.setVisibility(View.VISIBLE);
            holder.Link_Duty.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.Link_Duty.setVisibility(View.GONE);
        }

        // Caches both the original and the transformed image on disk, shows the splash logo while
        // loading, and crops to fill the view.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.splash_logo)
                .centerCrop();

        // Only a null image name hides the view; the loaded URL is the configured base followed by
        // the stored name.
        if (item.getImage_Duty() != null) {
            holder.Image_Duty.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(AppConfig.URL_IMAGE_DUTY + item.getImage_Duty())
                    .apply(options)
                    .into(holder.Image_Duty);
        } else {
            holder.Image_Duty.setVisibility(View.GONE);
        }

        // Tapping the image opens Display_Images with the same full URL in the "images" extra.
        holder.Image_Duty.setOnClickListener(v -> {
            Intent i = new Intent(context, Display_Images.class);
            i.putExtra("images",AppConfig.URL_IMAGE_DUTY+item.getImage_Duty());
            context.startActivity(i);
        });

        // The stored date is parsed as year-month-day plus a 12-hour time, then shown as year,
        // two-digit day and three-letter month. Locale.ENGLISH keeps the month names and digits
        // the same on every device.
        final SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = originalFormat.parse(item.getDate_Duty());
            final SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy dd MMM",Locale.ENGLISH);

            if (date != null){
                String formattedDateString = targetFormat.format(date);
                holder.Date_Duty.setText(formattedDateString);
            }

        } catch (ParseException e) {
            // On a parse failure only the stack trace is printed, and Date_Duty is not set in this
            // bind.
            e.printStackTrace();
        }
        // The activate button appears only while Active_Duty is 0; after changeItem sets it to 1,
        // the rebind hides the button.
        if (item.getActive_Duty() == 0){
            holder.btnActive.setVisibility(View.VISIBLE);
        } else {
            holder.btnActive.setVisibility(View.GONE);
        }

        // Each action is only allowed when the stored permissions contain its link
        holder.btnEdit.setOnClickListener(v -> {
            // count records how many entries have been checked. The permission toast fires only
            // when the last entry is reached without a match. For example, with three permissions
            // and none matching, count reaches 3 on the third entry and the toast shows once. A
            // match breaks out of the loop before that.
            int count = 0;
            for (int i=0;i<list.size();i++){
                count++;
                if (list.get(i).getLink_Permission().equals("/duty/edit")){
                    // The position is read at click time, because the position given at bind time
                    // can be stale after inserts or removals. NO_POSITION means the row is leaving
                    // the list, so the click is dropped.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The ID comes from getItemId, that is the duty's ID_Duty; every other extra
                    // comes from the item captured at bind time.
                    final long id_item = getItemId(holder.getAdapterPosition());
                    Intent intent = new Intent(context, EditDutyActivity.class);
                    intent.putExtra("ID_Duty", id_item);
                    intent.putExtra("Title_Duty",item.getTitle_Duty());
                    intent.putExtra("Link_Duty",item.getLink_Duty());
                    intent.putExtra("Date_Duty",item.getDate_Duty());
                    intent.putExtra("Image_Duty",item.getImage_Duty());
                    intent.putExtra("Active_Duty",item.getActive_Duty());
                    intent.putExtra("ID_Material",item.getID_Material());
                    intent.putExtra("Name_Material",item.getName_Material());
                    intent.putExtra("ID_Class",item.getID_Class());
                    intent.putExtra("Name_Class",item.getName_Class());
                    intent.putExtra("ID_Section",item.getID_Section());
                    intent.putExtra("Name_Section",item.getName_Section());
                    context.startActivity(intent);
                    break;
                } else {
                    if (count == list.size()){
                        Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // An empty permission list skips the loop entirely, so this separate check is what
            // shows the message in that case.
            if (list.isEmpty()){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        holder.Link_Duty.setOnClickListener(v -> {
            Intent defineIntent = new Intent(Intent.ACTION_VIEW);
            // The link button is visible only for a non-empty link, so a tap always parses a
            // stored string.
            defineIntent.setData(Uri.parse(item.getLink_Duty()));
            context.startActivity(Intent.createChooser(defineIntent, "Open with"));
        });

        holder.btnActive.setOnClickListener(v -> {
            int count = 0;
            for (int i=0;i<list.size();i++){
                count++;
                if (list.get(i).getLink_Permission().equals("/duty/activate")){
                    // The duty is captured now and looked up again when the network reply comes,
                    // so a list changed in between still updates the duty's own row.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long ID_Duty = getItemId(adapterPosition);
                    AllDuty duty = ListDuty.get(adapterPosition);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Duty_Active(duty, ID_Duty))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                    AlertDialog alertDialog = builder.create();
                    // The layout direction and window animation are set before show() so the
                    // dialog opens with them.
                    alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alertDialog.show();

                    // These views are looked up after show(), once the dialog's content exists,
                    // and then given the row font.
                    TextView textView = alertDialog.findViewById(android.R.id.message);
                    Button btn1 = alertDialog.getWindow().findViewById(android.R.id.button1);
                    Button btn2 = alertDialog.getWindow().findViewById(android.R.id.button2);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    // break stops the search at the first matching permission, so only one dialog
                    // opens.
                    break;
                } else {
                    if (count == list.size()){
                        Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (list.isEmpty()){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        holder.btnDelete.setOnClickListener(v -> {
            int count = 0;
            for (int i=0;i<list.size();i++){
                count++;
                if (list.get(i).getLink_Permission().equals("/duty/delete")){
                    int adapterPosition = holder.getAdapterPosition();
                    // As with activate, a row that is being removed ignores the tap.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    final long ID_Duty = getItemId(adapterPosition);
                    AllDuty duty = ListDuty.get(adapterPosition);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Duty_Delete(duty, ID_Duty))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alertDialog.show();

                    TextView textView = alertDialog.findViewById(android.R.id.message);
                    Button btn1 = alertDialog.getWindow().findViewById(android.R.id.button1);
                    Button btn2 = alertDialog.getWindow().findViewById(android.R.id.button2);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                } else {
                    if (count == list.size()){
                        Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (list.isEmpty()){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends ID_Duty with Active_Duty = 1. Only a body with success == 1 marks the duty's local row
     * active. A null body or any other success value changes nothing and shows no message.
     */
    private void Fun_Duty_Active(final AllDuty duty, long ID_Duty) {
        // The request body carries the duty's server ID and the new active flag of 1.
        JsonObject object = new JsonObject();
        object.addProperty("ID_Duty", ID_Duty);
        object.addProperty("Active_Duty", 1);

        // enqueue sends the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the list and toasts are touched on the UI thread.
        Call<ItemsMessage> call = ApiClient.getClient().create(ApiInterface.class).DutyActive(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NotNull Call<ItemsMessage> call, @NotNull Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // indexOf searches the current list for the captured duty, so a row that
                        // moved since the dialog opened is still found. -1 means the duty is no
                        // longer listed, and nothing is notified.
                        int index = ListDuty.indexOf(duty);
                        if (index != -1) changeItem(index);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ItemsMessage> call, @NotNull Throwable t) {
                // onFailure covers network or conversion errors; an HTTP error status arrives in
                // onResponse with a null body instead.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * On success == 1 the duty's row is removed locally, if it is still in the list. Nothing
     * changes for any other reply.
     */
    private void Fun_Duty_Delete(final AllDuty duty, long ID_Duty) {
        JsonObject object = new JsonObject();
        // Only the duty's server ID is sent.
        object.addProperty("ID_Duty", ID_Duty);

        Call<ItemsMessage> call = ApiClient.getClient().create(ApiInterface.class).DutyDelete(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NotNull Call<ItemsMessage> call, @NotNull Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        int index = ListDuty.indexOf(duty);
                        // removeItem notifies a single removal, so later rows shift with an
                        // animation instead of every row being rebound.
                        if (index != -1) removeItem(index);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ItemsMessage> call, @NotNull Throwable t) {
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count always follows ListDuty, so every change to the list must be paired with a
        // notify call, as the methods below do.
        return ListDuty.size();
    }

    /**
     * clear empties the list and add appends to it; both redraw every row.
     */
    public void clear() {
        ListDuty.clear();
        notifyDataSetChanged();
    }

    public void add(List<AllDuty> Items) {
        ListDuty.addAll(Items);
        notifyDataSetChanged();

    }

    /**
     * position must be a valid index; the only caller passes an indexOf result that is not -1.
     */
    private void removeItem(int position) {
        ListDuty.remove(position);
        notifyItemRemoved(position);
    }

    private void changeItem(int position) {
        // Sets the flag on the shared AllDuty object itself, then rebinds that one row, which
        // hides its activate button.
        ListDuty.get(position).setActive_Duty(1);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        return ListDuty.get(position).getID_Duty();
    }

    /**
     * Receives the holder's adapter position for a tap on the row body, which can be NO_POSITION
     * while the row is being removed.
     */
    public interface DutyAdapterListener {
        void onRowClicked(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.Title_Duty)
        TextView Title_Duty;
        @BindView(R.id.Date_Duty)
        TextView Date_Duty;
        @BindView(R.id.Material_Duty)
        TextView Material_Duty;
        @BindView(R.id.btnActive)
        ImageButton btnActive;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.Link_Duty)
        TextView Link_Duty;
        @BindView(R.id.Image_Duty)
        ImageView Image_Duty;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields are filled by the generated binding class, so this call must run before
            // the typeface lines below use them.
            ButterKnife.bind(this, itemView);

            Title_Duty.setTypeface(typeface);
            Material_Duty.setTypeface(typeface);
            Link_Duty.setTypeface(typeface);

            // The holder itself handles taps on the whole row; the buttons, link and image get
            // their own listeners in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onRowClicked(getAdapterPosition());
        }
    }
}
