/*
 * Lets the user edit one notification's title and active state and send the change to the server.
 * onCreate fills the title box and the switch from the intent extras and keeps
 * Active_Notification_New in step with the switch. Fun_Save runs validateEdit, which also copies
 * the title into Title_Notification_New, and only then calls Edit_Notification with the current
 * values. On success the server's message is shown and the screen closes. Otherwise the screen
 * stays open and shows the message.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.content.Context;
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
import retrofit2.Response;

public class EditNotificationActivity extends AppCompatActivity {


    private static final String TAG = EditNotificationActivity.class.getSimpleName();

    /**
     * Created in onCreate and reused by every save to test connectivity.
     */
    private ConnectionDetector cd;
    private ProgressDialog pDialog;


    /**
     * Value sent as Active_Notification: 1 when the switch is on, 0 otherwise. It is updated on
     * every toggle.
     */
    private int Active_Notification_New;
    /**
     * Set only by validateEdit, so Edit_Notification must run after it.
     */
    private String Title_Notification_New;
    /**
     * Notification id from the intent, or 0 if the extra is missing.
     */
    private long ID_Notification;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.Input_Title_Notification)
    CustomEditText Input_Title_Notification;

    @BindView(R.id.Input_Active_Notification)
    SwitchCompat Input_Active_Notification;

    @BindView(R.id.Text_Active)
    TextView Text_Active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ID_Notification = getIntent().getLongExtra("ID_Notification", 0);
        String Title_Notification = getIntent().getStringExtra("Title_Notification");
        // A missing extra gives 0, which the branch below treats as inactive. Any value other than
        // 1 does the same; for example, 2 shows the switch off and sends 0 unless the user toggles
        // it.
        int Active_Notification = getIntent().getIntExtra("Active_Notification", 0);


        // Loads the bundled font. Here it is applied only to the title box.
        final Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);

        cd = new ConnectionDetector(getApplicationContext());

        //Set Type Face
        Input_Title_Notification.setTypeface(typeface);

        //Set Title
        Input_Title_Notification.setText(Title_Notification);

        if (Active_Notification == 1) {

            Active_Notification_New = 1;
            Input_Active_Notification.setChecked(true);

            //Update Text
            Text_Active.setText(getResources().getString(R.string.active));

        } else {

            Active_Notification_New = 0;
            Input_Active_Notification.setChecked(false);

            //Update Text
            Text_Active.setText(getResources().getString(R.string.inactive));

        }


        // The listener is attached after the setChecked calls above, so the initial state does not
        // fire it. Each later toggle updates both the value to send and the label.
        Input_Active_Notification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                Active_Notification_New = 1;

                //Update Text
                Text_Active.setText(getResources().getString(R.string.active));

            } else {

                Active_Notification_New = 0;

                //Update Text
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });


    }


    /**
     * @{Edit Notification On Server}
     */
    private void Edit_Notification() {

        Context wrapper = new ContextThemeWrapper(this, R.style.CustomFontDialog);
        // The dialog uses the custom-font theme and cannot be cancelled, so it stays until a
        // callback dismisses it.
        pDialog = new ProgressDialog(wrapper);
        pDialog.setMessage("جاري تعديل الاشعار الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        // For example, id 7, title Exam and the switch on give {ID_Notification: 7,
        // Title_Notification: Exam, Active_Notification: 1}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Notification", ID_Notification);
        jsonObject.addProperty("Title_Notification", Title_Notification_New);
        jsonObject.addProperty("Active_Notification", Active_Notification_New);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Notification_Edit(jsonObject);
        //Rest Api
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // A null body, as for an HTTP error status, leaves the screen open with no
                // message.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                        // finish is called before the dialog is dismissed below; the dismiss still
                        // runs in this same callback.
                        finish();
                    } else {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // A network failure keeps the screen open with its input, so the user can save
                // again.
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
        // Validation runs first and fills Title_Notification_New. Without a connection nothing is
        // sent.
        if (validateEdit()) {
            if (cd.networkConnectivity()) {
                Edit_Notification();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * @return Validate
     * @{Validate Edit Text }
     */
    public boolean validateEdit() {
        boolean valid = true;



        /*Title InputLayout
         **/
        Title_Notification_New = Input_Title_Notification.getText().toString();
        // Only an empty title fails. A title made only of spaces passes, because isEmpty does not
        // trim.
        if (Title_Notification_New.isEmpty()) {
            Input_Title_Notification.setError("هذا الحقل مطلوب");
            valid = false;
        }else{
            // Clearing the error removes a message left from an earlier failed save.
            Input_Title_Notification.setError(null);
        }

        return valid;

    }


}
