/*
 * Shows a paged list of duties for the current school, fetched from the server in pages and
 * appended to a RecyclerDutyAdapter as the user scrolls down. onCreate asks for page 1, then a
 * scroll listener asks for the next page once the list end is visible, with isLoading,
 * previous_total and page_number shared between the scroll listener, getDuty's callbacks,
 * onRefresh and onRestart. A failed next page rolls page_number back so the same page is asked for
 * again. Swipe-to-refresh and returning to the activity both reset paging and reload from page 1.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.adapter.RecyclerDutyAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllDuty;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsDuty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DutyActivity extends AppCompatActivity implements
	SwipeRefreshLayout.OnRefreshListener, RecyclerDutyAdapter.DutyAdapterListener {
	private static final String TAG = DutyActivity.class.getSimpleName();
	@BindView(R.id.duty) TextView duty;
	@BindView(R.id.recycler_duty) RecyclerView recycler_duty;
	@BindView(R.id.swipe_refresh_duty) SwipeRefreshLayout swipeRefreshDuty;
	@BindView(R.id.toolbar) Toolbar toolbar;

	private SessionManager session;
	private ConnectionDetector cd;
	private RecyclerDutyAdapter dutyAdapter;
	private List<AllDuty> dutyList;

	/**
	 * Paging state: page_number is the page last asked for, isLoading is true while a page is
	 * awaited, and previous_total is the item count seen when the last page arrived.
	 */
	private int visibleItemCount;
	private int totalItemCount;
	private int pastVisiblesItems;
	private int page_number = 1;
	private boolean isLoading = true;
	private int previous_total = 0;
	/**
	 * Lists shorter than this many items never ask for a next page.
	 */
	private int visibleThreshold = 10;


	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duty);
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		// Fullscreen is only applied from KITKAT upward.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Typeface ff2 = ResourcesCompat.getFont(this, R.font.gess_light);
		duty.setTypeface(ff2);

		cd = new ConnectionDetector(getApplicationContext());
		session = new SessionManager(getApplicationContext());

		swipeRefreshDuty.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
		swipeRefreshDuty.setOnRefreshListener(this);

		// Without a connection only a toast is shown and the list stays empty until a refresh.
		if (cd.networkConnectivity())
			getDuty();
		else Toast.makeText(getApplicationContext(),
			"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();

		dutyList = new ArrayList<>();
		dutyAdapter = new RecyclerDutyAdapter(this, dutyList, this);
		recycler_duty.setHasFixedSize(true);
		final LinearLayoutManager mLayoutManager =
			new LinearLayoutManager(getApplicationContext());
		recycler_duty.setLayoutManager(mLayoutManager);
		recycler_duty.setItemAnimator(new DefaultItemAnimator());
		recycler_duty.addItemDecoration(
			new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recycler_duty.setAdapter(dutyAdapter);

		// Loads the next page once the list is scrolled down to its end
		recycler_duty.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				visibleItemCount = mLayoutManager.getChildCount();
				totalItemCount = mLayoutManager.getItemCount();
				pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

				// Only downward scrolls (dy > 0) can trigger a load.
				if (dy > 0) {
					// A count larger than previous_total means the awaited page has arrived, so
					// loading ends and the new count is remembered.
					if (isLoading) if (totalItemCount > previous_total) {
						isLoading = false;
						previous_total = totalItemCount;
					}
					// The first visible position plus the visible count reaching the total means
					// the last item is on screen, e.g. 4 + 6 >= 10.
					if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
						// With page 1 returning 10 items, total 10 >= 10 allows page 2; with 7
						// items nothing more is requested.
						if ((pastVisiblesItems >= 0) && (totalItemCount >= visibleThreshold)) {
							if (cd.networkConnectivity()) {
								// isLoading is set before the request so further scroll events
								// don't request the same page twice.
								isLoading = true;
								page_number++;
								getDuty();
							} else Toast.makeText(getApplicationContext(),
								"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		});
	}

	/**
	 * Posts the school id, plus the user id when a staff id is stored, and passes page_number with
	 * it; the callback appends the returned items to the adapter and hides the refresh spinner.
	 */
	private void getDuty() {
		JsonObject _object = new JsonObject();
		if (session.Get_ID_Staff() != null)
			_object.addProperty("ID_User", session.Get_Id_User());
		_object.addProperty("ID_School", session.Get_Id_School());

		swipeRefreshDuty.setRefreshing(true);
		ApiInterface _apiInterface = ApiClient.getClient().create(ApiInterface.class);
		Call<ItemsDuty> _call = _apiInterface.GetAllDuty(page_number, _object);
		_call.enqueue(new Callback<ItemsDuty>() {
			@Override public void onResponse(Call<ItemsDuty> call, Response<ItemsDuty> response) {
				// A null body adds nothing and shows no message; success other than 1 shows the
				// server's message.
				if (response.body() != null)
					if (response.body().getSuccess() == 1) {
						dutyList = response.body().getItems();
						dutyAdapter.add(dutyList);
					} else {
						String _message = response.body().getMessage();
						Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_LONG).show();
					}
				// A next page that failed is asked for again by the next scroll to the end.
				if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
					page_number--;
					isLoading = false;
				}
				swipeRefreshDuty.setRefreshing(false);
			}

			@Override public void onFailure(Call<ItemsDuty> call, Throwable t) {
				swipeRefreshDuty.setRefreshing(false);
				// A failed next page rolls page_number back so the next scroll to the end retries
				// it; page 1 is left as is.
				if (page_number > 1) {
					page_number--;
					isLoading = false;
				}
				Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
				Log.e(TAG, t.toString());
			}
		});
	}

	@OnClick(R.id.image_back) void Fun_Finish_Activity() {
		finish();
	}

	/**
	 * Opens AddDutyActivity only if the stored permissions hold the link "/duty/default"; an empty
	 * list or no match shows the permission message instead.
	 */
	@OnClick(R.id.btnAddDuty) void Fun_Add_Duty() {
		List<AllPermissions> PermissionList = session.Get_List_Permissions();
		boolean found = false;
		for (int list_per = 0; list_per < PermissionList.size(); list_per++) {
			if (PermissionList.get(list_per).getLink_Permission().equals("/duty/default")) {
				found = true;
				Intent intent = new Intent(DutyActivity.this, AddDutyActivity.class);
				startActivity(intent);
				break;
			}
		}

		if (!found)
			Toast.makeText(DutyActivity.this,
				getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Coming back after the activity was stopped, for example from AddDutyActivity, clears the
	 * list and reloads from page 1 so new duties appear.
	 */
	@Override public void onRestart() {
		super.onRestart();
		page_number = 1;
		previous_total = 0;
		isLoading = true;
		dutyAdapter.clear();
		if (cd.networkConnectivity())
			getDuty();
		else Toast.makeText(getApplicationContext(),
			"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
	}

	/**
	 * Swipe-to-refresh resets the same paging state as onRestart before reloading page 1.
	 */
	@Override public void onRefresh() {
		page_number = 1;
		previous_total = 0;
		isLoading = true;
		dutyAdapter.clear();
		if (cd.networkConnectivity())
			getDuty();
		else {
			Toast.makeText(getApplicationContext(),
				"الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
			// getDuty is not called here, so the spinner the swipe started has to be stopped by
			// hand.
			swipeRefreshDuty.setRefreshing(false);
		}
	}

	/**
	 * Row clicks do nothing.
	 */
	@Override public void onRowClicked(int position) {}
}
