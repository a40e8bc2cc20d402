/*
 * Screen for editing an existing Zoom link entry: it reads the current values from the launching
 * intent, pre-fills the form, and posts the edited record to the server. On start, when there is a
 * connection, it asks the server for the school's classes, sections and materials. Each response
 * fills a spinner's names and a parallel int array of ids, so a tapped position can be turned back
 * into an id. Saving runs validateEdit first, because that step copies the form text into the
 * New_* fields. EditZoom then sends those fields with the ids and closes the screen when the
 * server reports success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import java.util.List;
import java.util.Locale;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditZoomActivity extends AppCompatActivity {

    private static final String TAG = EditZoomActivity.class.getSimpleName();
    private ConnectionDetector cd;
    private SessionManager session;
    private ProgressDialog pDialog;
    /**
     * Parallel to the names shown in the matching spinner: index i holds the id of the i-th name.
     * Each stays null until its list request succeeds.
     */
    private int[] IDClass, IDMaterial, IDSection;
    /**
     * The three ids start from the intent extras and change only when the user picks a spinner
     * item, so untouched selections keep their original ids on save. New_Active_Zoomlink holds 1
     * or 0 and follows the switch.
     */
    private int ID_Class,ID_Material,ID_Section,New_Active_Zoomlink = 1;
    /**
     * Filled by validateEdit and read by Fun_Save right after, so they are only current inside a
     * save.
     */
    private String New_Title_Zoomlink, New_Link_Zoomlink, New_Date_Zoomlink ;
    /**
     * Identifies which record the edit request changes. It is 0 when the intent has no
     * "ID_Zoomlink" extra.
     */
    private long ID_Zoomlink;
    private Typeface typeface;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.Text_Active)
    TextView Text_Active;
    @BindView(R.id.Input_Title)
    TextInputEditText Input_Title;
    @BindView(R.id.Input_Link)
    TextInputEditText Input_Link;
    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;
    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    @BindView(R.id.Input_Active)
    SwitchCompat Input_Active;

    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_zoom);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /* Get data from page full details */
        ID_Zoomlink = getIntent().getLongExtra("ID_Zoomlink",0);
        String Title_Zoom = getIntent().getStringExtra("Title_Zoomlink");
        String Link_Zoom = getIntent().getStringExtra("Link_Zoomlink");
        String Date_Zoom = getIntent().getStringExtra("Date_Zoomlink");
        int Active = getIntent().getIntExtra("Active_Zoomlink",0);
        ID_Material = getIntent().getIntExtra("ID_Material",0);
        String Name_Material = getIntent().getStringExtra("Name_Material");
        ID_Class = getIntent().getIntExtra("ID_Class",0);
        String Name_Class = getIntent().getStringExtra("Name_Class");
        ID_Section = getIntent().getIntExtra("ID_Section",0);
        String Name_Section = getIntent().getStringExtra("Name_Section");

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // The lists are only requested when connected. Otherwise the spinners keep just the
        // pre-filled names, and the intent ids are what a later save sends.
        if (cd.networkConnectivity()) {
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
        }else
        {
            Toast.makeText(this,"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        typeface = ResourcesCompat.getFont(EditZoomActivity.this, R.font.gess_light);
        Input_Title.setTypeface(typeface);
        Input_Link.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);

        Input_Title.setText(Title_Zoom);
        Input_Link.setText(Link_Zoom);
        Input_Date.setText(Date_Zoom);
        Input_Material.setText(Name_Material);
        Input_Class.setText(Name_Class);
        Input_Section.setText(Name_Section);

        // Any value other than 1, including the default 0 for a missing extra, is shown and saved
        // as inactive.
        if (Active == 1){
            New_Active_Zoomlink  = 1;
            Input_Active.setChecked(true);
            Text_Active.setText(getResources().getString(R.string.active));
        }else
        {
            New_Active_Zoomlink  = 0;
            Input_Active.setChecked(false);
            Text_Active.setText(getResources().getString(R.string.inactive));
        }

        // Set Onclick Active
        Input_Active.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                New_Active_Zoomlink  = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            }else
            {
                New_Active_Zoomlink  = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });

        // The clicked position indexes the array that ListNameClass built in the same order as the
        // spinner items. This lookup therefore depends on that list having loaded.
        Input_Class.setOnItemClickListener(position -> ID_Class = IDClass[position]);
        Input_Section.setOnItemClickListener(position -> ID_Section = IDSection[position]);
        Input_Material.setOnItemClickListener(position -> ID_Material = IDMaterial[position]);
    }
    /**
     * Opens a date picker preset to today and writes the chosen date into Input_Date in the same
     * text form the save sends.
     */
    @OnClick(R.id.Input_Date)
    public void Date_Zoomlink(View v) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is 0-based, as Calendar.MONTH is, so it can be set
                    // directly. Hour, minute and second are left as they were when the dialog
                    // opened, so the saved text carries that time of day.
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Locale.ENGLISH keeps the digits Western regardless of the device language.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Input_Date.setText(sdf.format(c.getTime()));

                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Posts the school id from the session. On success==1 it fills the class spinner. Any other
     * success value shows the server's message. A null body, for example an HTTP error, does
     * nothing, and a network failure is only logged.
     */
    private void GetAllClass() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiClient.getClient().create(ApiInterface.class).GetAllClass(jsonObject).enqueue(new Callback<ItemsClass>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ItemsClass> call, @NonNull Response<ItemsClass> response) {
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
            public void onFailure(@NonNull Call<ItemsClass> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }
    /**
     * Builds the id array and the name array in one pass so both share positions. An empty list
     * gives empty arrays and an empty spinner.
     */
    private void ListNameClass(List<AllClass> Items) {
        IDClass = new int[Items.size()];
        String[] ListName = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDClass[i] = Items.get(i).getID_Class();
            ListName[i] = Items.get(i).getName_Class();
        }
        Input_Class.setItems(ListName);
    }

    /**
     * Same request and response handling as GetAllClass, applied to sections.
     */
    private void GetAllSections() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiClient.getClient().create(ApiInterface.class).GetAllSections(jsonObject).enqueue(new Callback<ItemsSections>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ItemsSections> call, @NonNull Response<ItemsSections> response) {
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
            public void onFailure(@NonNull Call<ItemsSections> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }
    /**
     * Same position-matched arrays as ListNameClass, filled from sections.
     */
    private void ListNameSection(List<AllSections> Items) {
        IDSection = new int[Items.size()];
        String[] ListName = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDSection[i] = Items.get(i).getID_Section();
            ListName[i] = Items.get(i).getName_Section();
        }
        Input_Section.setItems(ListName);
    }

    /**
     * Same request and response handling as GetAllClass, applied to materials.
     */
    private void GetAllMaterial() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiClient.getClient().create(ApiInterface.class).GetAllMaterial(jsonObject).enqueue(new Callback<ItemsMaterial>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(@NonNull Call<ItemsMaterial> call, @NonNull Response<ItemsMaterial> response) {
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
            public void onFailure(@NonNull Call<ItemsMaterial> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }
    /**
     * Same position-matched arrays as ListNameClass, filled from materials.
     */
    private void ListNameMaterial(List<AllMaterial> Items) {
        IDMaterial = new int[Items.size()];
        String[] ListName = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDMaterial[i] = Items.get(i).getID_Material();
            ListName[i] = Items.get(i).getName_Material();
        }
        Input_Material.setItems(ListName);
    }

    /**
     * Shows a blocking, non-cancelable progress dialog and sends every edited field along with the
     * user and school ids taken from the session.
     */
    private void EditZoom(long ID_Zoomlink,String Title_Zoomlink,String Link_Zoomlink, int ID_Class,int ID_Section,int ID_Material, String Date_Zoomlink , int Active_Zoomlink) {
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل المحاضرة الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_Zoomlink", ID_Zoomlink);
        jsonObject.addProperty("Title_Zoomlink", Title_Zoomlink);
        jsonObject.addProperty("Link_Zoomlink", Link_Zoomlink);
        jsonObject.addProperty("ID_Class", ID_Class);
        jsonObject.addProperty("ID_Section", ID_Section);
        jsonObject.addProperty("ID_Material", ID_Material);
        jsonObject.addProperty("ID_User", session.Get_Id_User());
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        jsonObject.addProperty("Date_Zoomlink", Date_Zoomlink);
        jsonObject.addProperty("Active_Zoomlink", Active_Zoomlink);
        ApiClient.getClient().create(ApiInterface.class).Edit_Zoom(jsonObject).enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // A null body skips both toasts, but the dialog is still dismissed below. Only
                // success==1 closes the screen, so after a rejection the user can correct the form
                // and retry.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // Dismissing here as well keeps the non-cancelable dialog from locking the screen
                // after a network error.
                pDialog.dismiss();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.finish)
    void Finish(){
        // Leaves without saving; nothing entered is sent.
        EditZoomActivity.this.finish();
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View v) {
        // validateEdit must run first because it refreshes the New_* fields that EditZoom is
        // called with.
        if (validateEdit()) {
            if (cd.networkConnectivity()) {
                EditZoom(ID_Zoomlink, New_Title_Zoomlink, New_Link_Zoomlink, ID_Class,ID_Section,ID_Material, New_Date_Zoomlink, New_Active_Zoomlink);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads all six inputs into the fields or locals, then checks each one on its own so that
     * every empty field gets its error in one pass. Setting the error to null clears an error left
     * from an earlier attempt. Only emptiness is checked, so whitespace-only text passes.
     */
    public boolean validateEdit() {
        New_Title_Zoomlink = Input_Title.getText().toString();
        New_Link_Zoomlink = Input_Link.getText().toString();
        String New_Class_Zoomlink = Input_Class.getText().toString();
        String New_Section_Zoomlink = Input_Section.getText().toString();
        String New_Material_Zoomlink = Input_Material.getText().toString();
        New_Date_Zoomlink = Input_Date.getText().toString();

        boolean valid = true;

        if (New_Title_Zoomlink.isEmpty()) {
            Input_Title.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title.setError(null);
        }

        if (New_Link_Zoomlink.isEmpty()) {
            Input_Link.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Link.setError(null);
        }

        if (New_Class_Zoomlink.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        if (New_Section_Zoomlink.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (New_Material_Zoomlink.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Material.setError(null);
        }

        if (New_Date_Zoomlink.isEmpty()) {
            Input_Date.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Date.setError(null);
        }


        return valid;
    }
}
