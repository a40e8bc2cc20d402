/*
 * Loads, shows and saves one conditions record for the school held in the session. On create it
 * fetches the school's conditions through Retrofit and fills the text field and switch from the
 * first item. Saving validates the description, then posts an add request when nothing was loaded
 * (Desc_Condition still null) or an edit request keyed by ID_Condition otherwise. Because the load
 * is asynchronous, the fields it fills decide which branch Fun_Save takes, so a save made before
 * it completes is sent as an add. Each post shows a non-cancelable progress dialog and closes the
 * activity only when the server's success flag is 1.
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

import androidx.annotation.NonNull;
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
import info.welsavel.school.admin.turkish.model.AllConditions;
import info.welsavel.school.admin.turkish.model.ItemsConditions;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddConditionsActivity extends AppCompatActivity {

    /**
     * Tag under which every network failure in this class is logged.
     */
    private static final String TAG = AddConditionsActivity.class.getSimpleName();
    /**
     * Replaced by each post method and dismissed by that request's callbacks, so it only ever
     * refers to the most recent dialog.
     */
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private SessionManager session;
    /**
     * ID_Condition stays 0 until getConditions loads an item and is sent only by the edit path.
     * New_Active_Condition starts at 1, so an add posts 1 unless the switch listener has seen a
     * change to unchecked.
     */
    private int ID_Condition, New_Active_Condition = 1;
    /**
     * Desc_Condition holds the loaded description and also marks add versus edit: null means
     * nothing was loaded. New_Desc_Condition is filled by validate from the text field just before
     * a post.
     */
    private String New_Desc_Condition, Desc_Condition;
    // UI components
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The bound view fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.Input_Desc_Condition)
    CustomEditText Input_Desc_Condition;
    @BindView(R.id.Input_Active_Condition)
    SwitchCompat Input_Active_Condition;
    @BindView(R.id.Text_Active_Condition)
    TextView Text_Active_Condition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_conditions);
        // Must run before setSupportActionBar and any use of the bound views, which are null until
        // now.
        ButterKnife.bind(this);

        // Set Custom ToolBar
        setSupportActionBar(toolbar);

        // Set Full Screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Set Font Style
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        // Only the description field gets this font.
        Input_Desc_Condition.setTypeface(typeface);

        cd = new ConnectionDetector(getApplicationContext());
        // cd and session are created once here and reused by Fun_Save and both post methods.
        session = new SessionManager(getApplicationContext());

        // check network connection then get conditions
        if (cd.networkConnectivity()) {
            // Returns at once; the form stays empty until the callback fills it.
            getConditions();
        } else {
            // No load happens here, so Desc_Condition stays null and a later save becomes an add.
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        // Switch To Active / InActive
        Input_Active_Condition.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Keeps New_Active_Condition and the label in step with the switch on each change.
            if (isChecked) {
                // New value = Active
                New_Active_Condition = 1;
                Text_Active_Condition.setText(getResources().getString(R.string.active));
            } else {
                // New value = InActive
                New_Active_Condition = 0;
                Text_Active_Condition.setText(getResources().getString(R.string.inactive));
            }
        });
    }

    // Get All Conditions
    private void getConditions() {
        JsonObject object = new JsonObject();
        // The request is scoped to the school id held in the session.
        object.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsConditions> call = apiInterface.GetAllConditionsForAdmin(object);
        call.enqueue(new Callback<ItemsConditions>() {
            @Override
            public void onResponse(@NonNull Call<ItemsConditions> call, @NonNull Response<ItemsConditions> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    // Routing through onFailure reuses its toast and log, and the HttpException
                    // carries the response status into the log.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A success flag of 1 means the items are valid; any other value shows the
                // server's message instead.
                if (response.body().getSuccess() == 1) {
                    List<AllConditions> Items = response.body().getItems();
                    // Only the first condition is used. With no item nothing is loaded, so a save
                    // adds one.
                    if (Items == null || Items.isEmpty()) {
                        // Leaving ID_Condition and Desc_Condition unset keeps Fun_Save on the add
                        // path.
                        return;
                    }
                    // For items [{ID 7, active 0}, …] this sets ID_Condition to 7, unchecks the
                    // switch, and a later save edits condition 7.
                    ID_Condition = Items.get(0).getID_Condition();
                    Desc_Condition = Items.get(0).getDesc_Condition();

                    Input_Desc_Condition.setText(Desc_Condition);
                    if (Items.get(0).getActive_Condition() == 1) {
                        // setChecked fires the change listener only when the state actually
                        // changes, which also updates New_Active_Condition; the label set that
                        // follows covers the unchanged case.
                        Input_Active_Condition.setChecked(true);
                        Text_Active_Condition.setText(getResources().getString(R.string.active));
                    } else {
                        Input_Active_Condition.setChecked(false);
                        Text_Active_Condition.setText(getResources().getString(R.string.inactive));
                    }
                } else {
                    String failed = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsConditions> call, @NonNull Throwable t) {
                // Also reached for HTTP error responses through the null-body check above.
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        // Closes without saving, so unsaved edits are dropped.
        finish();
    }

    @OnClick(R.id.image_eye)
    void Fun_View_Activity() {
        // This activity is not finished, so going back from the list returns to this form.
        Intent intent = new Intent(AddConditionsActivity.this, ConditionsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View v) {
        // validate must run first, since it fills New_Desc_Condition, which both posts send.
        if (validate()) {
            // check network connection then Post Data
            if (cd.networkConnectivity()) {
                // A non-null Desc_Condition means a record was loaded, so the save edits it
                // instead of adding a new one.
                if (Desc_Condition == null) {
                    // Add condition to database
                    postAddCondition(New_Desc_Condition, New_Active_Condition);
                } else {
                    // Check toggle Active Condition
                    if (Input_Active_Condition.isChecked()) {
                        // New value = Active
                        New_Active_Condition = 1;
                    } else {
                        // New value = InActive
                        New_Active_Condition = 0;
                    }
                    // Edit condition in database
                    postEditCondition(New_Desc_Condition, New_Active_Condition);
                }
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postEditCondition(String desc, int active) {
        // Non-cancelable, so the user cannot act again until a callback dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل شروط المدرسة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject object = new JsonObject();
        object.addProperty("Desc_Condition", desc);
        object.addProperty("Active_Condition", active);
        // Edits are keyed by the loaded condition id, not the school id.
        object.addProperty("ID_Condition", ID_Condition);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiInterface.EditConditions(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // finish() does not stop this method, so the dismiss below still runs on success.
                if (response.body().getSuccess() == 1) {
                    // Get message from response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // the current activity will close.
                    AddConditionsActivity.this.finish();
                } else {
                    // Get message from response
                    String error = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                }
                // Reached on both the success and the server-error branch.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // Dismisses before the toast so the dialog does not cover it.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Mirrors postEditCondition, but it calls AddConditions and keys the body by school instead of
     * condition id.
     */
    private void postAddCondition(String desc, int active) {
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع شروط المدرسة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject object = new JsonObject();
        object.addProperty("Desc_Condition", desc);
        object.addProperty("Active_Condition", active);
        // A new record is tied to the session's school.
        object.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiInterface.AddConditions(object);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    // Ends like a network failure, including the dialog dismissal there.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    // Get message from response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                    // the current activity will close.
                    AddConditionsActivity.this.finish();
                } else {
                    // Get message from response
                    String error = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                }
                // Dismissal happens after finish(), so it runs on every server reply.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Copies the field text into New_Desc_Condition and returns false only when it is empty. The
     * text is not trimmed, so a description of only spaces passes.
     */
    public boolean validate() {
        boolean valid = true;
        New_Desc_Condition = Input_Desc_Condition.getText().toString();

        if (New_Desc_Condition.isEmpty()) {
            Input_Desc_Condition.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clears an error left by an earlier failed attempt.
            Input_Desc_Condition.setError(null);
        }
        return valid;
    }
}
