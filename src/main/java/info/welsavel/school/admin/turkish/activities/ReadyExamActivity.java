/*
 * Shows the current school's exams as a paged list fetched from a server, with pull-to-refresh,
 * loading on scroll, and a button that checks permissions before opening AddReadyExamActivity.
 * onCreate sets up the layout, starts the first request and attaches the adapter and scroll
 * listener. getExamForAdminAndTeacher sends page_number with the school id and passes each
 * successful page to the adapter. page_number, isLoading and previous_total are shared by the
 * scroll listener, the request callbacks and the two reset paths, onRefresh and onRestart, which
 * clear the list and start again from page 1.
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
import info.welsavel.school.admin.turkish.adapter.RecyclerExamAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllExam;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsExam;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadyExamActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ReadyExamActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_refresh_exam)
    SwipeRefreshLayout swipeRefreshExam;

    @BindView(R.id.recycler_exam)
    RecyclerView recycler_exam;

    @BindView(R.id.exam)
    TextView exam;

    private ConnectionDetector cd;
    private List<AllExam> examList;
    private RecyclerExamAdapter examAdapter;
    private SessionManager session;
    /**
     * Updated on every scroll event from the layout manager and read only in that same event.
     */
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * The 1-based page sent with each request. Each scroll-triggered load raises it by one, and a
     * failed later page lowers it again.
     */
    private int page_number = 1;
    /**
     * True while a page is awaited or its items have not yet been counted. It starts true so that
     * the first page has to arrive before paging begins.
     */
    private boolean isLoading = true;
    /**
     * previous_total is the item count when loading was last marked finished. visibleThreshold is
     * the minimum item count before paging can start.
     */
    private int previous_total = 0, visibleThreshold = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        Typeface typeface_text = ResourcesCompat.getFont(this, R.font.gess_light);
        exam.setTypeface(typeface_text);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        swipeRefreshExam.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimaryDark));
        swipeRefreshExam.setOnRefreshListener(this);

        // Started before the adapter exists below, which works because the response callback runs
        // later on the main thread, after onCreate has finished.
        if (cd.networkConnectivity()) {
            getExamForAdminAndTeacher();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        examList = new ArrayList<AllExam>();
        examAdapter = new RecyclerExamAdapter(ReadyExamActivity.this, (ArrayList<AllExam>) examList);
        recycler_exam.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_exam.setLayoutManager(mLayoutManager);
        recycler_exam.setItemAnimator(new DefaultItemAnimator());
        recycler_exam.addItemDecoration(
                new DividerItemDecoration(ReadyExamActivity.this, DividerItemDecoration.VERTICAL));
        recycler_exam.setAdapter(examAdapter);

        // Loads the next page once the list is scrolled down to its end
        recycler_exam.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Only downward scrolls can finish a load or request a new page.
                if (dy > 0) {
                    if (isLoading) {
                        // A grown item count is taken as the sign that the awaited page has
                        // arrived. With 10 items loaded and previous_total 0, isLoading becomes
                        // false and previous_total becomes 10.
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // The last item is on screen when first visible plus visible count reaches the
                    // total, e.g. 4 + 6 >= 10, which requests page 2. findFirstVisibleItemPosition
                    // gives -1 for an empty list. A first page under 10 items never triggers more
                    // pages.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount
                            && pastVisiblesItems >= 0 && totalItemCount >= visibleThreshold) {
                        if (cd.networkConnectivity()) {
                            isLoading = true;
                            page_number++;
                            getExamForAdminAndTeacher();
                        } else {
                            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    private void getExamForAdminAndTeacher() {
        JsonObject jsonObject = new JsonObject();
        // ID_User is sent only when the session has a staff id. ID_School is always sent.
        if (session.Get_ID_Staff() != null) {
            jsonObject.addProperty("ID_User", session.Get_Id_User());
        }
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        // Shown for scroll-triggered pages too, and cleared in both callbacks.
        swipeRefreshExam.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsExam> call = apiService.getExamForAdminAndTeacher(page_number, jsonObject);
        call.enqueue(new Callback<ItemsExam>() {

            @Override
            public void onResponse(Call<ItemsExam> call, Response<ItemsExam> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // examList now holds only this page's items. The adapter was built with
                        // the earlier list object and receives the page through add.
                        examList = response.body().getItems();
                        examAdapter.add(examList);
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
                swipeRefreshExam.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsExam> call, Throwable t) {

                swipeRefreshExam.setRefreshing(false);
                // Only pages after the first are rolled back. A failed first page leaves isLoading
                // true and the count at zero, so only a refresh or restart asks again.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.btnAddExam)
    void Fun_Add_Exam() {

        // Opens the add screen only if one of the session's permissions has the link
        // "/exam/create", and stops at the first match. If none matches, a permission message is
        // shown.
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        boolean found = false;

        for (int i = 0; i < permissionsList.size(); i++) {

            if (permissionsList.get(i).getLink_Permission().equals("/exam/create")) {
                found = true;
                Intent in = new Intent(ReadyExamActivity.this, AddReadyExamActivity.class);
                startActivity(in);
                break;
            }
        }

        if (!found) {
            Toast.makeText(ReadyExamActivity.this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen resets the paging state and reloads from page 1, the same as
        // a pull-to-refresh.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        examAdapter.clear();
        if (cd.networkConnectivity()) {
            getExamForAdminAndTeacher();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        examAdapter.clear();
        if (cd.networkConnectivity()) {
            getExamForAdminAndTeacher();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // Needed here because no request will run to clear the spinner that the swipe gesture
            // started.
            swipeRefreshExam.setRefreshing(false);
        }
    }
}
