/*
 * Loads a school's single About entry (text and active flag) into an editor and saves it back to
 * the server. onCreate binds the views, starts getAboutSchool when online, and wires the switch to
 * New_Active_About and its label. getAboutSchool fills ID_About and Desc_About from the first
 * returned item. Fun_Save validates, then calls postAddAbout while Desc_About is still null, or
 * postEditAbout with ID_About once an entry was loaded. Both post methods show a non-cancelable
 * progress dialog and close the screen only when the server reports success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.content.Intent;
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
import info.welsavel.school.admin.turkish.model.AllAbout;
import info.welsavel.school.admin.turkish.model.ItemsAbout;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddAboutSchoolActivity extends AppCompatActivity {
    /**
     * Log tag for the network failures logged in the callbacks.
     */
    private static final String TAG = AddAboutSchoolActivity.class.getSimpleName();
    // PROGRESS DIALOG
    private ProgressDialog pDialog;
    // Session Manager Class
    private SessionManager session;
    // Connection detector Class
    private ConnectionDetector cd;

    // Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // Text View Active About
    @BindView(R.id.Text_Active_About)
    TextView Text_Active_About;

    // Switch Active About
    @BindView(R.id.Input_Active_About)
    SwitchCompat Input_Active_About;

    // Custom Text Desc About
    @BindView(R.id.Input_Desc_About)
    CustomEditText Input_Desc_About;



    // variables
    private String Desc_About;
    // new variables
    private String New_Desc_About;
    /**
     * Server id of the loaded entry, sent only by postEditAbout; it stays 0 when nothing was
     * loaded, but then Desc_About is null and the add path is taken instead.
     */
    private int ID_About;
    /**
     * Starts at 1, so adding without touching the switch sends an active entry; the switch
     * listener and Fun_Save keep it in step with the switch.
     */
    private int New_Active_About = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_about_school);
        // view binder
        ButterKnife.bind(this);

        // Toolbar
        setSupportActionBar(toolbar);

        // Full-screen window on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * SHOW Font
         */
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        // The font goes only to the description field, not to the label or toolbar.
        Input_Desc_About.setTypeface(typeface);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // Offline, nothing is loaded and Desc_About stays null, so a later save adds a new entry
        // rather than editing.
        if (cd.networkConnectivity()) {
            // get All About
            getAboutSchool();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        // Keeps the value to send and the label text together. setChecked in getAboutSchool also
        // fires this listener whenever it changes the state.
        Input_Active_About.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                New_Active_About = 1;
                Text_Active_About.setText(getResources().getString(R.string.active));
            } else {
                New_Active_About = 0;
                Text_Active_About.setText(getResources().getString(R.string.inactive));
            }
        });

    }


    /**
     * Get the school's About entry
     */
    private void getAboutSchool() {
        // get Api Interface
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // add parameters json
        JsonObject gsonObject = new JsonObject();
        // The lookup is scoped by the school id held in the session.
        gsonObject.addProperty("ID_School", session.Get_Id_School());
        // Calling JSON
        Call<ItemsAbout> call = apiService.GetAllAboutForAdmin(gsonObject);
        call.enqueue(new Callback<ItemsAbout>() {
            @Override
            public void onResponse(Call<ItemsAbout> call, Response<ItemsAbout> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Any value other than 1 counts as a refusal and shows the server's message.
                int success = response.body().getSuccess();
                if (success == 1) {
                    List<AllAbout> allAboutList = response.body().getItems();
                    // With no item nothing is loaded, so a save adds one.
                    if (allAboutList == null || allAboutList.isEmpty()) {
                        return;
                    }
                    // Only the first item is used; if two come back, the second is ignored.
                    ID_About = allAboutList.get(0).getID_About();
                    Desc_About = allAboutList.get(0).getDesc_About();
                    Input_Desc_About.setText(Desc_About);

                    // 1 means active; any other value, such as 0 or 2, leaves the switch off.
                    if (allAboutList.get(0).getActive_About() == 1) {
                        Input_Active_About.setChecked(true);
                        Text_Active_About.setText(getResources().getString(R.string.active));
                    } else {
                        Input_Active_About.setChecked(false);
                        Text_Active_About.setText(getResources().getString(R.string.inactive));
                    }

                } else {
                    // false response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ItemsAbout> call, Throwable t) {
                // Covers both transport errors and the HTTP errors routed here from onResponse.
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        // Closes the editor without saving.
        finish();
    }


    @OnClick(R.id.image_eye)
    void Fun_View_Activity(){
        // Opens the About view on top; this editor stays in the back stack.
        startActivity(new Intent(this , AboutSchoolActivity.class));
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        // validate also copies the field text into New_Desc_About, so it must run before either
        // post reads that value.
        if (!validate()) {
            return;
        }
        if (cd.networkConnectivity()) {
            // A null Desc_About means no entry was loaded, so one is added with the listener's
            // value. Otherwise the switch is read again before editing, e.g. an unchecked switch
            // sends 0.
            if (Desc_About == null) {
                postAddAbout(New_Desc_About, New_Active_About);
            } else {
                if (Input_Active_About.isChecked()) {
                    New_Active_About = 1;
                } else {
                    New_Active_About = 0;
                }
                postEditAbout(New_Desc_About, New_Active_About);
            }
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    private void postEditAbout(String desc_About, int Active_About) {
        // Not cancelable, so the user can't resend while a save is in flight; both callbacks
        // dismiss it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل الملخص عن المدرسة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject gsonObject = new JsonObject();
        //input your API parameters
        gsonObject.addProperty("Desc_About", desc_About);
        gsonObject.addProperty("Active_About", Active_About);
        // ID_About picks the row to update; it was set by getAboutSchool.
        gsonObject.addProperty("ID_About", ID_About);

        // Calling JSON
        Call<ItemsMessage> call = apiService.EditAbout(gsonObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();
                if (success == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // The screen closes only on success, so after a refusal the typed text stays
                    // for another try.
                    finish();
                } else {
                    // false response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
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

    private void postAddAbout(String Desc_About, int Active_About) {
        // Same dialog and callbacks as postEditAbout; only the endpoint and the keys sent differ.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع ملخص عن المدرسة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject gsonObject = new JsonObject();
        //input your API parameters
        gsonObject.addProperty("Desc_About", Desc_About);
        gsonObject.addProperty("Active_About", Active_About);
        // A new entry is tied to the session's school id instead of an About id.
        gsonObject.addProperty("ID_School", session.Get_Id_School());

        // Calling JSON
        Call<ItemsMessage> call = apiService.AddAbout(gsonObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();
                if (success == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // false response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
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


    /**
     * Returns false only for an empty field; text of just spaces such as "  " is not empty and
     * passes. The error mark is cleared again once the field has text.
     */
    public boolean validate() {
        boolean valid = true;
        New_Desc_About = Input_Desc_About.getText().toString();

        if (New_Desc_About.isEmpty()) {
            Input_Desc_About.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Desc_About.setError(null);
        }
        return valid;
    }


}
