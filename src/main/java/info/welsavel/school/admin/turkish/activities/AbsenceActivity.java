/*
 * Collects the filters for taking attendance: class, section, material and date. It passes them on
 * to AddAbsenceActivity. When the device is online, onCreate starts three independent requests for
 * the school's classes, sections and materials. Each response fills one spinner with names and a
 * parallel id array, and today's date is pre-filled. Clicking a spinner item copies the id at that
 * position into a field. The next button checks that all four inputs have text, then sends the
 * chosen ids and date as extras and closes this screen.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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

public class AbsenceActivity extends AppCompatActivity {
    private static final String TAG = "AbsenceActivity";
    private SessionManager session;
    private ConnectionDetector cd;
    /**
     * Set only by the spinner click listeners, so each stays 0 (the int default) until an item is
     * clicked. validateAbsence checks the spinner text, not these values.
     */
    private int ID_Class, ID_Section, ID_Material;
    /**
     * Written by validateAbsence from the date field; Fun_Next reads it only after that call.
     */
    private String Date_Absence;

    //Bind Views
    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absence);
        ButterKnife.bind(this);
        //For Full Screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        //check Connection
        cd = new ConnectionDetector(getApplicationContext());
        //Session Get Data
        session = new SessionManager(getApplicationContext());
        //Font
        Typeface tf = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Class.setTypeface(tf);
        Input_Section.setTypeface(tf);
        Input_Material.setTypeface(tf);
        //Call Method
        if(cd.networkConnectivity()){
            // The three requests run concurrently and may finish in any order. Each one writes
            // only its own id array and spinner, so the order does not matter.
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
            // Runs only inside the online branch, so when offline the date field starts empty and
            // validation flags it until a date is picked.
            LoadDateAbsence();
        }else {
            Toast.makeText(this, "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0623\u0646\u062a\u0631\u0646\u064a\u062a \u0623\u0648\u0644\u0627\u064b", Toast.LENGTH_LONG).show();
        }
        //Lisner Spiner Class
        Input_Class.setOnItemClickListener(position -> ID_Class = IDClass[position]);
        //Lisner Spiner Section
        Input_Section.setOnItemClickListener(position -> ID_Section = IDSection[position]);
        //Lisner Spiner Material
        Input_Material.setOnItemClickListener(position -> ID_Material = IDMaterial[position]);
    }

    //--------------------------------Load Today's Date ---------------------------------------------//
    private void LoadDateAbsence(){
        // Locale.ENGLISH makes the digits ASCII whatever the device locale is, giving text such as
        // four-digit year, two-digit month and two-digit day joined by dashes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Input_Date.setText(df.format(new Date()));
    }

    //--------------------------------------Date---------------------------------------------//
    @OnClick(R.id.Input_Date)
    public void DateAbsence(View view) {
        int mYear, mMonth, mDay;
        // The picker opens on today's date, not on the date already in the field. Calendar and
        // DatePickerDialog both count months from 0, so the values pass through unchanged.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view1, year, monthOfYear, dayOfMonth) -> {
                    // The picked values are written back into the same Calendar before formatting.
                    // monthOfYear 0 is January and prints as 01 under the MM pattern.
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    Input_Date.setText(df.format(c.getTime()));
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    //--------------------------------Api Get Class ---------------------------------------------//
    private int[] IDClass;
    private void GetAllClass(){
        JsonObject mParams = new JsonObject();
        mParams.addProperty("ID_School", session.Get_Id_School());
        ApiInterface mApiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsClass> mService = mApiService.GetAllClass(mParams);
        mService.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(@NonNull Call<ItemsClass> call, @NonNull Response<ItemsClass> response) {
                // A null body, as Retrofit gives for HTTP error statuses, is ignored without a
                // message, leaving the class spinner empty.
                if(response.body() != null){
                    if(response.body().getSuccess() == 1){
                        List<AllClass> result = response.body().getItems();
                        ListNameClass(result);
                    }else {
                        // pass error message
                        String messege = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), messege, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsClass> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    private void ListNameClass(List<AllClass> allClassList){
        // Fills two arrays in list order, so index i of the names and index i of the ids describe
        // the same class. For example, entries (5, "A") and (9, "B") give ids {5, 9}, and clicking
        // position 1 sets ID_Class to 9. Each response replaces both arrays.
        IDClass = new int[allClassList.size()];
        String[] NameClass = new String[allClassList.size()];
        for(int i = 0; i < allClassList.size(); i++){
            IDClass[i] = allClassList.get(i).getID_Class();
            NameClass[i] = allClassList.get(i).getName_Class();
        }
        Input_Class.setItems(NameClass);
    }

    //--------------------------------Api Get Section ---------------------------------------------//
    private int[] IDSection;
    private void GetAllSections(){
        JsonObject mParams = new JsonObject();
        mParams.addProperty("ID_School", session.Get_Id_School());
        ApiInterface mApiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSections> mService = mApiService.GetAllSections(mParams);
        mService.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(@NonNull Call<ItemsSections> call, @NonNull Response<ItemsSections> response) {
                if(response.body() != null){
                    if(response.body().getSuccess() == 1){
                        List<AllSections> result = response.body().getItems();
                        ListNameSection(result);
                    }else {
                        // pass error message
                        String messege = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), messege, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsSections> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    private void ListNameSection(List<AllSections> allSectionsList){
        // Same index alignment as ListNameClass: the id at position i belongs to the section name
        // at position i, which the Input_Section listener relies on.
        IDSection = new int[allSectionsList.size()];
        String[] NameSection = new String[allSectionsList.size()];
        for(int i = 0; i < allSectionsList.size(); i++){
            IDSection[i] = allSectionsList.get(i).getID_Section();
            NameSection[i] = allSectionsList.get(i).getName_Section();
        }
        Input_Section.setItems(NameSection);
    }

    //--------------------------------Api Get Material ---------------------------------------------//
    private int[] IDMaterial;
    private void GetAllMaterial(){
        JsonObject mParams = new JsonObject();
        mParams.addProperty("ID_School", session.Get_Id_School());
        ApiInterface mApiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMaterial> mService = mApiService.GetAllMaterial(mParams);
        mService.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMaterial> call, @NonNull Response<ItemsMaterial> response) {
                if(response.body() != null){
                    if(response.body().getSuccess() == 1){
                        List<AllMaterial> result = response.body().getItems();
                        ListNameMaterial(result);
                    }else {
                        // pass error message
                        String messege = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), messege, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMaterial> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "\u062d\u062f\u062b \u062e\u0637\u0623 \u0628\u0627\u0644\u0634\u0628\u0643\u0629", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    private void ListNameMaterial(List<AllMaterial> allMaterialList){
        // Ids and names share indices, so a click at a given position in Input_Material picks the
        // matching material id.
        IDMaterial = new int[allMaterialList.size()];
        String[] NameMaterial = new String[allMaterialList.size()];
        for(int i = 0; i < allMaterialList.size(); i++){
            IDMaterial[i] = allMaterialList.get(i).getID_Material();
            NameMaterial[i] = allMaterialList.get(i).getName_Material();
        }
        Input_Material.setItems(NameMaterial);
    }


    //-------------------------------------Click Next-------------------------------------------------------//
    @OnClick(R.id.btnNext)
    public void Fun_Next(View v) {
        // validateAbsence also copies the date text into Date_Absence, so it must run before that
        // field is put into the intent.
        if(validateAbsence()){
            // Connectivity is checked again because the next screen depends on the network, even
            // though the spinners may already be filled.
            if(cd.networkConnectivity()){
                // The extra keys ID_Class, ID_Section, ID_Material and Date_Absence must match the
                // names AddAbsenceActivity reads.
                Intent intent = new Intent(AbsenceActivity.this, AddAbsenceActivity.class);
                //Data Class
                intent.putExtra("ID_Class", ID_Class);
                //Data Section
                intent.putExtra("ID_Section", ID_Section);
                //Data Material
                intent.putExtra("ID_Material", ID_Material);
                //Data Absence
                intent.putExtra("Date_Absence", Date_Absence);

                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from the next
                // screen does not return here.
                finish();
            }else {
                Toast.makeText(getApplicationContext(), "\u0627\u0644\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u0623\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0623\u0646\u062a\u0631\u0646\u064a\u062a \u0623\u0648\u0644\u0627\u064b", Toast.LENGTH_LONG).show();
            }
        }
    }

    //-------------------------------------validateAbsence---------------------------------------------------//
    public boolean validateAbsence() {
        // Every check runs without stopping at the first failure, so all empty fields show their
        // error at once.
        boolean valid = true;
        //Validate Class
        String Class = Input_Class.getText().toString();
        //Validate Section
        String Section = Input_Section.getText().toString();
        //Validate Material
        String Material = Input_Material.getText().toString();
        //Validate Date Absence
        Date_Absence = Input_Date.getText().toString();
        //Check Validate
        if (Class.isEmpty()) {
            Input_Class.setError("\u0647\u0630\u0627 \u0627\u0644\u062d\u0642\u0644 \u0645\u0637\u0644\u0648\u0628");
            valid = false;
        } else {
            // Clearing the error when a field has text removes a message left by an earlier failed
            // attempt; the other fields are handled the same way.
            Input_Class.setError(null);
        }

        if (Section.isEmpty()) {
            Input_Section.setError("\u0647\u0630\u0627 \u0627\u0644\u062d\u0642\u0644 \u0645\u0637\u0644\u0648\u0628");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (Material.isEmpty()) {
            Input_Material.setError("\u0647\u0630\u0627 \u0627\u0644\u062d\u0642\u0644 \u0645\u0637\u0644\u0648\u0628");
            valid = false;
        } else {
            Input_Material.setError(null);
        }

        if (Date_Absence.isEmpty()) {
            Input_Date.setError("\u0647\u0630\u0627 \u0627\u0644\u062d\u0642\u0644 \u0645\u0637\u0644\u0648\u0628");
            valid = false;
        } else {
            Input_Date.setError(null);
        }
        // False if any of the four fields was empty; the selected ids themselves are not checked.
        return valid;
    }
}
