/*
 * Shows exams as list rows and lets the user edit, activate or delete an exam, or open its
 * question and answer files. onCreateViewHolder inflates a row, and the holder binds its views;
 * onBindViewHolder fills the texts and attaches the click handlers. Edit, activate and delete
 * first look for a matching permission link in the list the session returned when the adapter was
 * built. Activate and delete ask for confirmation, post the exam ID to the server, and on success
 * update or remove the row. The exam list is the one passed to the constructor, and clear and add
 * change it in place.
 */
package info.welsavel.school.admin.turkish.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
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
import info.welsavel.school.admin.turkish.activities.EditReadyExamActivity;
import info.welsavel.school.admin.turkish.helper.AppConfig;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllExam;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecyclerExamAdapter extends RecyclerView.Adapter<RecyclerExamAdapter.MyViewHolder> {

    private Context context;
    private Typeface typeface;
    /**
     * The caller's list itself, not a copy. Row positions, item IDs and the lookups after a server
     * reply all index into it.
     */
    private List<AllExam> ExamList;
    /**
     * Permission entries read once in the constructor. Changes made to the session later are not
     * seen by this adapter.
     */
    private List<AllPermissions> list;
    private SessionManager session;


    public RecyclerExamAdapter(Context context, List<AllExam> ExamList) {
        this.ExamList = ExamList;
        this.context = context;
        // One font loaded here is shared by the row holders and the confirmation dialogs.
        this.typeface = ResourcesCompat.getFont(context, R.font.gess_light);
        session = new SessionManager(context);
        list = session.Get_List_Permissions();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AllExam model = ExamList.get(position);

        // The teacher's name is set only when no staff ID is stored. Otherwise this view keeps
        // whatever the layout or an earlier bind put there.
        if (session.Get_ID_Staff() == null) {
            holder.Name_User_Exam.setText("الاستاذ: " + model.getFullname_User());
        }

        // Turns a stored value such as "2020-01-15 09:30:00" into "2020 15 Jan". If parsing fails,
        // the date view is left unchanged.
        SimpleDateFormat dateOldFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        Date oldDate = null;
        try {
            oldDate = dateOldFormat.parse(model.getDate_Ready_Exam());
            SimpleDateFormat dateNewFormat = new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH);
            if (oldDate != null) {
                holder.Date_Ready_Exam.setText(dateNewFormat.format(oldDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An active value of 0 shows the activate button; any other value hides it, so an exam
        // that is already active cannot be activated again.
        if (model.getActive_Ready_Exam() == 0) {
            holder.btnActive.setVisibility(View.VISIBLE);
        } else {
            holder.btnActive.setVisibility(View.GONE);
        }

        holder.Title_Ready_Exam.setText(model.getTitle_Ready_Exam());
        holder.Material_Exam.setText(model.getName_Material());
        holder.Class_And_Section_Exam.setText(model.getName_Class() + " / " + model.getName_Section());

        // Scans the permissions for "/exam/edit". countPermissions counts the entries passed
        // before a match, so it equals the list size only when nothing matched. With three entries
        // and none matching, the count is 3 and the toast shows; with a match at index 1, the
        // count is 1 and the loop breaks. An empty list also shows the toast.
        holder.btnEdit.setOnClickListener(v -> {
            int countPermissions = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/exam/edit")) {
                    // A holder that is no longer bound to a position does nothing and shows no
                    // toast. The ID comes from the current position, and the other extras come
                    // from the model captured at bind time.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    long ID_Ready_Exam = getItemId(holder.getAdapterPosition());
                    Intent intent = new Intent(context, EditReadyExamActivity.class);
                    intent.putExtra("ID_Ready_Exam", ID_Ready_Exam);
                    intent.putExtra("Title_Ready_Exam", model.getTitle_Ready_Exam());
                    intent.putExtra("Active_Ready_Exam", model.getActive_Ready_Exam());
                    intent.putExtra("ID_Material", model.getID_Material());
                    intent.putExtra("Name_Material", model.getName_Material());
                    intent.putExtra("ID_Class", model.getID_Class());
                    intent.putExtra("Name_Class", model.getName_Class());
                    intent.putExtra("ID_Section", model.getID_Section());
                    intent.putExtra("Name_Section", model.getName_Section());
                    context.startActivity(intent);
                    break;
                }
                countPermissions++;
            }
            if (countPermissions == list.size()) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        // Uses the same permission scan and count as edit, with the "/exam/activate" link.
        holder.btnActive.setOnClickListener(v -> {
            int countPermissions = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/exam/activate")) {

                    // The exam and its ID are captured before the dialog opens. The confirm
                    // callback uses these values, not the row's state when Yes is pressed.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long ID_Ready_Exam = getItemId(adapterPosition);
                    AllExam exam = ExamList.get(adapterPosition);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_active)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Exam_Active(exam, ID_Ready_Exam))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                    AlertDialog alert = builder.create();

                    // The layout direction and the animation are set on the window before show, so
                    // they apply from the dialog's first frame.
                    alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alert.show();

                    // The message and button views are looked up only after show, since the dialog
                    // builds its content when it is first shown.
                    TextView textView = alert.findViewById(android.R.id.message);
                    Button positive = alert.getWindow().findViewById(android.R.id.button1);
                    Button negative = alert.getWindow().findViewById(android.R.id.button2);
                    positive.setTypeface(typeface);
                    negative.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                }
                countPermissions++;
            }
            if (countPermissions == list.size()) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        // Uses the same permission scan as edit, with the "/exam/delete" link. The exam and its ID
        // are captured before the dialog opens, as in activate.
        holder.btnDelete.setOnClickListener(v -> {
            int countPermissions = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLink_Permission().equals("/exam/delete")) {

                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    long ID_Ready_Exam = getItemId(adapterPosition);
                    AllExam exam = ExamList.get(adapterPosition);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.yes, (dialog, id) -> Fun_Exam_Delete(exam, ID_Ready_Exam))
                            .setNegativeButton(R.string.no, (dialog, id) -> dialog.cancel());
                    AlertDialog alert = builder.create();

                    alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                    alert.show();

                    TextView textView = alert.findViewById(android.R.id.message);
                    Button positive = alert.getWindow().findViewById(android.R.id.button1);
                    Button negative = alert.getWindow().findViewById(android.R.id.button2);
                    positive.setTypeface(typeface);
                    negative.setTypeface(typeface);
                    textView.setTypeface(typeface);
                    break;
                }
                countPermissions++;
            }
            if (countPermissions == list.size()) {
                Toast.makeText(context, context.getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
            }
        });

        holder.btn_view_Quastion.setOnClickListener(v -> {
            try {
                // The MIME type is the one known for the text after the last dot, e.g. image/png
                // for a .png file. When no app can open it, a toast shows instead.
                String Photo = model.getQuastion_Ready_Exam();
                // Takes the text after the last dot, so "exam.pdf" gives "pdf". A name with no dot
                // gives index -1 + 1 = 0, and the whole name is used as the extension.
                String Type = Photo.substring(Photo.lastIndexOf(".") + 1);
                // The file is addressed by appending its stored name to the configured
                // question-file base URL.
                Uri target = Uri.parse(AppConfig.URL_FILE_READY_EXAM_QUASTION + Photo);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(target, MimeTypeMap.getSingleton().getMimeTypeFromExtension(Type));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser lets the user pick the app that opens the file. If no activity can
                // take it, the catch below shows the toast.
                context.startActivity(Intent.createChooser(intent, "Open with"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "غير قادر على العثور على ملفك", Toast.LENGTH_LONG).show();
            }
        });
        // Works like the question button, but uses the answer file name and the answer-file base
        // URL.
        holder.btn_view_Answer.setOnClickListener(v -> {
            try {
                String Photo = model.getAnswer_Ready_Exam();
                String Type = Photo.substring(Photo.lastIndexOf(".") + 1);
                Uri target = Uri.parse(AppConfig.URL_FILE_READY_EXAM_ANSWER + Photo);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(target, MimeTypeMap.getSingleton().getMimeTypeFromExtension(Type));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Open with"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "غير قادر على العثور على ملفك", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the exam ID for activation. On success 1 it marks the exam's row active, wherever it
     * is now. Any other success value only shows the server message. A null body shows nothing.
     */
    private void Fun_Exam_Active(final AllExam exam, long ID_Ready_Exam) {
        // The request body is a JSON object with the single property ID_Ready_Exam.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Ready_Exam", ID_Ready_Exam);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiInterface.Exam_Active(jsonObject);
        // enqueue returns at once, and the reply is handled later in the callback, so the list may
        // have changed since the dialog was confirmed.
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // The exam is looked up again by indexOf, because deletes, add or clear
                        // may have moved or removed it. A result of -1 means it is gone, and
                        // nothing is updated.
                        int index = ExamList.indexOf(exam);
                        if (index != -1) changeItem(index);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // On a network failure only a toast shows, and the row keeps its inactive state.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts the exam ID for deletion. On success 1 it removes the exam's row, if it is still in the
     * list. A null body or failure leaves the list unchanged.
     */
    private void Fun_Exam_Delete(final AllExam exam, long ID_Ready_Exam) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Ready_Exam", ID_Ready_Exam);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Uses the same request shape as activation, sent to the delete endpoint.
        Call<ItemsMessage> call = apiInterface.Exam_Delete(jsonObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // The index is looked up again at reply time, so the row that is removed
                        // is the confirmed exam even if the rows above it have shifted.
                        int index = ExamList.indexOf(exam);
                        if (index != -1) removeItem(index);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // On a network failure the row stays in the list.
                Toast.makeText(context, "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ExamList.size();
    }

    /**
     * Empties the caller's list and then redraws every row.
     */
    public void clear() {
        ExamList.clear();
        notifyDataSetChanged();
    }

    /**
     * notifyItemRemoved keeps the other holders and animates the gap.
     */
    private void removeItem(int position) {
        ExamList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Marks the exam active, then rebinds only that row, so onBindViewHolder runs again and hides
     * its activate button.
     */
    private void changeItem(int position) {
        ExamList.get(position).setActive_Ready_Exam(1);
        notifyItemChanged(position);
    }

    /**
     * Returns the exam's own ID rather than the position. The edit intent and the server requests
     * use it as the exam's identifier.
     */
    @Override
    public long getItemId(int position) {
        return ExamList.get(position).getID_Ready_Exam();
    }

    /**
     * Appends to the end of the shared list and then redraws every row.
     */
    public void add(List<AllExam> dataSource) {
        ExamList.addAll(dataSource);
        notifyDataSetChanged();
    }

    /**
     * Declared as a non-static inner class so that its constructor can read the adapter's
     * typeface.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Date_Ready_Exam)
        TextView Date_Ready_Exam;
        @BindView(R.id.Title_Ready_Exam)
        TextView Title_Ready_Exam;
        @BindView(R.id.Name_User_Exam)
        TextView Name_User_Exam;
        @BindView(R.id.Class_And_Section_Exam)
        TextView Class_And_Section_Exam;
        @BindView(R.id.Material_Exam)
        TextView Material_Exam;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.btnActive)
        ImageButton btnActive;
        @BindView(R.id.btn_view_Quastion)
        FancyButton btn_view_Quastion;
        @BindView(R.id.btn_view_Answer)
        FancyButton btn_view_Answer;

        MyViewHolder(View view) {
            super(view);
            // The views must be bound before the typefaces are applied. The date view keeps the
            // font set by the layout.
            ButterKnife.bind(this, view);
            Title_Ready_Exam.setTypeface(typeface);
            Name_User_Exam.setTypeface(typeface);
            Material_Exam.setTypeface(typeface);
            Class_And_Section_Exam.setTypeface(typeface);
        }
    }
}
