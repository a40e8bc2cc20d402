/*
 * Lists a school's students page by page from a server and opens the report screen for the student
 * tapped. getAllStudents posts the session's school id with the current page number and appends
 * each successful page to the adapter. The scroll listener, the swipe-refresh handler and
 * onRestart all drive it through the shared page_number, previous_total and isLoading fields. A
 * refresh or restart resets those three fields and clears the adapter before asking for page 1
 * again. A later page that fails steps page_number back, so the same page is requested next time.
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
import info.welsavel.school.admin.turkish.adapter.RecyclerStudentAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllStudent;
import info.welsavel.school.admin.turkish.model.ItemsStudent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectReportActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerStudentAdapter.StudentAdapterListener {
    private static final String TAG =SelectReportActivity.class.getSimpleName();
    /**
     * Filled from the layout manager on each scroll; pastVisiblesItems is the position of the
     * first visible row.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int page_number=1;
    // true while a page is being loaded
    private boolean isLoading = true;
    /**
     * Item count saved when the last page arrived; a larger count on a later scroll tells the
     * listener that the pending load finished.
     */
    private int previous_total=0;
    /**
     * Paging stays off unless the list holds at least this many rows, so a first page shorter than
     * 10 never leads to a request for page 2.
     */
    private int visibleThreshold = 10;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.students)
    TextView students;
    @BindView(R.id.recycler_student)
    RecyclerView recycler_student;
    @BindView(R.id.swipe_refresh_student)
    SwipeRefreshLayout swipeRefreshStudent;
    /**
     * Passed to the adapter at creation; each successful response then reassigns it to that page's
     * items before they go to adapter.add.
     */
    private List<AllStudent> studentList;
    private RecyclerStudentAdapter studentAdapter;
    private SessionManager session;
    private ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_student);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Sets the full-screen window flag on this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        students.setTypeface(typeface);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        swipeRefreshStudent.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshStudent.setOnRefreshListener(this);
        // The response callback uses studentAdapter and runs on the main thread, so it runs only
        // after onCreate returns and the adapter below exists.
        if (cd.networkConnectivity()) {
            getAllStudents();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                    Toast.LENGTH_LONG).show();
        }
        studentList = new ArrayList<>();
        studentAdapter = new RecyclerStudentAdapter(this, studentList, this);

        recycler_student.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_student.setLayoutManager(mLayoutManager);
        recycler_student.setItemAnimator(new DefaultItemAnimator());
        recycler_student.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_student.setAdapter(studentAdapter);
        recycler_student.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls can trigger the next page.
                if (dy > 0) //check for scroll down
                {
                    // A load counts as finished once the item count grows past the saved total;
                    // e.g. with previous_total 0 and a first page of 10 rows, isLoading turns
                    // false and previous_total becomes 10.
                    if (isLoading) {
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }

                    // The next page is requested when the last row is on screen: with 10 items,
                    // first visible position 5 and 5 rows visible, 5 + 5 >= 10 holds. isLoading is
                    // set before the call so later scroll events don't request the same page
                    // again.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount
                            && pastVisiblesItems >= 0 && totalItemCount>=visibleThreshold) {
                        if (cd.networkConnectivity()) {
                            isLoading = true;
                            page_number++;
                            getAllStudents();
                        } else {
                            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Coming back to this screen reloads the list from page 1, with the paging state reset the
     * same way as a pull to refresh.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        studentAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllStudents();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // The reset must come before getAllStudents, which reads page_number. If previous_total
        // kept an old value such as 30, a fresh page of 10 would never exceed it, and isLoading
        // would stay true and block paging.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        studentAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllStudents();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                    Toast.LENGTH_LONG).show();
            // Offline, no request is made and no callback will run, so the spinner started by the
            // pull gesture is stopped here.
            swipeRefreshStudent.setRefreshing(false);
        }
    }

    @Override
    public void onRowClicked(int position) {
        // The adapter's id for the row goes out as a long extra. Finishing this screen means that
        // going back from the report screen does not return here.
        long Id_Student = studentAdapter.getItemId(position);
        Intent intent = new Intent(SelectReportActivity.this, AddReportActivity.class);
        intent.putExtra("ID_Student", Id_Student);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity(){
        finish();
    }
    /**
     * Each call builds a new Retrofit service and sends page_number as its own argument, with the
     * school id in the JSON body. The refresh spinner shows for the whole request, including
     * next-page loads.
     */
    private void getAllStudents() {
        JsonObject gsonObject = new JsonObject();
        gsonObject.addProperty("ID_School", session.Get_Id_School());
        swipeRefreshStudent.setRefreshing(true);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsStudent> call = apiInterface.GetAllStudent(page_number,gsonObject);
        call.enqueue(new Callback<ItemsStudent>() {
            @Override
            public void onResponse(Call<ItemsStudent> call, Response<ItemsStudent> response) {
                // A null body shows no message.
                if (response.body() != null) {
                    // Success code 1 appends the page's items; any other code shows the server's
                    // message text.
                    if (response.body().getSuccess() == 1) {
                        studentList = response.body().getItems();
                        studentAdapter.add(studentList);
                    }else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                    swipeRefreshStudent.setRefreshing(false);
                } else {
                    swipeRefreshStudent.setRefreshing(false);
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<ItemsStudent> call, Throwable t) {
                swipeRefreshStudent.setRefreshing(false);
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }
}
