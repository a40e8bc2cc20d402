/*
 * Shows a list of reports, one row each with teacher name, reformatted date, title and a student
 * name, plus edit, activate and delete buttons. Each button first checks the permission links that
 * the session held when the adapter was built. Edit opens an edit screen with the report's id,
 * title and active flag. Activate and delete ask for confirmation in a dialog, then send the
 * report id to the server. On success they update the shared list in place: activate flags the row
 * active, delete removes it. The list belongs to the caller, and clear and add change it directly.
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
import info.welsavel.school.admin.turkish.activities.EditReportActivity;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.AllReport;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerReportAdapter extends RecyclerView.Adapter<RecyclerReportAdapter.MyViewHolder> {

    /**
     * The caller's list object itself; every read, removal and flag change in this adapter works
     * on it.
     */
    private List<AllReport> ReportList;
    private Context context;
    private Typeface typeface;
    private SessionManager session;
    /**
     * Permission entries read once in the constructor, so later session changes are not seen by
     * this adapter.
     */
    private List<AllPermissions> list;

    public RecyclerReportAdapter(Context context, List<AllReport> ReportList) {
        this.ReportList = ReportList;
        this.context = context;
        // Single typeface reused for text views in rows and for the confirmation dialogs.
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    /**
     * Binds the row views through ButterKnife, then applies the shared typeface to four of the
     * text views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.Date_Report)
        TextView Date_Report;
        @BindView(R.id.Title_Report)
        TextView Title_Report;
        @BindView(R.id.Name_User_Report)
        TextView Name_User_Report;
        @BindView(R.id.FullName_Mark)
        TextView FullName_Mark;
        @BindView(R.id.FullName_Student)
        TextView FullName_Student;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.btnActive)
        ImageButton btnActive;

        MyViewHolder(View view) {
            super(view);
            // Binding has to come before the setTypeface calls, since the fields are null until it
            // runs.
            ButterKnife.bind(this, view);

            Title_Report.setTypeface(typeface);
            Name_User_Report.setTypeface(typeface);
            FullName_Mark.setTypeface(typeface);
            FullName_Student.setTypeface(typeface);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position given here is only used for binding; click handlers read the current
        // position again when tapped.
        AllReport allReport = ReportList.get(position);

        // Literal Arabic prefix placed in front of the teacher's full name.
        String Name_User = "الاستاذ: ";
        holder.Name_User_Report.setText(Name_User + allReport.getFullname_User());

        String inputPattern = "yyyy-MM-dd hh:mm:ss";
        // The fixed English locale keeps parsing independent of the device language. The output
        // format then gives English month names, so "2020-03-05 10:30:00" is shown as "2020 05
        // Mar".
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        try {
            Date date = inputFormat.parse(allReport.getDate_Report());
            String outputPattern = "yyyy dd MMM";
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern,Locale.ENGLISH);
            holder.Date_Report.setText(outputFormat.format(date));
        } catch (ParseException e) {
            // A date that fails to parse is printed and shown as it is. The other fields of the row
            // are still bound.
            e.printStackTrace();
            holder.Date_Report.setText(allReport.getDate_Report());
        }


        // An active flag of 0 shows the activate button, and any other value hides it. Both
        // branches are needed because a recycled row would otherwise keep the visibility of the
        // report it showed before.
        if(allReport.getActive_Report() == 0){
            holder.btnActive.setVisibility(View.VISIBLE);
        }else{
            holder.btnActive.setVisibility(View.GONE);
        }

        holder.Title_Report.setText(allReport.getTitle_Report());
        holder.FullName_Mark.setText(allReport.getFullname_Student());

        // Allowed only if some permission entry's link equals "/report/edit" exactly. The loop
        // stops at the first match. With no match, or an empty list, a toast is shown instead.
        holder.btnEdit.setOnClickListener(v -> {
            boolean allowed = false;
            for (  int i = 0 ;  i < list.size() ; i++ ){
                if ( list.get(i).getLink_Permission().equals("/report/edit") ){
                    allowed = true;
                    // Read at tap time because rows may have shifted since binding. If the
                    // position is NO_POSITION the tap is dropped with no toast, since allowed is
                    // already true.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long ID_Report = getItemId(adapterPosition);
                    String Title_Report = getItemTitle(adapterPosition);
                    int Active_Report = getItemActive(adapterPosition);

                    // The edit screen must read these keys with the same types: long id, String
                    // title, int active flag.
                    Intent in = new Intent(context,EditReportActivity.class);
                    in.putExtra("ID_Report", ID_Report);
                    in.putExtra("Title_Report", Title_Report);
                    in.putExtra("Active_Report", Active_Report);
                    context.startActivity(in);
                    break;
                }
            }
            if ( !allowed ){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        // Same permission scan as edit, with the link "/report/activate".
        holder.btnActive.setOnClickListener(v -> {
            boolean allowed = false;
            for (  int i = 0 ;  i < list.size() ; i++ ){
                if ( list.get(i).getLink_Permission().equals("/report/activate") ){
                    allowed = true;
                    final int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    final long ID_Report = getItemId(adapterPosition);
                    // The report object is captured now so the reply handler can find its row
                    // again, even if positions change while the dialog is open or the request is
                    // running.
                    final AllReport report = ReportList.get(adapterPosition);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Report_Active(report,ID_Report)
                            )
                            .setNegativeButton(R.string.no, (dialog, id) -> {
                                dialog.cancel();
                            });
                    // The window is read only after create(). The right-to-left direction and
                    // animation style are set on it before show().
                    AlertDialog alert11 = builder1.create();
                    alert11.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alert11.show();
                    // These views are looked up after show(), when the dialog's content exists.
                    // The typeface is then applied to the message and both buttons.
                    TextView textView = alert11.findViewById(android.R.id.message);
                    Button btn1 = alert11.getWindow().findViewById(android.R.id.button1);
                    Button btn2 = alert11.getWindow().findViewById(android.R.id.button2);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                }
            }
            if ( !allowed ){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });


        // Same flow as activate, with the link "/report/delete" and the delete request on
        // confirmation.
        holder.btnDelete.setOnClickListener(v -> {
            boolean allowed = false;
            for (  int i = 0 ;  i < list.size() ; i++ ){
                if ( list.get(i).getLink_Permission().equals("/report/delete") ){
                    allowed = true;
                    final int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    final long ID_Report = getItemId(adapterPosition);
                    // The captured object, not the index, is passed on; the index is looked up
                    // again when the reply arrives.
                    final AllReport report = ReportList.get(adapterPosition);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Report_Delete(report,ID_Report)
                            )
                            .setNegativeButton(R.string.no, (dialog, id) -> {
                                dialog.cancel();
                            });
                    AlertDialog alert11 = builder1.create();
                    alert11.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alert11.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alert11.show();
                    TextView textView = alert11.findViewById(android.R.id.message);
                    Button btn1 = alert11.getWindow().findViewById(android.R.id.button1);
                    Button btn2 = alert11.getWindow().findViewById(android.R.id.button2);
                    btn1.setTypeface(typeface);
                    btn2.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                }
            }
            if ( !allowed ){
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends {"ID_Report": id} to the activate call. Only success == 1 shows the server message and
     * marks the report's row active locally. Any other value changes nothing on screen. A network
     * failure or an HTTP error, which has no body, shows a fixed message.
     */
    private void Fun_Report_Active(final AllReport report, final long ID_Report) {
        final JsonObject object = new JsonObject();
        object.addProperty("ID_Report", ID_Report);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Report_Active(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {

                // A reply with no body, such as an HTTP error status, gets the same fixed network
                // message as a failure.
                if (response.body() == null) {
                    Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                } else if (response.body().getSuccess() == 1) {
                    String  message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // The row is found again by object, since the list may have been cleared or
                    // reordered during the request; -1 means it is gone and nothing is updated.
                    int index = ReportList.indexOf(report);
                    if (index != -1) changeItem(index);
                }

            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends {"ID_Report": id} to the delete call. Only success == 1 shows the server message and
     * removes the report's row, if it is still in the list. A network failure or an HTTP error,
     * which has no body, shows a fixed message.
     */
    private void Fun_Report_Delete(final AllReport report, final long ID_Report) {
        final JsonObject object = new JsonObject();
        object.addProperty("ID_Report", ID_Report);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Report_Delete(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {

                if (response.body() == null) {
                    Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                } else if (response.body().getSuccess() == 1) {
                    String  message = response.body().getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    // Looked up at reply time; if another action already removed or cleared the
                    // report, -1 skips the removal.
                    int index = ReportList.indexOf(report);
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
        return ReportList.size();
    }

    /**
     * Empties the caller's list itself, then redraws every row.
     */
    public void clear() {
        ReportList.clear();
        notifyDataSetChanged();
    }

    /**
     * The entry has to leave the list before the notify, because RecyclerView reads the new count
     * and positions when it handles the removal.
     */
    private void removeItem(int position) {
        ReportList.remove(position);

        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    /**
     * Setting the flag to 1 makes the rebind of that row hide its activate button, since only 0
     * shows it.
     */
    private void changeItem(int position) {
        ReportList.get(position).setActive_Report(1);

        // notify the item changed by position
        // to perform recycler view change animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemChanged(position);
    }

    /**
     * Returns the report's own id, not the position; the click handlers send this value to the
     * server and the edit screen.
     */
    @Override
    public long getItemId(int pos) {
        return ReportList.get(pos).getID_Report();
    }

    public String getItemTitle(int pos) {
        return ReportList.get(pos).getTitle_Report();
    }

    public int getItemActive(int pos) {
        return ReportList.get(pos).getActive_Report();
    }

    /**
     * Appends the new reports to the shared list, then redraws every row.
     */
    public void add(List<AllReport> Sn)
    {
        ReportList.addAll(Sn);
        notifyDataSetChanged();
    }


}
