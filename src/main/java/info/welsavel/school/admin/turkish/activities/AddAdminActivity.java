/*
 * A form screen that posts an admin note with a title, a type code and an active flag to the
 * server. The switch and spinner listeners set onCreate's choices into Active_Adminnote and
 * Type_Adminnote as the user changes them. On save, validateAdd reads the title into
 * Title_Adminnote and checks that both inputs are filled; connectivity is checked next, and
 * postAddAdmin sends a JSON body through ApiInterface.Admin_Add. A progress dialog that the user
 * can't cancel blocks the screen until the asynchronous callback reports the result, and the
 * activity closes only when the server returns success 1.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.ItemsMessage;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAdminActivity extends AppCompatActivity {

    private static final String TAG = "AddAdminActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Input_Title_Adminnote)
    TextInputEditText Input_Title_Adminnote;
    @BindView(R.id.Input_Type_Adminnote)
    JRSpinner Input_Type_Adminnote;
    @BindView(R.id.Input_Active_Adminnote)
    SwitchCompat Input_Active_Adminnote;
    @BindView(R.id.Text_Active_Adminnote)
    TextView Text_Active_Adminnote;

    /**
     * Starts at 1, so a save made without touching the switch sends 1; the switch listener then
     * sets 1 or 0.
     */
    private int Active_Adminnote = 1;
    /**
     * Stays 0 until a spinner item is picked; validation checks only the spinner's text, not this
     * value.
     */
    private int Type_Adminnote;
    private String Title_Adminnote;

    private ConnectionDetector cd;
    private SessionManager session;

    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_admin);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Title_Adminnote.setTypeface(typeface);
        Input_Type_Adminnote.setTypeface(typeface);

        // The listener keeps the stored flag and the label text in step, with 1 paired with the
        // active string and 0 with the inactive string.
        Input_Active_Adminnote.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                Active_Adminnote = 1;
                Text_Active_Adminnote.setText(getResources().getString(R.string.active));
            } else {
                Active_Adminnote = 0;
                Text_Active_Adminnote.setText(getResources().getString(R.string.inactive));
            }

        });

        // for JRSpinner note types
        LoadTypeAdminnote();
        // Converts a spinner position into the code that is sent: position 0 gives 3, 1 gives 1
        // and 2 gives 2; any other position keeps the previous value.
        Input_Type_Adminnote.setOnItemClickListener(position -> {

            if (position == 0) {
                Type_Adminnote = 3;
            } else if (position == 1) {
                Type_Adminnote = 1;
            } else if (position == 2) {
                Type_Adminnote = 2;
            }

        });

    }

    private void LoadTypeAdminnote() {
        // The items come from the spesific array resource, so that array's order must match the
        // position mapping in onCreate.
        Input_Type_Adminnote.setItems(getResources().getStringArray(R.array.spesific));
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {

        // validateAdd also assigns Title_Adminnote, so it must run before the field is passed to
        // postAddAdmin.
        if (validateAdd()) {
            if (cd.networkConnectivity()) {

                postAddAdmin(Title_Adminnote, Type_Adminnote, Active_Adminnote);

            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void postAddAdmin(String Title_Adminnote, int Type_Adminnote, int Active_Adminnote) {

        // The dialog is wrapped in the CustomFontDialog theme and can't be cancelled; it stays up
        // until onResponse or onFailure dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(AddAdminActivity.this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري نشر التبليغ الاداري الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Title_Adminnote", Title_Adminnote);
        jsonObject.addProperty("Type_Adminnote", Type_Adminnote);
        jsonObject.addProperty("Active_Adminnote", Active_Adminnote);
        // The school id comes from the session rather than from the form.
        jsonObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiInterface.Admin_Add(jsonObject);
        // enqueue returns at once, and the result arrives later through one of the two callbacks.
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {

                // When the body is null, as Retrofit gives for an unsuccessful HTTP status, no
                // toast is shown and only the dialog is dismissed.
                if (response.body() != null) {
                    // Only success 1 closes the screen; any other value shows the server's message
                    // and leaves the form open for another try.
                    if (response.body().getSuccess() == 1) {

                        String msg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                msg, Toast.LENGTH_LONG).show();

                        finish();

                    } else {

                        String msg = response.body().getMessage();
                        Toast.makeText(getApplicationContext(),
                                msg, Toast.LENGTH_LONG).show();
                    }

                }

                // Dismissal comes after every branch, including the null-body case, so the dialog
                // never stays up after a response.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // Network or conversion errors land here; the dialog is dismissed first, then a
                // toast is shown and the throwable is logged.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),
                        "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    public boolean validateAdd() {

        boolean valid = true;

        Title_Adminnote = Input_Title_Adminnote.getText().toString();
        // The spinner text is read only to check that it is not empty; the type code itself comes
        // from the item listener.
        String TypeLevelInput = Input_Type_Adminnote.getText().toString();

        if (Title_Adminnote.isEmpty()) {
            Input_Title_Adminnote.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title_Adminnote.setError(null);
        }

        // Each check runs on its own, so an empty title and an empty type are both flagged in the
        // same pass.
        if (TypeLevelInput.isEmpty()) {
            Input_Type_Adminnote.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Type_Adminnote.setError(null);
        }

        return valid;
    }

}
