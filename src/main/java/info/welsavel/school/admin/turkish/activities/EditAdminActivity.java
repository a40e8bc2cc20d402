/*
 * Lets an administrator edit an existing note. onCreate reads the note's id, title, type and
 * active flag from the launching Intent, fills the title field, type spinner and switch, and keeps
 * the chosen type and active values in fields that the listeners update. Tapping the edit button
 * runs validateEdit, which also captures the title, then checks connectivity and posts all four
 * values as one JSON object through Retrofit. A blocking progress dialog stays up until the
 * asynchronous reply arrives. On success the server message is shown and the activity closes;
 * otherwise the message or a network error is shown and the form stays open.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EditAdminActivity extends AppCompatActivity {

    private static final String TAG = EditAdminActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ConnectionDetector cd;
    private ProgressDialog pDialog;
    /**
     * Read once from the Intent, falling back to 0 when the extra is absent, and sent back
     * unchanged as the key of the edited note.
     */
    private long ID_Adminnote;
    @BindView(R.id.Input_Title_Adminnote)
    TextInputEditText Input_Title_Adminnote;
    private String New_Title_Adminnote;
    @BindView(R.id.Input_Type_Adminnote)
    JRSpinner Input_Type_Adminnote;
    /**
     * Server type code (1 to 3), set from the Intent and then from spinner picks; it stays 0 if
     * the Intent carries another value and the user never picks an item.
     */
    private int New_Type_Adminnote;
    @BindView(R.id.Input_Active_Adminnote)
    SwitchCompat Input_Active_Adminnote;
    /**
     * 1 for active, 0 for inactive, kept in step with the switch so the request never reads the
     * switch directly.
     */
    private int New_Active_Adminnote;
    @BindView(R.id.Text_Active_Adminnote)
    TextView Text_Active_Adminnote;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_admin);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Intent intent = getIntent();
        // Every missing extra falls back to 0, and a missing title leaves the field empty, which
        // validateEdit then rejects.
        ID_Adminnote = intent.getLongExtra("ID_Adminnote", 0);
        String Title_Adminnote = intent.getStringExtra("Title_Adminnote");
        int Type_Adminnote = intent.getIntExtra("Type_Adminnote", 0);
        int Active_Adminnote = intent.getIntExtra("Active_Adminnote", 0);

        cd = new ConnectionDetector(getApplicationContext());

        Typeface tf = ResourcesCompat.getFont(this, R.font.gess_light);

        Input_Title_Adminnote.setTypeface(tf);
        Input_Type_Adminnote.setTypeface(tf);
        Input_Title_Adminnote.setText(Title_Adminnote);
        // Runs before the change listener is attached below, so setChecked here fires nothing and
        // New_Active_Adminnote must be set by hand.
        if (Active_Adminnote == 1) {
            New_Active_Adminnote = 1;
            Input_Active_Adminnote.setChecked(true);
            Text_Active_Adminnote.setText(getResources().getString(R.string.active));
        } else {
            New_Active_Adminnote = 0;
            Input_Active_Adminnote.setChecked(false);
            Text_Active_Adminnote.setText(getResources().getString(R.string.inactive));
        }

        // Type codes: 1 = teachers, 2 = students, 3 = everyone
        if (Type_Adminnote == 1) {
            Input_Type_Adminnote.setText("أساتذة");
            New_Type_Adminnote = 1;
        } else if (Type_Adminnote == 2) {
            Input_Type_Adminnote.setText("طلاب");
            New_Type_Adminnote = 2;
        } else if (Type_Adminnote == 3) {
            Input_Type_Adminnote.setText("الكل");
            New_Type_Adminnote = 3;
        }

        // Each toggle updates both the value to send and the visible label.
        Input_Active_Adminnote.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked) {
                New_Active_Adminnote = 1;
                Text_Active_Adminnote.setText(getResources().getString(R.string.active));

            } else {
                New_Active_Adminnote = 0;
                Text_Active_Adminnote.setText(getResources().getString(R.string.inactive));

            }


        });
        // The order of R.array.spesific must match the position mapping in the click listener
        // below, or a pick sends the wrong type code.
        LoadTypeAdminnote();
        // Spinner positions map to type codes: 0 -> everyone, 1 -> teachers, 2 -> students
        Input_Type_Adminnote.setOnItemClickListener(position -> {
            if (position == 0) {
                New_Type_Adminnote = 3;
            } else if (position == 1) {
                New_Type_Adminnote = 1;
            } else if (position == 2) {
                New_Type_Adminnote = 2;
            }
        });
    }

    private void LoadTypeAdminnote() {
        Input_Type_Adminnote.setItems(getResources().getStringArray(R.array.spesific));
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.btnEdit)
    public void Fun_Edit_Admin(View view) {
        if (validateEdit()) {
            // Connectivity is checked only after validation passes, so field errors show even when
            // offline.
            if (cd.networkConnectivity()) {
                // New_Title_Adminnote was just refreshed by validateEdit, which is why validation
                // must run first.
                postEditAdmin(ID_Adminnote, New_Title_Adminnote, New_Type_Adminnote, New_Active_Adminnote);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postEditAdmin(long ID_Adminnote, String Title_Adminnote, int Type_Adminnote, int Active_Adminnote) {

        // Non-cancelable, so the user cannot tap edit again and send a second request while this
        // one is pending.
        pDialog = new ProgressDialog(new ContextThemeWrapper(EditAdminActivity.this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل التبليغ الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();


        // Property names here are the keys of the edit request body.
        JsonObject object = new JsonObject();
        object.addProperty("ID_Adminnote", ID_Adminnote);
        object.addProperty("Title_Adminnote", Title_Adminnote);
        object.addProperty("Type_Adminnote", Type_Adminnote);
        object.addProperty("Active_Adminnote", Active_Adminnote);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsMessage> call = apiService.Admin_Edit(object);
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so they may touch views and the dialog.
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only a success value of 1 counts as saved; any other value shows the server's
                // message and leaves the form open for another try.
                if (response.body().getSuccess() == 1) {
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    // finish does not stop this method, so the dismiss below still runs and closes
                    // the dialog before the activity goes away.
                    finish();

                } else {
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

    public boolean validateEdit() {
        // Captures the title here as a side effect; Fun_Edit_Admin depends on this before posting.
        this.New_Title_Adminnote = Input_Title_Adminnote.getText().toString();
        String New_Type_Admin = Input_Type_Adminnote.getText().toString();
        // The title check sets valid, and the type check can only clear it: title "x" with empty
        // type text gives false, and both fields show their errors together.
        boolean valid;
        if (New_Title_Adminnote.isEmpty()) {
            Input_Title_Adminnote.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title_Adminnote.setError(null);
            valid = true;
        }
        // Checks the spinner's displayed text, not New_Type_Adminnote, so a shown item passes even
        // when the stored code is still 0.
        if (New_Type_Admin.isEmpty()) {
            Input_Type_Adminnote.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Type_Adminnote.setError(null);
        }
        return valid;
    }
}
