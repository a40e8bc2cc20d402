/*
 * Lets an admin post a notification title for the logged-in school with an active or inactive
 * flag. The save click runs validateAdd, which copies the typed title into a field. It then checks
 * the network and calls Add_Notification, which sends that field, the switch's flag and the school
 * ID to the server. A successful reply closes the screen, and a rejected one keeps it open so the
 * user can try again. The back image closes the screen without sending.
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
import retrofit2.Response;

public class AddNotificationActivity extends AppCompatActivity {
    private static final String TAG = "AddNotificationActivity";
    private ProgressDialog pDialog;
    //---Declare Data Vars---
    private String Title_Notification;
    /**
     * Starts at 1, so the notification is sent as active unless the switch is turned off; the
     * listener runs only on a change.
     */
    private int Active_Notification = 1 ;
    //End

    //---Declare Layout Vars---
    ///////////==== Toolbar =====
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ///////////====Input_Title_Notification =====
    @BindView(R.id.Input_Title_Notification) CustomEditText Input_Title_Notification;

    ///////////==== Active =====
    @BindView(R.id.Input_Active_Notification) SwitchCompat Input_Active_Notification;
    @BindView(R.id.Text_Active) TextView Text_Active;
    //End

    //---Declare  Object---
    private ConnectionDetector cd;
    private SessionManager session;
    public AddNotificationActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notification);
        ButterKnife.bind(this);

        //Set Toolbar
        setSupportActionBar(toolbar);
        //Set FullScreen only API >=19 /////// Set Full ScreenApi >=19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }////// End Set Full Screen

        //Class Object
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        //Set Font to View
        Typeface typeface = ResourcesCompat.getFont(this,R.font.gess_light);
        //Add Font for Edit Text
        Input_Title_Notification.setTypeface(typeface);

        //Start Active Switch From Code
        Input_Active_Notification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Keeps the sent value and the label in step with the switch.
            if (isChecked){
                Active_Notification = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            }else {
                Active_Notification = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });
        //End
    }

    private  void Add_Notification(){
        // Start Show Progress Dialog
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع اشعار الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user, so only a callback closes it.
        pDialog.show();
        ///// End Show Progress Dialog

        //Start Send Notification Data to Api
        JsonObject requestData=new JsonObject();
        requestData.addProperty("Title_Notification",Title_Notification);
        requestData.addProperty("Active_Notification",Active_Notification);
        // The school ID comes from the stored session.
        requestData.addProperty("ID_School",session.Get_Id_School());
        //Make object from Api Rest Using Retrofit
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiService.Notification_Add(requestData);
        call.enqueue(new Callback<ItemsMessage>() {
            //Response If ______________________On Response
            @Override
            public void onResponse(final Call<ItemsMessage> call, final Response<ItemsMessage> response) {
                // A null body, as for a non-2xx reply, shows nothing and only closes the dialog.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        // finish() does not destroy the activity at once, so the dismiss below
                        // still runs on a live dialog.
                        finish();
                    }else {
                        // On a success value other than 1, the server's message is shown and the
                        // screen stays open with its input.
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                //Dismiss Progress Dialog
                pDialog.dismiss();
            }

            //Response If Error
            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                //  Dismiss Progress Dialog
                pDialog.dismiss();
                //  Show Toast of Error
                Toast.makeText(getApplicationContext(),"حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                // log error
                Log.e(TAG, t.toString());
            }
        } );
        //End
    }

    //Click On Image Back ----- Finish Activity
    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }
    //End

    //Click On Button Add Notification
    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        // The network check runs only after the title passes validation, so an empty title shows
        // the field error even when offline.
        if (validateAdd()){
            if (cd.networkConnectivity()){
                Add_Notification();
            }else {
                Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
            }
        }
    }
    //End

    //Start Method Validate
    public  boolean validateAdd() {
        boolean valid = true;

        //Get Data from Edit Text
        Title_Notification = Input_Title_Notification.getText().toString();

        //Validate Title Notification
        if (Title_Notification.isEmpty()) {
            Input_Title_Notification.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clears any error left by an earlier failed attempt.
            Input_Title_Notification.setError(null);
        }//End

        return valid;
    }
    //End
}
