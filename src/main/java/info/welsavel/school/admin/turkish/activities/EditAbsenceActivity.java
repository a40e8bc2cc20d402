/*
 * Shows the students of one absence record so they can be edited. The absence id comes from the
 * starting intent, is posted to the server, and the returned students are added to a
 * RecyclerEditAbsenceAdapter. A non-cancelable progress dialog blocks the screen from the request
 * until the response or failure arrives.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.ProgressDialog;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerEditAbsenceAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.model.AllEditAbsence;
import info.welsavel.school.admin.turkish.model.ItemsEditAbsence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAbsenceActivity extends AppCompatActivity {
	private static final String TAG = EditAbsenceActivity.class.getSimpleName();
	@BindView(R.id.recycler_edit_absence) RecyclerView recycler_edit_absence;

	/**
	 * Read from the intent extra "ID_Absence", 0 when the extra is absent.
	 */
	private long ID_Absence;
	private ProgressDialog pDialog;
	private RecyclerEditAbsenceAdapter editAbsenceAdapter;
	private List<AllEditAbsence> studentList;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_absence);
		ButterKnife.bind(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ID_Absence = getIntent().getLongExtra("ID_Absence", 0);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// The request is sent only with a connection; otherwise a toast is shown and the list
		// stays empty.
		if (cd.networkConnectivity()) GetAllStudentForEdit();
		else Toast.makeText(EditAbsenceActivity.this,
			"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();

		studentList = new ArrayList<>();
		editAbsenceAdapter = new RecyclerEditAbsenceAdapter(this, studentList);
		recycler_edit_absence.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recycler_edit_absence.setLayoutManager(mLayoutManager);
		recycler_edit_absence.setItemAnimator(new DefaultItemAnimator());
		recycler_edit_absence.addItemDecoration(
			new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recycler_edit_absence.setAdapter(editAbsenceAdapter);
	}

	/**
	 * The dialog is dismissed in both callbacks, so it stays up for exactly one request.
	 */
	private void GetAllStudentForEdit() {
		pDialog = new ProgressDialog(
			new ContextThemeWrapper(this, R.style.CustomFontDialog));
		pDialog.setMessage("جاري تحميل الطلاب الرجاء الانتظار ...");
		pDialog.setIndeterminate(true);
		pDialog.setCancelable(false);
		pDialog.show();

		JsonObject _object = new JsonObject();
		_object.addProperty("ID_Absence", ID_Absence);

		ApiInterface _apiInterface = ApiClient.getClient().create(ApiInterface.class);
		Call<ItemsEditAbsence> _call = _apiInterface.GetAllStudentForEditAbsence(_object);
		_call.enqueue(new Callback<ItemsEditAbsence>() {
			@Override
			public void onResponse(Call<ItemsEditAbsence> call, Response<ItemsEditAbsence> response) {
				// Items are added only when success is 1; a non-null body with any other value
				// shows the server's message, and a null body shows nothing.
				if (response.body() != null)
					if (response.body().getSuccess() == 1) {
						studentList = response.body().getItems();
						editAbsenceAdapter.add(studentList);
					} else {
						final String _message = response.body().getMessage();
						Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_LONG).show();
					}
				pDialog.dismiss();
			}

			// On a network failure the dialog is closed, a toast is shown and the error is logged.
			@Override public void onFailure(Call<ItemsEditAbsence> call, Throwable t) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
				Log.e(TAG, t.toString());
			}
		});
	}
}
