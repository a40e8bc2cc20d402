/*
 * Shows the school's admin list in a swipe-to-refresh RecyclerView, paged the same way as
 * AdminFragment but always from GetAllAdmin. Page 1 is fetched in onCreateView, the scroll
 * listener asks for the next page when the last row shows, and onRefresh resets the paging fields
 * and clears the adapter before fetching page 1 again. page_number, isLoading and previous_total
 * are shared by those paths and by the fetch callbacks, which lower page_number when a next page
 * fails. The add button opens AddAdminActivity without a permission check.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.activities.AddAdminActivity;
import info.welsavel.school.admin.turkish.adapter.RecyclerDisplayAdminAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAdmin;
import info.welsavel.school.admin.turkish.model.ItemsAdmin;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayAdminFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerDisplayAdminAdapter.DisplayAdminAdapterListener {
    private static final String TAG = "DisplayAdminFragment";
    private Unbinder unbinder;

    @BindView(R.id.admin)
    TextView admin;

    @BindView(R.id.swipe_refresh_admin)
    SwipeRefreshLayout swipeRefreshAdmin;

    @BindView(R.id.recycler_admin)
    RecyclerView recycler_admin;

    /**
     * Holds only the last successful page; rows reach the screen through displayAdminAdapter.add.
     */
    private List<AllAdmin> displayAdminList;

    private RecyclerDisplayAdminAdapter displayAdminAdapter;
    private SessionManager session;
    private ConnectionDetector cd;

    /**
     * 1-based page sent with each request; raised before a next-page call, lowered again if it
     * fails.
     */
    private int page_number = 1;

    /**
     * Starts true so the scroll listener asks for nothing until page 1 has grown the list; set
     * again while each next page is in flight.
     */
    private boolean isLoading = true;
    /**
     * previous_total is the row count at the last unlock; lists shorter than visibleThreshold rows
     * never page further.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, previous_total = 0;
    private int visibleThreshold = 10;

    /**
     * Returns a new fragment whose arguments bundle is empty.
     */
    public static DisplayAdminFragment newInstance(String param1, String param2) {
        DisplayAdminFragment fragment = new DisplayAdminFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_admin, container, false);
        unbinder = ButterKnife.bind(this, v);

        cd = new ConnectionDetector(getContext());
        session = new SessionManager(getContext());

        // Local here because only the header text uses it.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.gess_light);
        admin.setTypeface(typeface);

        swipeRefreshAdmin.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshAdmin.setOnRefreshListener(this);
        ////////////////// Get All Admin ///////////////////////
        if (cd.networkConnectivity()) {
            // Enqueued before the adapter below is built; Retrofit runs the callback on the main
            // thread after onCreateView returns, so displayAdminAdapter is set by then.
            getAdmin();
        } else {
            // Starting offline leaves the list empty; a pull to refresh tries again.
            Toast.makeText(getContext(),
                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        displayAdminList = new ArrayList<>();
        displayAdminAdapter = new RecyclerDisplayAdminAdapter(getContext(), displayAdminList, this);
        recycler_admin.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_admin.setLayoutManager(mLayoutManager);
        recycler_admin.setItemAnimator(new DefaultItemAnimator());
        recycler_admin.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        recycler_admin.setAdapter(displayAdminAdapter);
        recycler_admin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls unlock or trigger paging; layout passes report dy of 0.
                if (dy > 0) {
                    if (isLoading) {
                        // Paging reopens only if the list grew since the last unlock; for example,
                        // a 10-row page sets previous_total to 10. An empty page leaves isLoading
                        // true until onRefresh; a failed one is asked for again.
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // Fires when the last row is visible: with 12 rows, first visible at 5 and 7
                    // children, 5 + 7 = 12 >= 12. pastVisiblesItems >= 0 excludes the -1 reported
                    // when no row is visible.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems)
                            >= totalItemCount && pastVisiblesItems >= 0
                            && totalItemCount >= visibleThreshold) {

                        if (cd.networkConnectivity()) {
                            // Locked before the call so scroll events that arrive while it runs
                            // ask for nothing more.
                            isLoading = true;
                            page_number++;
                            getAdmin();
                        } else {
                            Toast.makeText(getContext(),
                                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });

        return v;
    }

    @OnClick(R.id.btn_add_admin)
    void Fun_Add_Admin_Activity() {
        startActivity(new Intent(getContext(), AddAdminActivity.class));
    }

    private void getAdmin() {
        JsonObject object = new JsonObject();
        // The body carries the school ID; page_number is read now, so the page asked for is the
        // value at enqueue time.
        object.addProperty("ID_School", session.Get_Id_School());
        swipeRefreshAdmin.setRefreshing(true);
        ApiClient.getClient().create(ApiInterface.class).GetAllAdmin(page_number, object).enqueue(new Callback<ItemsAdmin>() {
            @Override
            public void onResponse(Call<ItemsAdmin> call, Response<ItemsAdmin> response) {
                if (getView() == null) {
                    return; // the list was left and its views are unbound
                }
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        displayAdminList = response.body().getItems();
                        displayAdminAdapter.add(displayAdminList);
                    } else {
                        // Other success values show the server's message; a null body, which
                        // Retrofit returns for a non-2xx status, shows nothing.
                        String msg = response.body().getMessage();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    // Example: page 4 fails, so page_number returns to 3 and paging unlocks, and
                    // the next scroll to the end asks for page 4 again. A failed page 1 stays
                    // locked until onRefresh.
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshAdmin.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsAdmin> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                swipeRefreshAdmin.setRefreshing(false);
                // Network and parse failures roll back a next page the same way, and the spinner
                // stops on every path past the view check.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks still in flight stop at their getView() check.
        unbinder.unbind();
    }


    @Override
    public void onRefresh() {
        // Resetting before clearing and fetching makes the request send page 1, and the next grown
        // list unlocks paging from a zero count.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        displayAdminAdapter.clear();
        ////////////////// Get All Admin ///////////////////////
        if (cd.networkConnectivity()) {
            getAdmin();
        } else {
            Toast.makeText(getContext(),
                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // The swipe turned the spinner on and no request will turn it off.
            swipeRefreshAdmin.setRefreshing(false);
        }
    }

    @Override
    public void onRowClicked(int position) {

    }
}
