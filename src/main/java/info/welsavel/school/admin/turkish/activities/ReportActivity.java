/*
 * Shows a paged list of reports from the server in a swipe-to-refresh RecyclerView and loads the
 * next page when the user scrolls to the end. onCreate binds the views and starts the first fetch.
 * The scroll listener advances page_number and calls getAllReport, whose Retrofit callback appends
 * each successful page to the adapter or rolls page_number back when the request fails. onRefresh
 * and onRestart reset the paging state and clear the adapter before fetching page 1 again. The
 * select button opens SelectReportActivity only when the session's permission list holds the
 * "/report/default" link.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerReportAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.AllReport;
import info.welsavel.school.admin.turkish.model.ItemsReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ReportActivity.class.getSimpleName();
    @BindView(R.id.swipe_refresh_report)
    SwipeRefreshLayout swipeRefreshReport;
    @BindView(R.id.recycler_report)
    RecyclerView recycler_report;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.report)
    TextView report;
    private List<AllReport> reportList;
    private RecyclerReportAdapter reportAdapter;
    /**
     * Scroll metrics, read from the layout manager on every onScrolled call.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * One-based page sent to the server by getAllReport; raised before each load-more request and
     * lowered again when that request fails.
     */
    private int page_number = 1;
    /**
     * Stays true from the moment a page is requested until a downward scroll sees the item count
     * grow past previous_total; while true, no further page is requested.
     */
    private boolean isLoading = true;
    /**
     * Item count recorded when isLoading was last cleared; a new page is recognised when the count
     * exceeds it.
     */
    private int previous_total = 0;
    /**
     * Minimum item count before load-more is tried; a list shorter than this requests no further
     * pages.
     */
    private int visibleThreshold = 10;
    private ConnectionDetector cd;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        report.setTypeface(typeface);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        swipeRefreshReport.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshReport.setOnRefreshListener(this);
        // Without connectivity no request is made, and the list stays empty until a refresh or
        // restart.
        if (cd.networkConnectivity()) {
            getAllReport();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
        // The request started above calls back later on the main thread, after onCreate returns,
        // so the adapter exists by the time the first page is added.
        reportList = new ArrayList<>();
        // The cast holds because reportList was just created as an ArrayList.
        reportAdapter = new RecyclerReportAdapter(this, (ArrayList<AllReport>) reportList);
        recycler_report.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_report.setLayoutManager(mLayoutManager);
        recycler_report.setItemAnimator(new DefaultItemAnimator());
        recycler_report.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_report.setAdapter(reportAdapter);
        recycler_report.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls can trigger loading; upward or horizontal scrolls are
                // ignored.
                if (dy > 0) {
                    // Example: page 1 brings 10 items while isLoading is true and previous_total
                    // is 0; the next downward scroll sees 10 > 0, clears isLoading and stores 10.
                    if (isLoading) {
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // The end is reached when the first visible position plus the visible count
                    // covers every item, e.g. 6 visible from position 4 gives 10 >= 10.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is
                        // laid out; this guard skips that case.
                        if (pastVisiblesItems >= 0) {
                            if (totalItemCount >= visibleThreshold) {
                                if (cd.networkConnectivity()) {
                                    // Set before the request so that further scroll events cannot
                                    // fire duplicate requests before the new page enlarges the
                                    // list.
                                    isLoading = true;
                                    page_number++;
                                    getAllReport();
                                } else {
                                    Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    /**
     * Scans the session permissions for the report link. The first match starts
     * SelectReportActivity and ends the loop. An empty list, or a list with no match, shows the
     * permission message instead.
     */
    @OnClick(R.id.btnSelectStudent)
    void Fun_Select_Report() {
        boolean status_Permission = false;
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        for (int i = 0; i < permissionsList.size(); i++) {
            if (permissionsList.get(i).getLink_Permission().equals("/report/default")) {
                startActivity(new Intent(ReportActivity.this, SelectReportActivity.class));
                status_Permission = true;
                break;
            }
        }
        if (!status_Permission) {
            Toast.makeText(this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the JSON body together with page_number and shows the refresh spinner, which both
     * callback paths hide again.
     */
    private void getAllReport() {
        JsonObject data = new JsonObject();
        // ID_User is added only when a staff id is stored; otherwise the body carries ID_School
        // alone.
        if (session.Get_ID_Staff() != null) {
            data.addProperty("ID_User", session.Get_Id_User());
        }
        data.addProperty("ID_School", session.Get_Id_School());
        // The spinner also appears for load-more requests, not only for a swipe refresh.
        swipeRefreshReport.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.GetAllReportForAdminAndTeacher(page_number, data).enqueue(new Callback<ItemsReport>() {
            @Override
            public void onResponse(Call<ItemsReport> call, Response<ItemsReport> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // reportList now holds only this page's items, and they are handed to the
                        // adapter. Earlier pages are removed only by clear() in onRefresh and
                        // onRestart.
                        reportList = response.body().getItems();
                        reportAdapter.add(reportList);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    // Example: a failed page 3 sets page_number back to 2, and the next scroll to
                    // the end raises it to 3 again. A failed page 1 is not rolled back and leaves
                    // isLoading true, so only onRefresh or onRestart fetches it again.
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshReport.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsReport> call, Throwable t) {
                swipeRefreshReport.setRefreshing(false);
                // On a network failure the same rollback applies as for an unsuccessful response.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Runs each time the activity returns from the stopped state, for example after
     * SelectReportActivity closes. It resets all paging state and the list so that scrolling logic
     * starts from page 1.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        reportAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllReport();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Swipe-gesture handler with the same reset as onRestart. When offline, getAllReport is not
     * called, so the spinner started by the gesture is stopped here instead.
     */
    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        reportAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllReport();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            swipeRefreshReport.setRefreshing(false);
        }
    }
}
