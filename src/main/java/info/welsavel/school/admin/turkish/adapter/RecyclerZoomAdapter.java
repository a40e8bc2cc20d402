/*
 * Shows a list of Zoom links as RecyclerView rows and lets the user open, activate, delete or edit
 * each one, gated by the permission list stored in the session. onBindViewHolder fills a row from
 * ListZoom and attaches click handlers. Activate and delete first ask for confirmation in a
 * dialog, then send the link's ID to the server, and only when success is 1 update ListZoom (mark
 * active or remove the row) and notify the adapter. Edit passes the row's fields to
 * EditZoomActivity. ListZoom is the caller's own list, changed in place by removeItem, changeItem,
 * add and clear.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.annotation.SuppressLint;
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
import info.welsavel.school.admin.turkish.activities.EditZoomActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.AllZoom;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerZoomAdapter extends RecyclerView.Adapter<RecyclerZoomAdapter.MyViewHolder> {

    private Context context;
    private Typeface typeface;
    /**
     * Holds the list object passed to the constructor, not a copy, so adapter positions index
     * straight into it.
     */
    private List<AllZoom> ListZoom;
    private SessionManager session;
    /**
     * Fetched once from the session in the constructor; each button handler scans it for a
     * matching permission link before acting.
     */
    private List<AllPermissions> list;

    public RecyclerZoomAdapter(Context context, List<AllZoom> ListZoom) {
        this.ListZoom = ListZoom;
        this.context = context;
        // One font is loaded here and shared by every row and dialog this adapter styles.
        typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Title_Zoomlink)
        TextView Title_Zoomlink;

        @BindView(R.id.Link_Zoomlink)
        TextView Link_Zoomlink;

        @BindView(R.id.Name_User_Zoom)
        TextView Name_User_Zoom;

        @BindView(R.id.Date_Zoomlink)
        TextView Date_Zoomlink;

        @BindView(R.id.Material_Zoom)
        TextView Material_Zoom;

        @BindView(R.id.btnActive)
        ImageButton btnActive;

        @BindView(R.id.btnDelete)
        ImageButton btnDelete;

        @BindView(R.id.btnEdit)
        ImageButton btnEdit;

        /**
         * The fields are null until ButterKnife.bind fills them, so it must come before the
         * setTypeface calls; the date view keeps its default font.
         */
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Title_Zoomlink.setTypeface(typeface);
            Link_Zoomlink.setTypeface(typeface);
            Name_User_Zoom.setTypeface(typeface);
            Material_Zoom.setTypeface(typeface);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zoom_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Set text for views
        final AllZoom allZoom = ListZoom.get(position);
        holder.Title_Zoomlink.setText(allZoom.getTitle_Zoomlink());
        holder.Material_Zoom.setText("المادة: "  + allZoom.getName_Material());
        holder.Name_User_Zoom.setText("الاستاذ: " + allZoom.getFullname_User());

        // When the session holds a staff ID, the teacher-name line is hidden.
        if (session.Get_ID_Staff() != null) {
            holder.Name_User_Zoom.setVisibility(View.GONE);
        }

        // Reads the server date with pattern yyyy-MM-dd hh:mm:ss and rewrites it as year, day and
        // short English month name. On a parse failure the trace is printed and the date text is
        // left unchanged.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        try {
            Date date_order = fmt.parse(allZoom.getDate_Zoomlink());
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat fmtOut = new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH);
            if (date_order != null) {
                String format_date_order = fmtOut.format(date_order);
                holder.Date_Zoomlink.setText(format_date_order);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An Active_Zoomlink of 0 shows the activate button, and any other value hides it;
        // changeItem sets it to 1, so the button disappears when the row is rebound.
        if (allZoom.getActive_Zoomlink() == 0) {
            holder.btnActive.setVisibility(View.VISIBLE);
        } else {
            holder.btnActive.setVisibility(View.GONE);
        }

        // The link view is shown, underlined, only for a non-null, non-empty link.
        if (allZoom.getLink_Zoomlink() != null && !allZoom.getLink_Zoomlink().isEmpty()) {
            holder.Link_Zoomlink.setVisibility(View.VISIBLE);
            holder.Link_Zoomlink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            holder.Link_Zoomlink.setVisibility(View.GONE);
        }

        // Open the zoom link with an app chosen by the user
        holder.Link_Zoomlink.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(allZoom.getLink_Zoomlink()));
            context.startActivity(Intent.createChooser(intent, "Open with"));
        });

        // Activate zoom link
        holder.btnActive.setOnClickListener(v -> {
            // Stops at the first permission whose link is /zoomlink/activate. Otherwise the loop
            // visits every entry, so i ends equal to list.size() and the permission toast shows:
            // with 3 entries and no match, i is 3; with an empty list, both are 0.
            int i = 0;
            for (AllPermissions item : list) {
                i++;
                if (item.getLink_Permission().equals("/zoomlink/activate")) {
                    // Action of Active if Yes
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // The ID and item are captured before the dialog opens, so the confirmation
                    // acts on this link even if the list shifts while the dialog is showing.
                    long id = getItemId(pos);
                    AllZoom zoom = ListZoom.get(pos);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                Zoom_Active(zoom, id);
                            })
                            .setNegativeButton(R.string.no, (dialog, which) -> {
                                dialog.cancel();
                            });
                    AlertDialog dialog = builder.create();
                    // Forces right-to-left layout and a custom animation on the dialog window
                    // before it is shown.
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    dialog.show();
                    TextView txtMessage = dialog.findViewById(android.R.id.message);
                    // The message and button views exist only after show(), so the font is applied
                    // after that call; the message view is null-checked before use.
                    Button positiveButton = dialog.getWindow().findViewById(android.R.id.button1);
                    Button negativeButton = dialog.getWindow().findViewById(android.R.id.button2);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    if (txtMessage != null) {
                        txtMessage.setTypeface(typeface);
                    }
                    return;
                }
            }
            if (i == list.size()) {
                // Action of $item is Not exist in permissions
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        // Delete zoom link
        holder.btnDelete.setOnClickListener(view -> {
            // Same scan as for activate, but for /zoomlink/delete; with no match, or with an empty
            // list, the permission toast shows.
            int i = 0;
            for (AllPermissions item : list) {
                i++;
                if (item.getLink_Permission().equals("/zoomlink/delete")) {
                    // Action of Delete if Yes
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    long id = getItemId(pos);
                    AllZoom zoom = ListZoom.get(pos);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                Zoom_Delete(zoom, id);
                            })
                            .setNegativeButton(R.string.no, (dialog, which) -> {
                                dialog.cancel();
                            });
                    AlertDialog dialog = builder.create();
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    dialog.show();
                    TextView txtMessage = dialog.findViewById(android.R.id.message);
                    Button positiveButton = dialog.getWindow().findViewById(android.R.id.button1);
                    Button negativeButton = dialog.getWindow().findViewById(android.R.id.button2);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    if (txtMessage != null) {
                        txtMessage.setTypeface(typeface);
                    }
                    return;
                }
            }
            if (i == list.size()) {
                // Action of $item is Not exist in permissions
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        // Update Zoom
        holder.btnEdit.setOnClickListener(view -> {
            // Same scan, for /zoomlink/edit, with no confirmation dialog. The ID comes from the
            // click-time position, while the other extras are read from allZoom as it was at bind
            // time.
            int i = 0;
            for (AllPermissions item : list) {
                i++;
                if (item.getLink_Permission().equals("/zoomlink/edit")) {
                    // Action of Edit if Yes
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    long id = getItemId(pos);
                    // The extras use the AllZoom field names as keys.
                    Intent intent = new Intent(context, EditZoomActivity.class);
                    intent.putExtra("ID_Zoomlink", id);
                    intent.putExtra("Title_Zoomlink", allZoom.getTitle_Zoomlink());
                    intent.putExtra("Link_Zoomlink", allZoom.getLink_Zoomlink());
                    intent.putExtra("Date_Zoomlink", allZoom.getDate_Zoomlink());
                    intent.putExtra("Active_Zoomlink", allZoom.getActive_Zoomlink());
                    intent.putExtra("ID_Material", allZoom.getID_Material());
                    intent.putExtra("Name_Material", allZoom.getName_Material());
                    intent.putExtra("ID_Class", allZoom.getID_Class());
                    intent.putExtra("Name_Class", allZoom.getName_Class());
                    intent.putExtra("ID_Section", allZoom.getID_Section());
                    intent.putExtra("Name_Section", allZoom.getName_Section());
                    context.startActivity(intent);
                    return;
                }
            }
            if (i == list.size()) {
                // Action of $item is Not exist in permissions
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to activate the link, sending {"ID_Zoomlink": idZoom}. The link's local row
     * is updated only when success == 1, wherever it is now.
     */
    private void Zoom_Active(AllZoom zoom, long idZoom) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Zoomlink", idZoom);
        ApiClient.getClient().create(ApiInterface.class).Zoom_Active(jsonObject).enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP status, shows no message
                // at all.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // Marks the link's row active where it is now, if it is still in the list.
                        int index = ListZoom.indexOf(zoom);
                        if (index != -1) changeItem(index);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // Network or conversion failures show a fixed error message, and the list is left
                // as it was.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends {"ID_Zoomlink": idZoom} to the delete endpoint. The row is removed locally only when
     * success is 1, from wherever the item sits at that moment.
     */
    private void Zoom_Delete(AllZoom zoom, long idZoom) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Zoomlink", idZoom);
        ApiClient.getClient().create(ApiInterface.class).Zoom_Delete(jsonObject).enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // Removes the link's row from where it is now, if it is still in the list.
                        int index = ListZoom.indexOf(zoom);
                        if (index != -1) removeItem(index);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListZoom.size();
    }

    /**
     * The entry must leave the list before notifyItemRemoved, so the item count the view reads
     * already matches the change.
     */
    private void removeItem(int positionItem) {
        ListZoom.remove(positionItem);
        notifyItemRemoved(positionItem);
    }

    /**
     * Sets the active flag to 1 and rebinds only that row, which hides its activate button.
     */
    private void changeItem(int positionItem) {
        ListZoom.get(positionItem).setActive_Zoomlink(1);
        notifyItemChanged(positionItem);
    }

    /**
     * Empties the shared list and redraws every row, since no single position describes the
     * change.
     */
    public void clear() {
        ListZoom.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the server ID of the link at that position; the click handlers use it as the ID sent
     * to the server or to the edit screen.
     */
    @Override
    public long getItemId(int position) {
        return ListZoom.get(position).getID_Zoomlink();
    }

    /**
     * Appends the new links after the existing ones and refreshes the whole list rather than just
     * the added range.
     */
    public void add(List<AllZoom> listZoom) {
        ListZoom.addAll(listZoom);
        notifyDataSetChanged();
    }

}
