/*
 * Lets the user pick one item from a server-fetched list in one of seven categories and then posts
 * that item's id to the matching send endpoint. The intent extra "Type_Notification" sets the
 * header text and the JSON key in ID_Type, and picks which GetList method to call in onCreate.
 * Each GetList callback passes the returned items to its ListName method, which fills the spinner
 * labels and the parallel IDList array. Picking a spinner position copies the matching id into
 * ID_List. The save button then validates the choice and checks connectivity before
 * sendNotification posts {ID_Type: ID_List} and closes the screen on success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAbsence;
import info.welsavel.school.admin.turkish.model.AllAdmin;
import info.welsavel.school.admin.turkish.model.AllDuty;
import info.welsavel.school.admin.turkish.model.AllExam;
import info.welsavel.school.admin.turkish.model.AllNotification;
import info.welsavel.school.admin.turkish.model.AllReport;
import info.welsavel.school.admin.turkish.model.AllZoom;
import info.welsavel.school.admin.turkish.model.ItemsAbsence;
import info.welsavel.school.admin.turkish.model.ItemsAdmin;
import info.welsavel.school.admin.turkish.model.ItemsDuty;
import info.welsavel.school.admin.turkish.model.ItemsExam;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsNotification;
import info.welsavel.school.admin.turkish.model.ItemsReport;
import info.welsavel.school.admin.turkish.model.ItemsZoom;

import java.util.List;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListNotifications extends AppCompatActivity {
    /**
     * Log tag used by every network failure callback below.
     */
    private static final String TAG = "ListNotifications";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Spinner whose label positions line up with IDList, so a selected position is also an index
     * into IDList.
     */
    @BindView(R.id.Input_List_Notification)
    JRSpinner Input_List_Notification;

    /**
     * Header label whose text is set in onCreate to the chosen category's title.
     */
    @BindView(R.id.list_notification)
    TextView list_notification;

    private SessionManager session;
    /**
     * Used only by Fun_Save to refuse sending while there is no connectivity.
     */
    private ConnectionDetector cd;

    /**
     * Id of the selected item, written by the spinner listener and sent by sendNotification; it
     * keeps the int default 0 until a selection is made.
     */
    private int ID_List;
    /**
     * JSON property name for the send request, which also picks the endpoint in sendNotification;
     * it stays null when the extra is missing or matches no case.
     */
    private String ID_Type;
    /**
     * A new dialog is created for each send; both send callbacks dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Ids parallel to the spinner labels: IDList[i] belongs to label i. Every ListName method
     * replaces the whole array.
     */
    private int[] IDList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_notification);
        // Binding must come before any use of toolbar, the spinner or the label, because it
        // assigns those fields and attaches the button click handlers.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the fullscreen window flag, which hides the status bar on KitKat and later.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ResourcesCompat.getFont(getApplicationContext(), R.font.gess_light);

        cd = new ConnectionDetector(getApplicationContext());

        // Session Manager
        session = new SessionManager(getApplicationContext());

        // Example: "duty" shows the duty title, sets ID_Type to "ID_Duty" and calls GetListDuty.
        // For a null or unmatched extra nothing is fetched and the spinner stays empty.
        String Type_Notification = getIntent().getStringExtra("Type_Notification");
        if (Type_Notification != null) {
            switch (Type_Notification) {
                case "global":
                    list_notification.setText(getResources().getString(R.string.global_notifications));
                    ID_Type = "ID_Notification";
                    GetListNotifications();
                    break;

                case "absence":
                    list_notification.setText(getResources().getString(R.string.absence));
                    ID_Type = "ID_Absence";
                    GetListAbsence();
                    break;

                case "report":
                    list_notification.setText(getResources().getString(R.string.report));
                    ID_Type = "ID_Report";
                    GetListReport();
                    break;

                case "duty":
                    list_notification.setText(getResources().getString(R.string.duty));
                    ID_Type = "ID_Duty";
                    GetListDuty();
                    break;

                case "exam":
                    list_notification.setText(getResources().getString(R.string.ReadyExam));
                    ID_Type = "ID_Ready_Exam";
                    GetListExam();
                    break;

                case "adminnote":
                    list_notification.setText(getResources().getString(R.string.admin));
                    ID_Type = "ID_Adminnote";
                    GetListAdmin();
                    break;

                case "zoomlink":
                    list_notification.setText(getResources().getString(R.string.lectures));
                    ID_Type = "ID_Zoomlink";
                    GetListZoom();
                    break;
            }
        }

        // Maps the chosen position to an id. If IDList is {12, 40} and position 1 is picked,
        // ID_List becomes 40. This relies on IDList coming from the same response that filled the
        // labels.
        Input_List_Notification.setOnItemClickListener(position -> {
            ID_List=IDList[position];
        });
    }

    /**
     * Requests the global list with only the school id. On success 1 the items go to
     * ListNameNotification. Any other success value shows the server message, a null body is
     * ignored, and a transport failure shows a fixed toast and logs the error.
     */
    private void GetListNotifications() {


        JsonObject postParam = new JsonObject();
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // enqueue runs the request asynchronously. Retrofit on Android delivers callbacks on the
        // main thread, which is why the callbacks can touch the spinner and show toasts directly.
        Call<ItemsNotification> call = apiService.GetNotificationByNotify(postParam);
        call.enqueue(new Callback<ItemsNotification>() {
            @Override
            public void onResponse(Call<ItemsNotification> call, Response<ItemsNotification> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllNotification> items =
                                response.body().getItems();

                        ListNameNotification(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsNotification> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Builds a label array and an id array of equal length, so spinner position i maps to
     * IDList[i]. An empty list leaves an empty spinner and a zero-length IDList.
     */
    private void ListNameNotification(List<AllNotification> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Notification();
            nameList[i] =items.get(i).getTitle_Notification();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same request, callback and error flow as GetListNotifications, but against the zoom-link
     * endpoint, and the request may carry the user id.
     */
    private void GetListZoom() {


        JsonObject postParam = new JsonObject();
        // The user id is added only when the session has a staff id; otherwise the body holds just
        // the school id.
        if (session.Get_ID_Staff() !=null){
            postParam.addProperty("ID_User" , session.Get_Id_User() );
        }
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsZoom> call = apiService.GetZoomByNotify(postParam);
        call.enqueue(new Callback<ItemsZoom>() {
            @Override
            public void onResponse(Call<ItemsZoom> call, Response<ItemsZoom> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllZoom> items =
                                response.body().getItems();

                        ListNameZoom(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsZoom> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Labels each lecture link with its title and records its link id at the same index.
     */
    private void ListNameZoom(List<AllZoom> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Zoomlink();
            nameList[i] =items.get(i).getTitle_Zoomlink();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same flow as GetListNotifications against the admin-note endpoint, sending the school id
     * only.
     */
    private void GetListAdmin() {


        JsonObject postParam = new JsonObject();
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsAdmin> call = apiService.GetAdminByNotify(postParam);
        call.enqueue(new Callback<ItemsAdmin>() {
            @Override
            public void onResponse(Call<ItemsAdmin> call, Response<ItemsAdmin> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllAdmin> items =
                                response.body().getItems();

                        ListNameAdmin(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsAdmin> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Labels each admin note with its title and stores its note id at the same index.
     */
    private void ListNameAdmin(List<AllAdmin> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Adminnote();
            nameList[i] =items.get(i).getTitle_Adminnote();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same flow as GetListZoom, including the conditional user id, against the duty endpoint.
     */
    private void GetListDuty() {


        JsonObject postParam = new JsonObject();
        if (session.Get_ID_Staff() !=null){
            postParam.addProperty("ID_User" , session.Get_Id_User() );
        }
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsDuty> call = apiService.GetDutyByNotify(postParam);
        call.enqueue(new Callback<ItemsDuty>() {
            @Override
            public void onResponse(Call<ItemsDuty> call, Response<ItemsDuty> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllDuty> items =
                                response.body().getItems();

                        ListNameDuty(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsDuty> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Labels each duty with its title and stores its duty id at the same index.
     */
    private void ListNameDuty(List<AllDuty> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Duty();
            nameList[i] =items.get(i).getTitle_Duty();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same flow as GetListZoom, including the conditional user id, against the report endpoint.
     */
    private void GetListReport() {


        JsonObject postParam = new JsonObject();
        if (session.Get_ID_Staff() !=null){
            postParam.addProperty("ID_User" , session.Get_Id_User() );
        }
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsReport> call = apiService.GetReportByNotify(postParam);
        call.enqueue(new Callback<ItemsReport>() {
            @Override
            public void onResponse(Call<ItemsReport> call, Response<ItemsReport> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllReport> items =
                                response.body().getItems();

                        ListNameReport(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsReport> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Labels each report with its title and stores its report id at the same index.
     */
    private void ListNameReport(List<AllReport> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Report();
            nameList[i] =items.get(i).getTitle_Report();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same flow as GetListZoom, including the conditional user id, against the absence endpoint.
     */
    private void GetListAbsence() {


        JsonObject postParam = new JsonObject();
        if (session.Get_ID_Staff() !=null){
            postParam.addProperty("ID_User" , session.Get_Id_User() );
        }
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsAbsence> call = apiService.GetAbsenceByNotify(postParam);
        call.enqueue(new Callback<ItemsAbsence>() {
            @Override
            public void onResponse(Call<ItemsAbsence> call, Response<ItemsAbsence> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllAbsence> items =
                                response.body().getItems();

                        ListNameAbsence(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsAbsence> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Absences have no title, so each label joins three fields with "/". A record with date d,
     * class "5" and section "B" shows "d/5/B".
     */
    private void ListNameAbsence(List<AllAbsence> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Absence();
            nameList[i] =items.get(i).getDate_Absence() + "/"
                    + items.get(i).getName_Class() + "/"
                    + items.get(i).getName_Section() ;
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Same flow as GetListZoom, including the conditional user id, against the ready-exam
     * endpoint.
     */
    private void GetListExam() {


        JsonObject postParam = new JsonObject();
        if (session.Get_ID_Staff() !=null){
            postParam.addProperty("ID_User" , session.Get_Id_User() );
        }
        postParam.addProperty("ID_School" , session.Get_Id_School() );

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsExam> call = apiService.GetExamByNotify(postParam);
        call.enqueue(new Callback<ItemsExam>() {
            @Override
            public void onResponse(Call<ItemsExam> call, Response<ItemsExam> response) {
                if (response.body() != null) {


                    // Check the success flag in the response
                    if (response.body().getSuccess() == 1) {


                        List<AllExam> items =
                                response.body().getItems();

                        ListNameExam(items);


                    } else {
                        // Show the error message from the server
                        String errorMsg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsExam> call, Throwable t) {
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString() );
            }
        });
    }

    /**
     * Labels each ready exam with its title and stores its exam id at the same index.
     */
    private void ListNameExam(List<AllExam> items) {
        IDList =new int[items.size()];
        String[] nameList = new String[items.size()];
        for (int i=0 ; i<items.size() ; i++){
            IDList[i]=items.get(i).getID_Ready_Exam();
            nameList[i] =items.get(i).getTitle_Ready_Exam();
        }
        Input_List_Notification.setItems(nameList);
    }

    /**
     * Runs on a save click. Validation comes first, then the connectivity check, and only after
     * both does the send start. A failed connectivity check shows a fixed toast and leaves the
     * screen open.
     */
    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        if (validateAdd() ){
            if (cd.networkConnectivity()) {
                sendNotification(ID_List, ID_Type );
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a blocking dialog, then builds a body with one property whose key is type. For example
     * type "ID_Duty" with id 40 gives {"ID_Duty":40}. The type then selects which of seven send
     * endpoints receives it.
     */
    private void sendNotification(int id ,String type) {
        // Progress Dialog
        this.pDialog = new ProgressDialog(new ContextThemeWrapper(ListNotifications.this, R.style.CustomFontDialog));

        pDialog.setMessage("جاري ارسال الاشعار الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        // Being non-cancelable keeps the dialog up until a callback dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject postParam = new JsonObject();
        postParam.addProperty(type , id );


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // The switch covers the seven keys set in onCreate; for any other type call stays null and
        // no request is made.
        Call<ItemsMessage> call = null;
        switch (type){
            case "ID_Notification":
                call = apiService.SendNotificationByNotify(postParam);
                break;
            case "ID_Absence":
                call = apiService.SendAbsenceByNotify(postParam);
                break;
            case "ID_Report":
                call = apiService.SendReportByNotify(postParam);
                break;
            case "ID_Duty":
                call = apiService.SendDutyByNotify(postParam);
                break;
            case "ID_Ready_Exam":
                call = apiService.SendExamByNotify(postParam);
                break;
            case "ID_Adminnote":
                call = apiService.SendAdminByNotify(postParam);
                break;
            case "ID_Zoomlink":
                call = apiService.SendZoomByNotify(postParam);
                break;
        }
        if (call != null) {
            call.enqueue(new Callback<ItemsMessage>() {
                @Override
                public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                    if (response.body() != null) {


                        // Check the success flag in the response
                        if (response.body().getSuccess() == 1) {
                            String message = response.body().getMessage();
                            Toast.makeText(getApplicationContext(),
                                    message, Toast.LENGTH_LONG).show();
                            // On success the server message is shown and the activity closes; the
                            // dialog is dismissed just after, on the same callback.
                            finish();

                        } else {
                            // Show the error message from the server
                            String errorMsg = response.body().getMessage();
                            Toast.makeText(getApplicationContext(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs after the success branch, the server-error branch and a null body
                    // alike, so the dialog always closes once a response arrives.
                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ItemsMessage> call, Throwable t) {
                    // A transport failure also dismisses the dialog, then reports a fixed message
                    // and logs the error.
                    pDialog.dismiss();

                    Toast.makeText(getApplicationContext(),
                            "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                    Log.e(TAG, t.toString() );
                }
            });
        }
    }

    // Validate
    public boolean validateAdd() {
        // Returns false when nothing is shown in the spinner. The spinner's text is empty until an
        // item is picked, so this blocks a send with no selection.
        boolean valid = true;
        if (Input_List_Notification.getText().toString().isEmpty()) {
            Input_List_Notification.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clears any earlier error once a value is present, so a stale error mark does not
            // stay after the user picks an item.
            Input_List_Notification.setError(null);
        }

        return valid;
    }

    /**
     * Bound to the finish view; it closes the screen without sending anything.
     */
    @OnClick(R.id.finish)
    void Finish(){
        finish();
    }

}
