/*
 * Shows a paged, pull-to-refresh list of marks fetched from the server, and opens the
 * mark-selection screen for users who hold the matching permission. onCreate sets up the views and
 * asks for page 1. The scroll listener asks for the next page once the last row is on screen, and
 * getAllMarkByDate posts the request and hands each successful page to the adapter. page_number,
 * isLoading and previous_total are shared by the listener, both callbacks, onRefresh and
 * onRestart; the last two reset all three and clear the adapter.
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
import info.welsavel.school.admin.turkish.adapter.RecyclerMarkAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllMark;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsMark;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarkActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = MarkActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mark)
    TextView  mark;
    @BindView(R.id.recycler_mark)
    RecyclerView recycler_mark;
    @BindView(R.id.swipe_refresh_mark)
    SwipeRefreshLayout swipeRefreshMark;

    private SessionManager session;
    /**
     * Given to the adapter in onCreate while still empty. Each successful response then points
     * this field at the page just received, so afterwards it holds that page alone, not everything
     * shown.
     */
    private List<AllMark> markList = new ArrayList<>();
    private ConnectionDetector cd;
    private RecyclerMarkAdapter markAdapter;

    /**
     * page_number is the 1-based page sent to the server. isLoading stays true while a page is in
     * flight and until its items reach the list; a next page that fails clears it and steps
     * page_number back. previous_total is the item count after the last finished load.
     */
    private int page_number = 1 ;
    private int visibleItemCount , totalItemCount , pastVisiblesItems;
    private boolean isLoading = true;
    private int previous_total = 0;
    /**
     * A list with fewer than 10 rows in total never asks for a further page.
     */
    private int visibleThreshold  = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // setting typeFace
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        mark.setTypeface(typeface);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        swipeRefreshMark.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshMark.setOnRefreshListener(this);
        // Page 1 is requested before markAdapter is built below. The callback uses markAdapter, so
        // it must be assigned before any response is handled. With no connection the list stays
        // empty until a refresh or restart.
        if (cd.networkConnectivity()) {
            getAllMarkByDate();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }


        markAdapter = new RecyclerMarkAdapter(this, markList);
        recycler_mark.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_mark.setLayoutManager(mLayoutManager);
        recycler_mark.setItemAnimator(new DefaultItemAnimator());
        recycler_mark.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler_mark.setAdapter(markAdapter);
        // Worked case: page 1 brings 10 rows. On a downward scroll the total of 10 exceeds
        // previous_total 0, so isLoading clears and 10 is recorded. Once first visible position 4
        // plus 6 visible rows reaches 10, page 2 is requested. Upward or zero scrolls do nothing.
        recycler_mark.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0 ){

                    // check if previous loading done
                    if (isLoading && (totalItemCount > previous_total)){
                        isLoading = false;
                        previous_total = totalItemCount;
                    }

                    // The >= 0 test rejects the -1 that findFirstVisibleItemPosition returns when
                    // no row is laid out.
                    if (!isLoading &&(visibleItemCount + pastVisiblesItems) >= totalItemCount &&
                            pastVisiblesItems >= 0 && totalItemCount >= visibleThreshold){
                        if (cd.networkConnectivity()){
                            // Setting isLoading first stops further scroll events from requesting
                            // another page while this one is in flight.
                            isLoading =true;
                            page_number++;
                            getAllMarkByDate();
                        }else
                            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Posts the school id, plus the user id when a staff id is stored, for the current
     * page_number. On success 1 the items are appended; otherwise the server's message is shown. A
     * null body shows nothing.
     */
    private void getAllMarkByDate() {
        JsonObject object = new JsonObject();
        if (session.Get_ID_Staff() != null)
            object.addProperty("ID_User" , session.Get_Id_User());
        object.addProperty("ID_School",session.Get_Id_School());

        // Every request, scroll-triggered ones included, shows the spinner, and both callbacks
        // hide it again.
        swipeRefreshMark.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.GetAllMarkForAdminAndTeacher(page_number,object).enqueue(new Callback<ItemsMark>() {
            @Override
            public void onResponse(Call<ItemsMark> call, Response<ItemsMark> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        markList = response.body().getItems();
                        markAdapter.add(markList);
                    }else {
                        String error = response.body().getMessage();
                        Toast.makeText(MarkActivity.this.getApplicationContext(),error,Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshMark.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsMark> call, Throwable t) {
                swipeRefreshMark.setRefreshing(false);
                // Same rollback as in onResponse: if page 3 fails, page_number returns to 2 and
                // isLoading clears, so the next qualifying scroll asks for 3 again. A failed page
                // 1 leaves isLoading true, so only a refresh or restart reloads it.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(MarkActivity.this.getApplicationContext(),"حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                Log.e(TAG , t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void  Fun_Finish_Activity(){
        finish();
    }

    @OnClick(R.id.btnAddMark)
    void  Fun_Add_mark(){
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        boolean allowed = false;
        for (int i = 0 ; i< permissionsList.size();i++){
            if (permissionsList.get(i).getLink_Permission().equals("/mark/default")){
                allowed = true;
                Intent Add = new Intent(MarkActivity.this , SelectMarkActivity.class);
                startActivity(Add);
                break;
            }
        }
        if (!allowed){
            Toast.makeText(MarkActivity.this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads from page 1 whenever the activity comes back after being stopped. previous_total
        // must drop to 0 along with the cleared list; otherwise the fresh count would never exceed
        // it and isLoading would stay true.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        markAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllMarkByDate();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        markAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllMarkByDate();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
            // The swipe gesture itself turned the spinner on, and with no request made no callback
            // will turn it off, so it is stopped here.
            swipeRefreshMark.setRefreshing(false);
        }
    }
}
