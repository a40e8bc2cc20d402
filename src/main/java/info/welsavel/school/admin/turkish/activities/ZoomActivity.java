/*
 * Shows the zoom entries for the session's school and user as a paged, pull-to-refresh list, and
 * opens AddZoomActivity for a user whose stored permissions include "/zoomlink/default". onCreate
 * binds the views, requests page 1 and adds a scroll listener that asks for the next page when the
 * last row shows. GetAllZoom posts the school and user ids with page_number and appends each
 * successful page. page_number, isLoading and previous_total are shared by that listener, the
 * callbacks and onRefresh/onRestart, which reset them and clear the adapter before reloading page
 * 1.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerZoomAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.AllZoom;
import info.welsavel.school.admin.turkish.model.ItemsZoom;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZoomActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ZoomActivity";

    /**
     * Starts as the adapter's list, then is reassigned to each successful page's items, so it
     * holds only the latest page.
     */
    private List<AllZoom> zoomList;

    private ConnectionDetector cd;

    @BindView(R.id.recycler_zoom)
    RecyclerView recycler_zoom;

    @BindView(R.id.swipe_refresh_zoom)
    SwipeRefreshLayout swipeRefreshZoom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SessionManager session;

    private Typeface typeface;

    /**
     * Written on each scroll event and read nowhere else.
     */
    private int visibleItemCount, totalItemCount , pastVisiblesItems;

    /**
     * Page index sent to the server, starting at 1.
     */
    private int page_number = 1;
    /**
     * Blocks further requests while an asked-for page has not yet added rows.
     */
    private boolean isLoading = true;
    /**
     * Row count when the last page arrived; growth beyond it clears isLoading.
     */
    private int previous_total = 0;
    /**
     * Fewer rows than this in total means no next page is ever requested.
     */
    private int visibleThreshold = 10;

    private RecyclerZoomAdapter zoomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        ButterKnife.bind(ZoomActivity.this);

        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        typeface = ResourcesCompat.getFont(ZoomActivity.this, R.font.gess_light);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        swipeRefreshZoom.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshZoom.setOnRefreshListener(this);

        // The callback is handled on the main thread after onCreate has returned, so zoomAdapter
        // below is set by the time it appends rows.
        if (cd.networkConnectivity()) {
            GetAllZoom();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        zoomList = new ArrayList<>();

        zoomAdapter = new RecyclerZoomAdapter(this, zoomList);

        recycler_zoom.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_zoom.setLayoutManager(mLayoutManager);
        recycler_zoom.setItemAnimator(new DefaultItemAnimator());
        recycler_zoom.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_zoom.setAdapter(zoomAdapter);

        recycler_zoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Upward scrolls are ignored. When a page arrives and the row count passes
                // previous_total, loading ends and the new count is stored; an empty page leaves
                // the count unchanged and paging stops there.
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // Example: 20 rows, first visible 14, 6 visible gives 20 >= 20, so page_number
                    // moves from 2 to 3 and the request starts.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0 && totalItemCount >= visibleThreshold) {
                        if (cd.networkConnectivity()) {
                            isLoading = true;
                            // Start Loading
                            page_number++;
                            GetAllZoom();
                        } else {
                            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

    }

    /**
     * Same request flow as the list load for the school, plus the user id in the body.
     */
    private void GetAllZoom(){
        JsonObject params = new JsonObject();
        params.addProperty("ID_School", session.Get_Id_School());
        params.addProperty("ID_User", session.Get_Id_User());

        swipeRefreshZoom.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsZoom> call = apiService.GetAllZoom(page_number, params);
        call.enqueue(new Callback<ItemsZoom>() {
            @Override
            public void onResponse(@NonNull Call<ItemsZoom> call, @NonNull Response<ItemsZoom> response) {
                // A null body, as Retrofit gives for a non-success HTTP status, skips the append
                // and is treated as a failed page below.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        zoomList = response.body().getItems();
                        // Pages accumulate in the adapter; only refresh and restart empty it.
                        zoomAdapter.add(zoomList);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshZoom.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ItemsZoom> call, @NonNull Throwable t) {
                swipeRefreshZoom.setRefreshing(false);
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.finish)
    void Finish()
    {
        finish();
    }

    @OnClick(R.id.btn_add_zoom)
    void Fun_Add_Zoom()
    {
        int check = 0;
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        for (int i = 0 ; i < permissionsList.size() ; i++)
        {
            check++;
            // A match returns at once, so reaching the check below means no entry matched.
            if (permissionsList.get(i).getLink_Permission().equals("/zoomlink/default"))
            {
                Intent intent = new Intent(ZoomActivity.this , AddZoomActivity.class);
                startActivity(intent);
                return;
            }
        }
        // check counts every entry looked at, so after a full loop it equals the list size.
        // Example: 3 non-matching entries give 3 == 3 and the toast shows; an empty list gives 0
        // == 0 and shows it too.
        if (check == permissionsList.size())
        {
            Toast.makeText(this, getResources().getString( R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        zoomAdapter.clear();
        if (cd.networkConnectivity()) {
            GetAllZoom();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        zoomAdapter.clear();
        if (cd.networkConnectivity()) {
            GetAllZoom();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // Offline, no callback would clear the spinner the gesture started, so it is cleared
            // here.
            swipeRefreshZoom.setRefreshing(false);
        }
    }
}
