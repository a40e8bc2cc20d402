/*
 * Shows, in a full-screen list, the students whose marks can be edited for one mark id passed in
 * the intent. onCreate reads the id and starts a server request if the network is up. It then
 * builds the RecyclerView with an empty list and an adapter. The request's callback later hands
 * the returned items to that adapter. While the request runs, a non-cancellable progress dialog
 * covers the screen, and onDestroy closes it and cancels the request.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerEditMarkAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.model.AllEditMark;
import info.welsavel.school.admin.turkish.model.ItemsEditMark;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMarkActivity extends AppCompatActivity {

    private static final String TAG = EditMarkActivity.class.getSimpleName();

    private ProgressDialog pDialog;
    /**
     * The pending request, kept so onDestroy can cancel it. It is assigned in the same method that
     * creates pDialog, so a non-null pDialog means call is set too.
     */
    private Call<ItemsEditMark> call;
    /**
     * Mark id from the intent. It is 0 when the extra is absent and is sent to the server as is.
     */
    private long ID_Mark;
    private RecyclerEditMarkAdapter editMarkAdapter;
    private List<AllEditMark> studentList;

    @BindView(R.id.recycler_edit_mark)
    RecyclerView recycler_edit_mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mark);
        ButterKnife.bind(this);

        // KITKAT is API 19, so on that level and newer the window goes full screen and hides the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ID_Mark = getIntent().getLongExtra("ID_Mark", 0);


        /**
         *Check For Internet Connection*/
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // Without a connection no request is made and the list stays empty. The adapter is still
        // set up below.
        if (cd.networkConnectivity()) {

            GetAllStudentForEdit();

        } else {
            Toast.makeText(this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }



        // The adapter is created after the request is enqueued. With Retrofit's default Android
        // callback executor the response arrives on the main thread after onCreate has returned,
        // so editMarkAdapter is set by then.
        studentList = new ArrayList<>();
        editMarkAdapter = new RecyclerEditMarkAdapter(EditMarkActivity.this, studentList);
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        recycler_edit_mark.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_edit_mark.setLayoutManager(mLayoutManager);
        recycler_edit_mark.setItemAnimator(new DefaultItemAnimator());
        recycler_edit_mark.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_edit_mark.setAdapter(editMarkAdapter);

    }

    /**
     *
     *
     * Get All Student For Edit Mark*/
    private void GetAllStudentForEdit() {
        Context wrapper = new ContextThemeWrapper(this, R.style.CustomFontDialog);
        pDialog = new ProgressDialog(wrapper);
        pDialog.setMessage("جاري تحميل الطلاب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        // Not cancellable, so the back key cannot close it; only the callbacks or onDestroy
        // dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject jsonObject = new JsonObject();
        // The request body is one JSON object; for id 5 it is {ID_Mark: 5}.
        jsonObject.addProperty("ID_Mark", ID_Mark);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        call = apiService.GetAllStudentForEditMark(jsonObject);
        //Rest Api
        call.enqueue(new Callback<ItemsEditMark>() {
            @Override
            public void onResponse(Call<ItemsEditMark> call, Response<ItemsEditMark> response) {
                // A null body, as Retrofit gives for an HTTP error status, shows nothing and only
                // closes the dialog.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // The field now points to the server's list, and the adapter receives that
                        // list through add.
                        studentList = response.body().getItems();
                        editMarkAdapter.add(studentList);

                    } else {
                        // Any success value other than 1 counts as a failure, and the server's own
                        // message is shown.
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();

                    }
                }
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsEditMark> call, Throwable t) {
                // A call cancelled with the screen shows nothing.
                if (call.isCanceled()) {
                    return;
                }
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                // Only t.toString() is logged, so the stack trace does not reach the log.
                Log.e(TAG, t.toString());

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A load still in flight ends with the screen: its dialog is closed and its call cancelled.
        if (pDialog != null) {
            pDialog.dismiss();
            call.cancel();
        }
        super.onDestroy();
    }
}
