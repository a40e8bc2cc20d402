/*
 * Lets a school user create a meeting link record. When the device is online, onCreate starts
 * three independent Retrofit requests, each keyed by the session's school ID, whose responses fill
 * the class, section and material spinners; it also prefills the date field with the current time.
 * Each spinner keeps a parallel int array, so a tapped position maps to a server ID stored in a
 * field. Saving runs validateAdd first, which also copies the text inputs into fields. AddZoom
 * then posts those values with the session's user and school IDs and closes the screen once the
 * server reports success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.DatePickerDialog;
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
import info.welsavel.school.admin.turkish.model.AllClass;
import info.welsavel.school.admin.turkish.model.AllMaterial;
import info.welsavel.school.admin.turkish.model.AllSections;
import info.welsavel.school.admin.turkish.model.ItemsClass;
import info.welsavel.school.admin.turkish.model.ItemsMaterial;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsSections;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddZoomActivity extends AppCompatActivity {

    /**
     * Used as the log tag when a request fails in any of the Retrofit failure callbacks.
     */
    private static final String TAG = AddZoomActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.Input_Title)
    TextInputEditText Input_Title;

    @BindView(R.id.Input_Link)
    TextInputEditText Input_Link;

    @BindView(R.id.Input_Active)
    SwitchCompat Input_Active;

    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;

    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;

    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;

    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;

    @BindView(R.id.Text_Active)
    TextView Text_Active;

    /**
     * Filled by validateAdd from the inputs and read by Fun_Save straight afterwards; between save
     * attempts they keep the last values read.
     */
    private String Title_Zoomlink;
    private String Link_Zoomlink;
    private String Date_Zoomlink;
    /**
     * Set only by the spinner click listeners, so each stays 0 until the user taps an item in its
     * spinner.
     */
    private int ID_Class;
    private int ID_Section;
    private int ID_Material;
    /**
     * Sent as Active_Zoomlink: 1 while the switch is on and 0 when it is off; it starts at 1, so a
     * switch the user never touches sends 1.
     */
    private int Active_Zoomlink = 1;
    /**
     * Parallel to the spinner item arrays: index i holds the server ID of the i-th shown name.
     * Each stays null until its list response arrives.
     */
    private int[] IDClass;
    private int[] IDSection;
    private int[] IDMaterial;

    /**
     * A new dialog is created for each save in AddZoom and dismissed in both request callbacks.
     */
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private SessionManager session;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zoom);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set; before this line every bound field is null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The full-screen window flag is applied only on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // If the device is offline at launch, the spinners get no items and the date is not
        // prefilled; nothing in this class retries, so saving cannot succeed until the screen is
        // reopened online.
        if (cd.networkConnectivity()) {// check internet connection
            // The three loads run at the same time, and their callbacks can arrive in any order;
            // each one touches only its own ID array and spinner.
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
            LoadDateDuty();
        } else {
            Toast.makeText(AddZoomActivity.this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);

        Input_Title.setTypeface(typeface);
        Input_Link.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);


        // on check Active changed
        Input_Active.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // isChecked is the new checked state of the switch.
            if (isChecked) {
                Active_Zoomlink = 1;
                // The label under the switch mirrors the value that will be sent.
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Zoomlink = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }

        });

        // on Select Class in Spinner
        Input_Class.setOnItemClickListener(position -> ID_Class = IDClass[position]);

        // on Select Section in Spinner
        Input_Section.setOnItemClickListener(position -> ID_Section = IDSection[position]);

        // on Select Material in Spinner
        Input_Material.setOnItemClickListener(position -> ID_Material = IDMaterial[position]);

    }

    /**
     * Locale.ENGLISH keeps the digits Latin whatever the device language, and the pattern is the
     * same one Date_Zoom writes, so both paths put the same shape of timestamp in the field.
     */
    private void LoadDateDuty() {
        String myFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        Input_Date.setText(sdf.format(new Date()));
    }

    @OnClick(R.id.Input_Date)
    public void Date_Zoom(View view) {
        // The calendar starts at the current moment and the listener replaces only year, month and
        // day, so the chosen date keeps the current hour, minute and second.
        final Calendar myCalendar = Calendar.getInstance();
        // These three values make the picker open on today's date.
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        // year1, monthOfYear and dayOfMonth are year, 0-based month and day. Calendar.MONTH is also
        // 0-based, so the month passes straight through.
        DatePickerDialog datepicker = new DatePickerDialog(AddZoomActivity.this, (datePicker, year1, monthOfYear, dayOfMonth) -> {
            // update selected date into textview
            myCalendar.set(Calendar.YEAR, year1);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            // SimpleDateFormat prints months counting from 1, so picking month index 2 gives MM as
            // 03 in the text.
            Input_Date.setText(sdf.format(myCalendar.getTime()));
        }, year, month, day);
        datepicker.show();
    }

    // Get All Classes
    private void GetAllClass() {


        JsonObject parameters = new JsonObject();
        parameters.addProperty("ID_School", session.Get_Id_School());

        // A Retrofit service is built from ApiClient's client on each call; the request body
        // carries only the school ID.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.GetAllClass(parameters).enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(Call<ItemsClass> call, Response<ItemsClass> response) {
                // Retrofit leaves the body null on an error status or an empty response, and that
                // case is ignored without a message. A success value of 1 fills the spinner, and
                // any other value shows the server's message.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {

                        List<AllClass> items = response.body().getItems();
                        ListNameClass(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsClass> call, Throwable t) {
                // A network or parsing failure is only logged, and the class spinner stays empty.
                Log.e(TAG, t.toString());
            }
        });
    }

    // listing all item in Spinner
    private void ListNameClass(List<AllClass> listResult) {

        // For example, items with IDs 7 and 9 named A and B give IDClass = {7, 9} and spinner
        // entries {A, B}; tapping position 1 then sets ID_Class to 9. An empty list gives empty
        // arrays and an empty spinner.
        IDClass = new int[listResult.size()];
        String[] spinnerArray = new String[listResult.size()];

        // Both arrays are filled at the same index, which keeps a spinner position and its ID
        // aligned.
        for (int i = 0; i < listResult.size(); i++) {
            IDClass[i] = listResult.get(i).getID_Class();
            spinnerArray[i] = listResult.get(i).getName_Class();
        }
        // Set items in the spinner
        Input_Class.setItems(spinnerArray);
    }

    // Get All Sections
    private void GetAllSections() {


        JsonObject parameters = new JsonObject();
        parameters.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.GetAllSections(parameters).enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(Call<ItemsSections> call, Response<ItemsSections> response) {
                // Handled the same way as the class response: a null body is ignored and a success
                // value other than 1 shows the server message.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {

                        List<AllSections> items = response.body().getItems();
                        ListNameSection(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsSections> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    // listing all item in Spinner
    private void ListNameSection(List<AllSections> listResult) {

        // Same position-to-ID mapping as ListNameClass, here for sections.
        IDSection = new int[listResult.size()];
        String[] spinnerArray = new String[listResult.size()];

        for (int i = 0; i < listResult.size(); i++) {
            IDSection[i] = listResult.get(i).getID_Section();
            spinnerArray[i] = listResult.get(i).getName_Section();
        }
        // Set items in the spinner
        Input_Section.setItems(spinnerArray);
    }

    // Get All Materials
    private void GetAllMaterial() {


        JsonObject parameters = new JsonObject();
        parameters.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.GetAllMaterial(parameters).enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(Call<ItemsMaterial> call, Response<ItemsMaterial> response) {
                // Handled the same way as the class response, feeding the material spinner.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {

                        List<AllMaterial> items = response.body().getItems();
                        ListNameMaterial(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMaterial> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    // listing all item in Spinner
    private void ListNameMaterial(List<AllMaterial> listResult) {

        // Same position-to-ID mapping as ListNameClass, here for materials.
        IDMaterial = new int[listResult.size()];
        String[] spinnerArray = new String[listResult.size()];

        for (int i = 0; i < listResult.size(); i++) {
            IDMaterial[i] = listResult.get(i).getID_Material();
            spinnerArray[i] = listResult.get(i).getName_Material();
        }
        // Set items in the spinner
        Input_Material.setItems(spinnerArray);
    }

    // Add new Zoom link
    private void AddZoom(String Title_Zoomlink, String Link_Zoomlink, int ID_Class, int ID_Section, int ID_Material, int Active_Zoomlink, String Date_Zoomlink) {

        // The ContextThemeWrapper applies the CustomFontDialog style. The dialog cannot be
        // cancelled, so it stays up until one of the callbacks below dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع المحاضرة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        // The method parameters shadow the fields of the same names, and Fun_Save passes those
        // fields in. ID_User and ID_School come from the session, not from the form.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("Title_Zoomlink", Title_Zoomlink);
        parameters.addProperty("Link_Zoomlink", Link_Zoomlink);
        parameters.addProperty("ID_Class", ID_Class);
        parameters.addProperty("ID_Section", ID_Section);
        parameters.addProperty("ID_Material", ID_Material);
        parameters.addProperty("ID_User", session.Get_Id_User());
        parameters.addProperty("ID_School", session.Get_Id_School());
        parameters.addProperty("Date_Zoomlink", Date_Zoomlink);
        parameters.addProperty("Active_Zoomlink", Active_Zoomlink);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.Add_Zoom(parameters).enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null) {

                    // On success the server message is shown and the screen closes; otherwise the
                    // message is shown and the form stays filled for another try.
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // This runs after every response, null body included, so the progress dialog does
                // not stay up.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // On failure the dialog is closed and the error is only logged; the user sees no
                // message.
                pDialog.dismiss();
                Log.e(TAG, t.toString());
            }
        });

    }

    /**
     * Closes the screen without saving anything.
     */
    @OnClick(R.id.finish)
    void Finish() {
        finish();
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {
        // validateAdd must run first, because it is what copies the current input text into the
        // fields passed below.
        if (validateAdd()) {
            // Connectivity is checked again at save time, since it may have changed after the
            // screen opened.
            if (cd.networkConnectivity()) {// check internet connection
                AddZoom(Title_Zoomlink, Link_Zoomlink, ID_Class, ID_Section, ID_Material, Active_Zoomlink, Date_Zoomlink);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Checks all six inputs without stopping at the first empty one, so every missing field shows
     * its error at once, and filled fields have an earlier error cleared. Returns true only when
     * none is empty.
     */
    public boolean validateAdd() {

        boolean valid = true;

        Title_Zoomlink = Input_Title.getText().toString();
        Link_Zoomlink = Input_Link.getText().toString();
        // For the spinners only the shown text is checked, not whether the matching ID field has
        // been set.
        String Class = Input_Class.getText().toString();
        String Section = Input_Section.getText().toString();
        String Material = Input_Material.getText().toString();
        Date_Zoomlink = Input_Date.getText().toString();

        // Only an empty string fails, so a title made only of spaces passes.
        if (Title_Zoomlink.isEmpty()) {
            Input_Title.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title.setError(null);
        }

        if (Link_Zoomlink.isEmpty()) {
            Input_Link.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Link.setError(null);
        }

        if (Class.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        if (Section.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (Material.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Material.setError(null);
        }
        if (Date_Zoomlink.isEmpty()) {
            Input_Date.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Date.setError(null);
        }


        return valid;
    }

}
