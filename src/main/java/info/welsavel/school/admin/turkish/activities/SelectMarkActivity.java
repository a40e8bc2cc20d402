/*
 * Lets the user pick a class, section, subject, month, date and active flag, then hands the chosen
 * IDs to AddMarkActivity. onCreate starts three server requests for classes, sections and
 * materials, keyed by the school ID from the session. Each reply fills a spinner with names and a
 * parallel int array with IDs, so a picked spinner position indexes straight into its ID array.
 * Picking a class starts a month request whose labels depend on that class's mark type. The next
 * button checks that every field has text, then passes the stored IDs, date and active flag on as
 * intent extras.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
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
import info.welsavel.school.admin.turkish.model.AllMonth;
import info.welsavel.school.admin.turkish.model.AllSections;
import info.welsavel.school.admin.turkish.model.ItemsClass;
import info.welsavel.school.admin.turkish.model.ItemsMaterial;
import info.welsavel.school.admin.turkish.model.ItemsMonth;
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

public class SelectMarkActivity extends AppCompatActivity
{
    /**
     * Tag used when logging request failures.
     */
    private static final String TAG = SelectMarkActivity.class.getSimpleName();

    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    @BindView(R.id.Input_Month)
    JRSpinner Input_Month;

    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;

    @BindView(R.id.Input_Active)
    SwitchCompat Input_Active;
    @BindView(R.id.Text_Active)
    TextView Text_Active;

    private ConnectionDetector cd;
    private SessionManager session;

    /**
     * Holds the ID of the picked class, and stays 0 until a class is chosen through the spinner.
     */
    private int ID_Class; /*Class Id's*/
    /**
     * Server ID for each class spinner row, in the same order as the names shown.
     */
    private int[] IDClass;

    /**
     * Mark type of each class, parallel to IDClass; the picked entry decides how GetAllMonth
     * labels the months.
     */
    private int[] TypeClass;

    private int ID_Section;/*Section Id's*/
    private int[] IDSection;

    private int ID_Material;/*Material Id's*/
    private int[] IDMaterial;

    /**
     * IDMonth is replaced each time a class is picked, because the month list is reloaded then.
     */
    private int ID_Month;/*Month Id's*/
    private int[] IDMonth;

    /**
     * Assigned only inside validateSelectMark from the date field, so it holds the field's text
     * only after validation has run.
     */
    private String Date_Mark;
    /**
     * 1 means active and 0 inactive; it starts at 1 and changes only when the switch is toggled.
     */
    private int Active_Mark = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_mark);
        // Binding must follow setContentView so the annotated fields point at this layout's views
        // before the code below uses them.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { /*for 19 api and above*/
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        /*for connect to the internet*/
        cd = new ConnectionDetector(getApplicationContext());
        /*get login session*/
        session = new SessionManager(getApplicationContext());

        // The same font is applied to all four spinners.
        Typeface myTypeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Class.setTypeface(myTypeface);
        Input_Section.setTypeface(myTypeface);
        Input_Material.setTypeface(myTypeface);
        Input_Month.setTypeface(myTypeface);

        /*load data from the server*/
        if (cd.networkConnectivity()){
            // The three requests are queued at once, and their spinners fill in whatever order the
            // replies arrive. Connectivity is checked only here, so a connection lost later
            // surfaces only through each call's onFailure.
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
            // The date field starts with today's date, so validation passes even if the picker is
            // never opened.
            LoadDateMark();
        } else {
            // When offline at start, all spinners stay empty, but the listeners below are still
            // attached.
            Toast.makeText(SelectMarkActivity.this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        /*Get Active Marks*/
        Input_Active.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The switch updates both the value sent on and the label beside it.
            if (isChecked){
                Active_Mark = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Mark = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });

        // pos indexes IDClass and TypeClass because ListNameClass filled them in the same order as
        // the spinner names. For example, with rows holding IDs 7 and 12, picking position 1 sets
        // ID_Class to 12 and requests months for that row's mark type.
        Input_Class.setOnItemClickListener(pos -> {
            ID_Class = IDClass[pos];
            // The new month list replaces the old one, but ID_Month keeps its last value until a
            // month is picked again.
            GetAllMonth(TypeClass[pos]);
        });

        // These picks only update the stored ID; no request follows.
        Input_Section.setOnItemClickListener(pos ->
                ID_Section = IDSection[pos]);

        Input_Material.setOnItemClickListener(pos ->
                ID_Material = IDMaterial[pos]);

        Input_Month.setOnItemClickListener(pos ->
                ID_Month = IDMonth[pos]);

    }

    /**
     * Writes today's date into the field in the same yyyy-MM-dd form the picker uses.
     * Locale.ENGLISH keeps the digits Latin whatever the device locale is.
     */
    private void LoadDateMark() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String currentDate = format.format(new Date());
        Input_Date.setText(currentDate);
    }

    /**
     * Opens a date picker that starts at today, not at the field's current text; the chosen date
     * replaces the field text.
     */
    @OnClick(R.id.Input_Date)
    public void DateMark(View view){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based and the picker uses the same base, so the value passes
        // through unchanged. For example, picking the third month gives month1 = 2, which the MM
        // pattern prints as 03.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(SelectMarkActivity.this,
                (view1, year1, month1, dayOfMonth) -> {
                    // The same calendar object is reused; only the date parts matter, because the
                    // output pattern has no time.
                    calendar.set(Calendar.YEAR, year1);
                    calendar.set(Calendar.MONTH, month1);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String dateInput = inputFormat.format(calendar.getTime());

                    Input_Date.setText(dateInput);
                }, year, month, day);
        datePickerDialog.show();
    }

    // Get All Class in the database
    private void GetAllClass() {
        /*Get id School from the session*/
        JsonObject paramObject = new JsonObject();
        // The server filters classes by the school ID stored in the login session.
        paramObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsClass> call = apiInterface.GetAllClass(paramObject);

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the spinner can be updated directly.
        call.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(Call<ItemsClass> call, Response<ItemsClass> response) {
                // A null body, as with an HTTP error status, is ignored without any message and
                // leaves the spinner as it was.
                if (response.body() != null){
                    // Any success value other than 1 shows the server's message instead of
                    // touching the list.
                    if (response.body().getSuccess() == 1) {
                        List<AllClass> items = response.body().getItems();
                        ListNameClass(items);
                    } else {
                        /*if no result found in the database*/
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsClass> call, Throwable t) {
                /*if connection failed*/
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                // Besides the toast, the failure is written to the log.
                Log.e(TAG, t.toString());
            }
        });
    }

    /*View Class name*/
    private void ListNameClass(List<AllClass> allClassList) {
        // All three arrays are sized from one list and filled at the same index, which keeps
        // spinner position, ID and mark type aligned. An empty list gives an empty spinner.
        IDClass = new int[allClassList.size()];
        /*for Type Mark*/
        TypeClass = new int[allClassList.size()];
        String[] items = new String[allClassList.size()];
        for (int i = 0; i < allClassList.size(); i++){
            IDClass[i] = allClassList.get(i).getID_Class();
            /*for Type Mark*/
            TypeClass[i] = allClassList.get(i).getTypemarks_Class();
            items[i] = allClassList.get(i).getName_Class();
        }
        // Replaces the whole spinner list.
        Input_Class.setItems(items);
    }

    // Get All Class Section in the database
    private void GetAllSections() {
        // Follows the same request and reply pattern as GetAllClass, but for sections; a
        // successful reply fills IDSection and the section spinner.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSections> call = apiInterface.GetAllSections(paramObject);

        call.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(Call<ItemsSections> call, Response<ItemsSections> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1) {
                        List<AllSections> items = response.body().getItems();
                        ListNameSection(items);
                    } else {
                        /*if no result found in the database*/
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsSections> call, Throwable t) {
                /*if connection failed*/
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /*View Class Section name*/
    private void ListNameSection(List<AllSections> allSectionsList) {
        // Parallel ID and name arrays, as in ListNameClass but without a mark type.
        IDSection = new int[allSectionsList.size()];
        String[] items = new String[allSectionsList.size()];
        for (int i = 0; i < allSectionsList.size(); i++){
            IDSection[i] = allSectionsList.get(i).getID_Section();
            items[i] = allSectionsList.get(i).getName_Section();
        }
        Input_Section.setItems(items);
    }

    // Get All Class Material in the database
    private void GetAllMaterial() {
        // Follows the same pattern for materials; a successful reply fills IDMaterial and the
        // material spinner.
        JsonObject paramObject = new JsonObject();
        paramObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMaterial> call = apiInterface.GetAllMaterial(paramObject);

        call.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(Call<ItemsMaterial> call, Response<ItemsMaterial> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1) {
                        List<AllMaterial> items = response.body().getItems();
                        ListNameMaterial(items);
                    } else {
                        /*if no result found in the database*/
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMaterial> call, Throwable t) {
                /*if connection failed*/
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /*View Class Material name*/
    private void ListNameMaterial(List<AllMaterial> allMaterialList) {
        IDMaterial = new int[allMaterialList.size()];
        String[] items = new String[allMaterialList.size()];
        for (int i = 0; i < allMaterialList.size(); i++){
            IDMaterial[i] = allMaterialList.get(i).getID_Material();
            items[i] = allMaterialList.get(i).getName_Material();
        }
        Input_Material.setItems(items);
    }

    // Get All Class Course in the database
    private void GetAllMonth(int typeMarks) {
        // Unlike the other lists, this request sends no school ID. typeMarks is used only once the
        // reply arrives, to choose how the names are labelled.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMonth> call = apiInterface.GetAllMonth();

        call.enqueue(new Callback<ItemsMonth>() {
            @Override
            public void onResponse(Call<ItemsMonth> call, Response<ItemsMonth> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1) {
                        // Mark type 2 picks the labelled variant; any other value, including 0,
                        // shows the server names as they are.
                        List<AllMonth> items = response.body().getItems();
                        /*if Class have two type Marks */
                        if (typeMarks == 2){
                            ListNameMonthWithEdit(items);
                        } else {
                            ListNameMonth(items);
                        }
                    } else {
                        /*if no result found in the database*/
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMonth> call, Throwable t) {
                /*if connection failed*/
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /*View Class Course name*/
    private void ListNameMonth(List<AllMonth> allMonthList) {
        // Fills IDMonth and the names straight from the reply.
        IDMonth = new int[allMonthList.size()];
        String[] items = new String[allMonthList.size()];
        for (int i = 0; i < allMonthList.size(); i++){
            IDMonth[i] = allMonthList.get(i).getID_Month();
            items[i] = allMonthList.get(i).getName_Month();
        }
        Input_Month.setItems(items);
    }

    /*View Class Month name with edit*/
    private void ListNameMonthWithEdit(List<AllMonth> allMonthList) {
        // The IDs are stored unchanged, and only the shown text for IDs 4 and 8 is swapped for
        // string resources. What gets sent on is therefore always the server ID.
        IDMonth = new int[allMonthList.size()];
        String[] items = new String[allMonthList.size()];
        for (int i = 0; i < allMonthList.size(); i++){
            IDMonth[i] = allMonthList.get(i).getID_Month();
            /*check month by id*/
            if (IDMonth[i] == 4){ /*half course exam*/
                items[i] = getResources().getString(R.string.half_course_exam);
            } else if (IDMonth[i] == 8){ /*course final exam*/
                items[i] = getResources().getString(R.string.course_final_exam);
            } else {
                items[i] = allMonthList.get(i).getName_Month();
            }
        }
        Input_Month.setItems(items);
    }

    /**
     * Validation runs first because that is where Date_Mark is read from the field. The extras
     * carry the stored IDs, not the spinner text.
     */
    @OnClick(R.id.btnNext)
    public void Fun_Next(View v) {
        if (validateSelectMark()){
            // Connectivity is checked again before moving on; when offline, only a toast is shown
            // and the selections remain.
            if (cd.networkConnectivity()) {
                Intent intent = new Intent(SelectMarkActivity.this, AddMarkActivity.class);
                intent.putExtra("ID_Class", ID_Class);
                intent.putExtra("ID_Section", ID_Section);
                intent.putExtra("ID_Material", ID_Material);
                intent.putExtra("ID_Month", ID_Month);
                intent.putExtra("Date_Mark", Date_Mark);
                intent.putExtra("Active_Mark", Active_Mark);
                startActivity(intent);
                // finish() removes this screen, so going back from AddMarkActivity does not return
                // here.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Checks all five fields and marks every empty one with an error instead of stopping at the
     * first, so all missing fields show at once. Emptiness is judged from the displayed text
     * alone.
     */
    public boolean validateSelectMark() {
        boolean valid = true;

        String eClass = Input_Class.getText().toString();
        String eSection = Input_Section.getText().toString();
        String eMaterial = Input_Material.getText().toString();
        String eMonth = Input_Month.getText().toString();
        // As a side effect, stores the date text for Fun_Next.
        Date_Mark = Input_Date.getText().toString();

        if (eClass.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clearing the error on a filled field removes a message left from an earlier failed
            // attempt.
            Input_Class.setError(null);
        }

        if (eSection.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (eMaterial.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Material.setError(null);
        }

        if (eMonth.isEmpty()) {
            Input_Month.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Month.setError(null);
        }

        if (Date_Mark.isEmpty()) {
            Input_Date.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Date.setError(null);
        }

        return valid;
    }
}
