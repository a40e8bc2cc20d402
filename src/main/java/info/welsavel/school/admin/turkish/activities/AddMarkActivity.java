/*
 * Loads the students of one class, section, subject and month from the server and lists them so
 * marks can be entered for each. onCreate reads the IDs and date from the launching intent, starts
 * the load if the network is up, and builds the adapter and list. The Retrofit callback hands the
 * returned students to that adapter. The dialog and call are kept in fields so that onDestroy can
 * close a load that is still running when the screen goes away.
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
import info.welsavel.school.admin.turkish.adapter.RecyclerAddMarkAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllStudent;
import info.welsavel.school.admin.turkish.model.ItemsStudent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMarkActivity extends AppCompatActivity {
    private static final String TAG = "AddMarkActivity";
    private ProgressDialog pDialog;
    /**
     * Kept only so onDestroy can cancel it; it is set only when getAllStudentForMark runs.
     */
    private Call<ItemsStudent> call;
    //---Declare Value Send and Get---
    private int ID_Class, ID_Section, ID_Material, ID_Month;
    /**
     * Null when the intent carries no "Date_Mark" extra.
     */
    private String Date_Mark;
    //End

    //---Declare  Object---
    private SessionManager session;
    private List<AllStudent> studentList;

    /**
     * Created in onCreate with all the intent values, then filled by the network callback.
     */
    private RecyclerAddMarkAdapter addMarkAdapter;
    //---Declare Layout Vars---
    ///////////==== RecyclerView =====
    @BindView(R.id.recycler_add_mark) RecyclerView recycler_add_mark;
    //End

    public AddMarkActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mark);
        ButterKnife.bind(this);

        //Set FullScreen only API >=19 /////// Set Full ScreenApi >=19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }////// End Set Full Screen

        //Load font (result not used)
        ResourcesCompat.getFont(this,R.font.gess_light);

        //////////////Class Object////////////
        ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        //End

        ID_Class = getIntent().getIntExtra("ID_Class",0);
        // Missing extras default to 0, and that 0 is sent to the server and passed to the adapter
        // as is.
        ID_Section = getIntent().getIntExtra("ID_Section",0);
        ID_Material = getIntent().getIntExtra("ID_Material",0);
        ID_Month = getIntent().getIntExtra("ID_Month",0);
        Date_Mark = getIntent().getStringExtra("Date_Mark");
        //End

        final int Active_Mark = getIntent().getIntExtra("Active_Mark",0);

        //////////////Get All Student//////////////
        if (detector.networkConnectivity()){
            // This runs before the adapter exists, but Retrofit on Android delivers the callback
            // on the main thread after onCreate has returned, so addMarkAdapter is set by the time
            // the callback uses it.
            getAllStudentForMark();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }
        //End

        //Initialization Object and Fill Data into Adapter

        studentList = new ArrayList<>();

        // The cast holds because studentList was just created as an ArrayList; the adapter starts
        // empty until the callback adds students.
        addMarkAdapter = new RecyclerAddMarkAdapter(AddMarkActivity.this,(ArrayList<AllStudent>) studentList,ID_Class,ID_Section,ID_Material,ID_Month,Date_Mark,Active_Mark);

        // Declares that item changes never resize the RecyclerView itself.
        recycler_add_mark.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_add_mark.setLayoutManager(layoutManager);
        recycler_add_mark.setItemAnimator(new DefaultItemAnimator());
        recycler_add_mark.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler_add_mark.setAdapter(addMarkAdapter);
        //End

    }

    private void getAllStudentForMark(){
        //// Start Show Progress Dialog
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تحميل الطلاب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        // The dialog cannot be cancelled by the user, so only the callbacks or onDestroy close it.
        pDialog.show();
        // End

        //Start Send Id Class to Api for get All Student By Id Class
        JsonObject requestData=new JsonObject();
        requestData.addProperty("ID_Class",ID_Class);
        requestData.addProperty("ID_Section",ID_Section);
        // The school ID comes from the stored session, not from the intent.
        requestData.addProperty("ID_School",session.Get_Id_School());
        requestData.addProperty("ID_Month",ID_Month);
        requestData.addProperty("ID_Material",ID_Material);
        // Gson stores a null Date_Mark as a JSON null rather than skipping the key.
        requestData.addProperty("Date_Mark",Date_Mark);
        //Make object from Api Rest Using Retrofit

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        call = apiService.GetAllStudentForMark(requestData);
        call.enqueue(new Callback<ItemsStudent>() {
            //Response If ______________________On Response
            @Override
            public void onResponse(final Call<ItemsStudent> call, final Response<ItemsStudent> response) {
                // A null body, as for a non-2xx HTTP reply, shows nothing and only closes the
                // dialog.
                if (response.body()!=null){
                    if (response.body().getSuccess() == 1) {
                        // The field is replaced with the server's list before being passed to the
                        // adapter; the list the adapter was built with is not changed here.
                        studentList = response.body().getItems();
                        addMarkAdapter.add(studentList);
                    }else {
                        // When success is anything other than 1, the server's message is shown as
                        // is.
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                //Dismiss Progress Dialog
                pDialog.dismiss();

            }

            //Response If Error
            @Override
            public void onFailure(Call<ItemsStudent> call, Throwable t) {
                // A call cancelled with the screen shows nothing.
                if (call.isCanceled()) {
                    // onDestroy has already closed the dialog in this case, so returning here
                    // touches no views.
                    return;
                }
                //  Dismiss Progress Dialog
                pDialog.dismiss();
                //  Show Toast of Error
                Toast.makeText(getApplicationContext(),"حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                // log error
                Log.e(TAG, t.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A load still in flight ends with the screen: its dialog is closed and its call cancelled.
        if (pDialog != null) {
            pDialog.dismiss();
            // pDialog is set just before call in the same method, so a non-null dialog means call
            // has been assigned.
            call.cancel();
        }
        super.onDestroy();
    }
}
