/*
 * Shows absence records in a paged list with swipe-to-refresh. getDisplayAbsence posts the user
 * and school ids from the session with the current page_number, and each successful page goes to
 * the adapter. A scroll listener raises page_number and calls getDisplayAbsence again when the
 * user reaches the bottom. Swipe refresh and returning to the screen reset paging, clear the
 * adapter and fetch page 1. page_number, isLoading and previous_total are shared by the listener
 * and the network callbacks and must change together.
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
import info.welsavel.school.admin.turkish.adapter.RecyclerDisplayAbsenceAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAbsence;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsAbsence;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayAbsenceActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = DisplayAbsenceActivity.class.getSimpleName();
    @BindView(R.id.absence)
    TextView absence;
    @BindView(R.id.recycler_display_absence)
    RecyclerView recycler_display_absence;
    @BindView(R.id.swipe_refresh_display_absence)
    SwipeRefreshLayout swipeRefreshDisplayAbsence;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ConnectionDetector cd;
    private SessionManager session;
    private List<AllAbsence> AbsenceList;
    private RecyclerDisplayAbsenceAdapter displayAbsenceAdapter;
    /**
     * Written by the scroll listener on every scroll event: the number of children on screen, the
     * number of items in the adapter, and the adapter position of the first visible row.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    private int page_number = 1;
    /**
     * Starts true so that no next page is requested before page 1 has arrived; the listener clears
     * it once the item count grows past previous_total.
     */
    private boolean isLoading = true;
    /**
     * The item count at which the last page was seen to arrive. A request in flight leaves the
     * count unchanged, so isLoading stays set and no second request goes out.
     */
    private int previous_total = 0;
    /**
     * Paging starts only once at least this many items are listed, so a first page of, say, 6
     * items never leads to a page 2 request.
     */
    private int visibleThreshold = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_absence);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Typeface font = ResourcesCompat.getFont(this, R.font.gess_light);
        absence.setTypeface(font);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        swipeRefreshDisplayAbsence.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshDisplayAbsence.setOnRefreshListener(this);
        if (cd.networkConnectivity()) {
            // The request is sent before the adapter below exists. On Android, Retrofit posts the
            // callback to the main thread, so it runs only after onCreate returns and
            // displayAbsenceAdapter is set by then.
            getDisplayAbsence();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
        AbsenceList = new ArrayList<>();
        displayAbsenceAdapter = new RecyclerDisplayAbsenceAdapter(this, (ArrayList<AllAbsence>) AbsenceList);
        recycler_display_absence.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_display_absence.setLayoutManager(mLayoutManager);
        recycler_display_absence.setItemAnimator(new DefaultItemAnimator());
        recycler_display_absence.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        recycler_display_absence.setAdapter(displayAbsenceAdapter);

        recycler_display_absence.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {
                    // Example: page 1 brings 10 items and previous_total is 0. The first downward
                    // scroll sees 10 > 0, so isLoading becomes false and previous_total becomes
                    // 10. Once the last row shows (first visible 5 + 5 visible children >= 10),
                    // page 2 is requested, and isLoading stays true until the count passes 10.
                    if (isLoading) {
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    if ((!isLoading) && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {

                        // findFirstVisibleItemPosition gives -1 when there are no rows, and the
                        // first check excludes that case.
                        if ((pastVisiblesItems >= 0) && (totalItemCount >= visibleThreshold)) {
                            if (cd.networkConnectivity()) {
                                // Set before the request so that further scroll events wait for
                                // the new page.
                                isLoading = true;
                                page_number++;
                                // Load more results here
                                getDisplayAbsence();
                            } else {
                                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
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

    @OnClick(R.id.btnAddAbsence)
    void Fun_Add_Display_Absence() {
        // The first permission whose link is exactly "/absence/default" opens AbsenceActivity and
        // ends the loop. An empty list or no match shows the permission message instead.
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        boolean found = false;
        for (int i = 0; i < permissionsList.size(); i++) {
            if (permissionsList.get(i).getLink_Permission().equals("/absence/default")) {
                found = true;
                Intent go = new Intent(this, AbsenceActivity.class);
                this.startActivity(go);
                break;
            }
        }
        if (!found) {
            Toast toast = Toast.makeText(this, this.getResources().getString(R.string.permission), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void getDisplayAbsence() {

        JsonObject object = new JsonObject();
        // ID_User is sent only when a staff id is stored in the session; ID_School is always sent.
        if (session.Get_ID_Staff() != null)
            object.addProperty("ID_User", session.Get_Id_User());
        object.addProperty("ID_School", session.Get_Id_School());
        swipeRefreshDisplayAbsence.setRefreshing(true);

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsAbsence> call = service.GetAllAbsenceForAdminAndTeacher(page_number, object);
        call.enqueue(new Callback<ItemsAbsence>() {
            @Override
            public void onResponse(Call<ItemsAbsence> call, Response<ItemsAbsence> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        // On success, AbsenceList is replaced with just this page's items, which
                        // are passed to the adapter's add. Earlier pages stay in the adapter until
                        // a refresh or restart clears it.
                        AbsenceList = response.body().getItems();
                        displayAbsenceAdapter.add(AbsenceList);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    // Page 1 is never stepped back here; a failed first load is retried by swipe
                    // refresh instead.
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshDisplayAbsence.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsAbsence> call, Throwable t) {
                swipeRefreshDisplayAbsence.setRefreshing(false);
                // Same rollback as an unsuccessful response. If page 3 fails, page_number drops
                // back to 2 and isLoading is false, so reaching the bottom again asks for page 3.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from AbsenceActivity, so the
        // list is rebuilt from page 1 in the same way as onRefresh.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        displayAbsenceAdapter.clear();
        if (cd.networkConnectivity()) {
            getDisplayAbsence();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        // Clearing before the fetch makes page 1 fill an empty list instead of being appended to
        // the old pages.
        displayAbsenceAdapter.clear();
        if (cd.networkConnectivity()) {
            getDisplayAbsence();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // Offline, no request runs that would clear the spinner started by the swipe gesture,
            // so it is stopped here.
            swipeRefreshDisplayAbsence.setRefreshing(false);
        }
    }
}
