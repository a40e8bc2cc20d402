/*
 * Screen that edits an existing report's title and active flag and sends the change to the server.
 * onCreate reads the report id, title and active value from the launching intent, fills the title
 * box and the switch, and keeps Active_Report_New in step with the switch. Pressing save runs
 * validateEdit, which also stores the typed title in Title_Report_New, then checks connectivity.
 * Only then is Edit_Report called, so Edit_Report depends on that earlier call. Edit_Report posts
 * the id, title and flag as JSON; on a success code of 1 it shows the server message and closes
 * the screen.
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
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EditReportActivity extends AppCompatActivity {

    private static final String TAG = EditReportActivity.class.getSimpleName();

    /**
     * Title captured by validateEdit and read by Edit_Report when it builds the request.
     */
    private String Title_Report_New;
    /**
     * Active flag sent to the server: 1 when the switch is on, 0 when it is off.
     */
    private int Active_Report_New;
    private ConnectionDetector cd;
    /**
     * Report id from the intent; it is 0 if the extra is absent, and it is sent unchanged.
     */
    private long ID_Report;
    /**
     * Created anew on each Edit_Report call and dismissed by whichever callback runs.
     */
    private ProgressDialog pDialog;

    @BindView(R.id.Text_Active)
    TextView Text_Active;
    @BindView(R.id.Input_Title_Report)
    CustomEditText Input_Title_Report;
    @BindView(R.id.Input_Active_Report)
    SwitchCompat Input_Active_Report;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_report);
        // Binding must follow setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        ID_Report = getIntent().getLongExtra("ID_Report", 0);
        String editedTextReport = getIntent().getStringExtra("Title_Report");
        // A missing extra yields 0, which the check below treats as inactive.
        int Active_Report = getIntent().getIntExtra("Active_Report", 0);

        cd = new ConnectionDetector(getApplicationContext());


        Typeface type = ResourcesCompat.getFont(this, R.font.gess_light);

        Input_Title_Report.setTypeface(type);
        Input_Title_Report.setText(editedTextReport);

        // Only exactly 1 counts as active: 1 gives a checked switch and the active label, while 0
        // or 2 give an unchecked switch and the inactive label. Active_Report_New is set too, so
        // saving without touching the switch resends the original state.
        if (Active_Report == 1) {
            Active_Report_New = 1;
            Input_Active_Report.setChecked(true);
            Text_Active.setText(getResources().getString(R.string.active));
        } else {
            Active_Report_New = 0;
            Input_Active_Report.setChecked(false);
            Text_Active.setText(getResources().getString(R.string.inactive));
        }

        // The listener is attached after the initial setChecked, so that initial state does not
        // fire it; after that, each toggle updates both the flag and the label.
        Input_Active_Report.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Active_Report_New = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Report_New = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });
    }

    private void Edit_Report() {
        ContextThemeWrapper themedContext = new ContextThemeWrapper( this, R.style.CustomFontDialog );
        pDialog = new ProgressDialog(themedContext);
        pDialog.setMessage("جاري تعديل التقرير الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        // Not cancelable, so the user waits until a callback dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        // Request body: the id from the intent, the title stored by validateEdit and the 0/1
        // active flag.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Report", ID_Report);
        jsonObject.addProperty("Title_Report", Title_Report_New);
        jsonObject.addProperty("Active_Report", Active_Report_New);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.Report_Edit(jsonObject).enqueue(new Callback<ItemsMessage>() {

            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only a success code of 1 closes the screen; any other code shows the server's
                // message and leaves the form open for another try.
                if (response.body().getSuccess() == 1) {
                    String theMessage = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), theMessage, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String theMessage = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), theMessage, Toast.LENGTH_LONG).show();
                }
                // Runs in both branches; finish only schedules the close, so the dialog is still
                // dismissed here.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });

    }

    @OnClick(R.id.image_back)
    void  Fun_Finish_Activity() {
        finish();
    }
    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        // Validation must run first, because it is what copies the typed title into
        // Title_Report_New.
        if (validateEdit()) {
            if (cd.networkConnectivity()) {
                EditReportActivity.this.Edit_Report();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Checks that the report title is not empty.
     */
    public boolean validateEdit() {
        boolean valid = true;
        // Also stores the title for Edit_Report; a title made only of spaces is not empty and
        // passes.
        Title_Report_New = Input_Title_Report.getText().toString();

        if (Title_Report_New.isEmpty()) {
            Input_Title_Report.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title_Report.setError(null);
        }
        return valid;
    }
}
