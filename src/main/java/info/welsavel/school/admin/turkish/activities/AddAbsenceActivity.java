/*
 * Shows the students for one class, section, subject and date so absences can be recorded.
 * onCreate reads those keys from the intent extras, starts getAllStudentForAbsence when online,
 * and builds a RecyclerAbsenceAdapter with the same keys. The response list goes to the adapter
 * through add. The call and dialog are kept in fields so onDestroy can close an unfinished load
 * and cancel its call.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.adapter.RecyclerAbsenceAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllStudent;
import info.welsavel.school.admin.turkish.model.ItemsStudent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddAbsenceActivity extends AppCompatActivity {
    private static final String TAG = AddAbsenceActivity.class.getSimpleName();
    // PRogress Dialog
    private ProgressDialog pDialog;
    /**
     * Kept so onDestroy can cancel the request; it is set only when a load was started.
     */
    private Call<ItemsStudent> call;
    // Session Manager Class
    private SessionManager session;
    /**
     * Empty list handed to the adapter at creation; the load later replaces this field with the
     * server's list.
     */
    private List<AllStudent> studentList;
    private RecyclerAbsenceAdapter absenceAdapter;

   @BindView(R.id.recycler_absence)
   RecyclerView recycler_absence;
    // variables
    private int ID_Section;
    private int ID_Class;
    private int ID_Material;
    private String Date_Absence;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_absence);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Connection Detector
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        session = new SessionManager(getApplicationContext());
        // font is loaded but not applied here
        ResourcesCompat.getFont(this, R.font.gess_light);

        // A missing extra becomes 0 for the ids and null for the date, and these values are sent
        // as-is.
        ID_Class = getIntent().getIntExtra("ID_Class",0);
        ID_Section = getIntent().getIntExtra("ID_Section",0);
        ID_Material = getIntent().getIntExtra("ID_Material",0);
        Date_Absence = getIntent().getStringExtra("Date_Absence");

        // Offline, no request is made and pDialog stays null, so onDestroy skips the cancel.
        if (cd.networkConnectivity()){
            getAllStudentForAbsence();
        }else {
            Toast.makeText(getApplicationContext() , "الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }
        // recyclerview

        studentList = new ArrayList<>();

        // The adapter is built after the request is enqueued. This still works because Retrofit
        // delivers the callback on the main thread, which runs only after onCreate returns. The
        // cast holds because studentList was just created as an ArrayList.
        absenceAdapter = new RecyclerAbsenceAdapter(this, (ArrayList<AllStudent>) studentList, ID_Class,ID_Section,ID_Material,Date_Absence);
        recycler_absence.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_absence.setLayoutManager(mLayoutManager);
        recycler_absence.setItemAnimator(new DefaultItemAnimator());
        recycler_absence.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_absence.setAdapter(absenceAdapter);

    }

    private void getAllStudentForAbsence() {
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تحميل الطلاب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        JsonObject gsonObject = new JsonObject();
        //input your API parameters
        gsonObject.addProperty("ID_Class",ID_Class);
        gsonObject.addProperty("ID_Section",ID_Section);
        gsonObject.addProperty("ID_Material",ID_Material);
        gsonObject.addProperty("Date_Absence",Date_Absence);
        // The school id from the session limits the student list to this school.
        gsonObject.addProperty("ID_School",session.Get_Id_School());

        // Calling JSON
        call = apiService.GetAllStudentForAbsence(gsonObject);
        call.enqueue(new Callback<ItemsStudent>() {
            @Override
            public void onResponse(Call<ItemsStudent> call, Response<ItemsStudent> response) {
                // An HTTP error status leaves no body: it ends as a failure does.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                int success = response.body().getSuccess();
                if (success == 1) {
                    // The field now points at the response list, and adapter.add receives that
                    // same list.
                    studentList = response.body().getItems();
                    absenceAdapter.add(studentList);
                } else {
                    // false response
                    String message = response.body().getMessage();
                    Toast.makeText(getApplicationContext() , message,Toast.LENGTH_LONG).show();
                }

                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsStudent> call, Throwable t) {
                // A call cancelled with the screen shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                pDialog.dismiss();
                Toast.makeText(getApplicationContext() , "حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A load still in flight ends with the screen: its dialog is closed and its call cancelled.
        if (pDialog != null) {
            pDialog.dismiss();
            // pDialog is non-null only after getAllStudentForAbsence ran, and that same method set
            // call, so call is not null here.
            call.cancel();
        }
        super.onDestroy();
    }
}
