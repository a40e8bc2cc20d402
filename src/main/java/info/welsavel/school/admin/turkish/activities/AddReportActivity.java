/*
 * Adds a report for one student: the user enters a title, sets the active switch, and presses Save
 * to send the report to the server. onCreate binds the views, reads the student id from the
 * intent, and sets up the connectivity and session helpers. The switch listener keeps
 * Active_Report in step with the switch. Fun_Save runs validateAdd, which also copies the title
 * into Title_Report, then checks connectivity before calling Add_Report. Add_Report shows a
 * blocking progress dialog, builds a JSON body and enqueues a Retrofit call; on success the screen
 * closes, otherwise the server's message is shown and the form stays open.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddReportActivity extends AppCompatActivity {
    /**
     * Log tag used when the network call fails.
     */
    private static final String TAG = "AddReportActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Input_Title_Report)
    CustomEditText Input_Title_Report;
    @BindView(R.id.Input_Active_Report)
    SwitchCompat Input_Active_Report;
    @BindView(R.id.Text_Active)
    TextView Text_Active;

    /**
     * A new dialog is created on each Add_Report call and dismissed in whichever callback ends
     * that request.
     */
    private ProgressDialog pDialog;
    private SessionManager session;
    private ConnectionDetector cd;

    /**
     * Read from the intent extra in onCreate; it is 0 when the extra is absent.
     */
    private long ID_Student;

    /**
     * Filled only by validateAdd, so Add_Report relies on validation having run first, as Fun_Save
     * ensures.
     */
    private String Title_Report;
    /**
     * 1 means active and 0 inactive; it starts at 1 and changes only when the switch is toggled.
     */
    private int Active_Report = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        // Binding must come before any use of the @BindView fields, including
        // setSupportActionBar(toolbar) on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ID_Student = getIntent().getLongExtra("ID_Student", 0);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        Typeface myCustomFont = ResourcesCompat.getFont(AddReportActivity.this, R.font.gess_light);
        Input_Title_Report.setTypeface(myCustomFont);


        // For example, unchecking the switch sets Active_Report to 0 and the label to the inactive
        // string, so the next save sends 0.
        Input_Active_Report.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Active_Report = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Report = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });
    }

    private void Add_Report() {
        // The dialog is not cancelable, so it blocks the screen until a callback dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(AddReportActivity.this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع التقرير الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        // The school and user ids come from the session, and the student id from the intent.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Title_Report", Title_Report);
        jsonObject.addProperty("Active_Report", Active_Report);
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        jsonObject.addProperty("ID_User", session.Get_Id_User());
        jsonObject.addProperty("ID_Student", ID_Student);

        // enqueue runs the request asynchronously; on Android, Retrofit delivers the callbacks on
        // the main thread, which lets them touch the dialog and toasts.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Report_Add(jsonObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A success value of 1 shows the server message and closes the screen; any other
                // value shows the message and leaves the form open for another try.
                if (response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                // Reached in both branches, so the dialog is dismissed even after finish() has
                // been called.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // Both transport errors and the null-body case end here: the dialog closes, a
                // generic toast is shown, and the cause is logged.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        if (validateAdd()) {
            if (cd.networkConnectivity()) {
                Add_Report();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only emptiness is checked, so a title made only of spaces passes; a valid title clears any
     * error left on the field from an earlier attempt.
     */
    public boolean validateAdd() {
        boolean valid = true;
        Title_Report = Input_Title_Report.getText().toString();
        if (Title_Report.isEmpty()) {
            Input_Title_Report.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title_Report.setError(null);
        }
        return valid;
    }
}
