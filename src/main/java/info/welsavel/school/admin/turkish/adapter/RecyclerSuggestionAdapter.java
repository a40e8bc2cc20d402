/*
 * Shows a list of suggestions in a RecyclerView, one row each with a title, the sender's name, a
 * reformatted date, and edit and delete buttons. The constructor loads the font and the permission
 * list once. Every button tap searches that list for the matching link and shows a permission
 * toast when nothing matches. Delete goes through a confirm dialog and then an asynchronous server
 * call, and only a successful reply removes the row from the shared list. Edit opens
 * EditSuggestionsActivity with the suggestion's id and title, and row taps are passed to the
 * listener by position.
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
import info.welsavel.school.admin.turkish.activities.EditSuggestionsActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.AllSuggestion;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerSuggestionAdapter extends RecyclerView.Adapter<RecyclerSuggestionAdapter.MyViewHolder> {

    /**
     * Held by reference and not copied, so add, clear and removeItem also change the caller's
     * list, and a notify call follows each change.
     */
    private List<AllSuggestion> SuggestionList;
    private SuggestionAdapterListener listener;
    private Context context;
    private Typeface typeface;
    private SessionManager session;
    /**
     * Permissions read from the session once in the constructor; both button handlers scan this
     * list on every tap.
     */
    private List<AllPermissions> list;


    /**
     * The class is inner rather than static, so it reads the adapter's typeface and listener, and
     * the typeface must be set before any holder is built.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.Title_Suggestion)
        TextView Title_Suggestion;

        @BindView(R.id.Date_Suggestion)
        TextView Date_Suggestion;

        @BindView(R.id.Name_User_Suggestion)
        TextView Name_User_Suggestion;

        @BindView(R.id.btnEdit)
        ImageButton btnEdit;

        @BindView(R.id.btnDelete)
        ImageButton btnDelete;

        MyViewHolder(View itemView) {
            super(itemView);

            // Binding has to come first, because the annotated fields stay null until ButterKnife
            // fills them, and the setTypeface calls below would fail.
            ButterKnife.bind(this,itemView);

            Title_Suggestion.setTypeface(typeface);
            Name_User_Suggestion.setTypeface(typeface);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // A tap that arrives while the row is being removed, or before layout, has no position
            // and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onRowClicked(getAdapterPosition());
        }
    }


    public RecyclerSuggestionAdapter(Context context, List<AllSuggestion> SuggestionList, SuggestionAdapterListener listener) {
        this.SuggestionList = SuggestionList;
        this.listener = listener;
        this.context = context;
        typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AllSuggestion suggestion = SuggestionList.get(position);
        holder.Title_Suggestion.setText(suggestion.getTitle_Suggestion());
        // The sender's full name follows a fixed Arabic label.
        holder.Name_User_Suggestion.setText("أسم المرسل: " + suggestion.getFullname_Student());

        // The input is expected as year-month-day followed by a time. The output keeps only the
        // year, the day and the English month abbreviation, in that order.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);

        Date schoolDate = null;
        try {
            // If parsing fails, the exception is only printed and the date view is left unchanged,
            // so a recycled holder keeps the previous row's date.
            schoolDate = inputFormat.parse(suggestion.getDate_Suggestion());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH);
            holder.Date_Suggestion.setText(outputFormat.format(schoolDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.btnDelete.setOnClickListener(view -> {
            boolean found = false;
            // A linear search for the delete permission link: the first match shows the dialog and
            // breaks, and if nothing matches, the toast below is shown.
            for(int i = 0 ; i < list.size() ; i++) {
                if (list.get(i).getLink_Permission().equals("/suggestion/delete")) {
                    found = true;
                    // The row and its id are captured now and handed to the confirm callback.
                    final int adapterPosition = holder.getAdapterPosition();
                    // Returning here leaves the handler with found already true, so no permission
                    // toast appears for a row that has no position.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    // getItemId gives the suggestion's server id, not the position. The item
                    // itself is kept so the delete callback can find its current index later, even
                    // if rows shift in the meantime.
                    final long ID_item = getItemId(adapterPosition);
                    final AllSuggestion item = SuggestionList.get(adapterPosition);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Suggestion_Delete(item,ID_item))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                    AlertDialog dialog = builder.create();
                    // These window attributes are set before show, so the dialog opens
                    // right-to-left and with the custom animation.
                    dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    dialog.show();

                    // These lookups come after show, because the dialog builds its message and
                    // button views only when it is shown.
                    TextView textView = dialog.findViewById(android.R.id.message);
                    final Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
                    Button button2 = dialog.getWindow().findViewById(android.R.id.button2);
                    button1.setTypeface(typeface);
                    button2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                }

            }

            if (!found) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        holder.btnEdit.setOnClickListener(view -> {
            boolean found = false;
            // The same permission search as for delete, but for the edit link; a match opens the
            // edit screen directly, with no dialog.
            for(int i = 0 ; i < list.size() ; i++) {
                if (list.get(i).getLink_Permission().equals("/suggestion/edit")) {
                    found = true;
                    final int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    final long ID_item = getItemId(adapterPosition);
                    final String Title_Item = getItemTitle(adapterPosition);

                    Intent intent = new Intent(context, EditSuggestionsActivity.class);
                    // The id goes as a long extra and the title as a String extra, under these
                    // exact keys.
                    intent.putExtra("ID_Suggestion", ID_item);
                    intent.putExtra("Title_Suggestion", Title_Item);
                    context.startActivity(intent);
                    break;
                }

            }

            if (!found) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the id to the server asynchronously. The row is removed locally only when success
     * equals 1. Any other result, an HTTP error, or a network failure, only shows a toast.
     */
    private void Fun_Suggestion_Delete(final AllSuggestion item, long ID_item) {

        // The request body is a single JSON property that carries the server id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Suggestion", ID_item);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Suggestion_Delete(jsonObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // The body is checked for null before success is read, because an HTTP error
                // response has no parsed body.
                if (response.body() != null && response.body().getSuccess() == 1) {

                    String message = response.body().getMessage();
                    Toast.makeText(context,message, Toast.LENGTH_LONG).show();
                    // Removes the row tapped from where it is now, if it is still in the list.
                    int index = SuggestionList.indexOf(item);
                    if (index != -1) removeItem(index);

                } else {
                    String message = response.body() != null ? response.body().getMessage() : "حدث خطأ بالشبكة";
                    Toast.makeText(context,message, Toast.LENGTH_LONG).show();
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
        return SuggestionList.size();
    }

    public void clear() {
        SuggestionList.clear();
        notifyDataSetChanged();
    }

    /**
     * The list is changed before notifyItemRemoved so that the RecyclerView sees the new size when
     * it animates the removal.
     */
    private void removeItem(int itemPosition) {
        SuggestionList.remove(itemPosition);
        notifyItemRemoved(itemPosition);
    }

    @Override
    public long getItemId(int adapterPosition) {
        return SuggestionList.get(adapterPosition).getID_Suggestion();
    }

    public String getItemTitle(int adapterPosition) {
        return SuggestionList.get(adapterPosition).getTitle_Suggestion();
    }

    public interface SuggestionAdapterListener {
        /**
         * Receives the adapter position of the tapped row; the holder filters out NO_POSITION
         * before calling it.
         */
        void onRowClicked(int position);
    }

    public void add(List<AllSuggestion> arrayList) {
        // Appends after the existing rows and refreshes the whole list, not only the inserted
        // range.
        SuggestionList.addAll(arrayList);

        notifyDataSetChanged();
    }
}
