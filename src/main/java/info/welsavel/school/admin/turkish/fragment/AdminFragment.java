/*
 * Shows a school's admin list in a swipe-to-refresh RecyclerView and loads it from the server one
 * page at a time. onCreateView fetches page 1, picking one of two endpoints by whether the session
 * holds a staff ID. The scroll listener asks for the next page once the last row is on screen.
 * page_number, isLoading and previous_total are shared by the scroll listener, both fetch
 * callbacks and onRefresh, which resets them and clears the adapter before fetching page 1 again.
 * Tapping a row opens a right-to-left dialog with that row's text, and the add button opens
 * AddAdminActivity only when the session holds a matching permission.
 */
package info.welsavel.school.admin.turkish.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerAdminAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllAdmin;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsAdmin;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerAdminAdapter.AdminAdapterListener {
    private static final String TAG = "AdminFragment";
    private Unbinder unbinder;

    @BindView(R.id.admin)
    TextView admin;

    @BindView(R.id.swipe_refresh_admin)
    SwipeRefreshLayout swipeRefreshAdmin;

    @BindView(R.id.btn_add_admin)
    ImageButton btn_add_admin;

    @BindView(R.id.recycler_admin)
    RecyclerView recycler_admin;
    /**
     * Holds only the items of the last successful page; rows reach the screen through
     * adminAdapter.add.
     */
    private List<AllAdmin> adminList;
    private RecyclerAdminAdapter adminAdapter;


    private SessionManager session;
    private ConnectionDetector cd;
    /**
     * Loaded once in onCreateView and reused by onRowClicked to style the dialog's title, message
     * and button.
     */
    private Typeface typeface;
    /**
     * 1-based page sent with each request; raised before a next-page call and lowered again if
     * that call fails.
     */
    private int page_number = 1;

    /**
     * While true the scroll listener asks for no page. It starts true, so nothing more is asked
     * for before page 1 has grown the list, and it is set again while each next page is in flight.
     */
    private boolean isLoading = true;
    /**
     * previous_total is the row count when paging was last unlocked; the other three are refreshed
     * on every scroll event.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount, previous_total = 0;
    /**
     * A list with fewer rows than this never asks for a next page, so a first page shorter than 10
     * ends paging.
     */
    private int visibleThreshold = 10;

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

        typeface = ResourcesCompat.getFont(getContext(), R.font.gess_light);
        admin.setTypeface(typeface);

        swipeRefreshAdmin.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshAdmin.setOnRefreshListener(this);
        ////////////////// Get All Admin ///////////////////////
        if (cd.networkConnectivity()) {
            // A null staff ID picks GetAllAdmin and any other value picks GetAllAdminForTecher;
            // the scroll listener and onRefresh make the same choice for later pages.
            if (session.Get_ID_Staff() == null) {
                // The request is only enqueued here. Retrofit runs its callback on the main thread
                // after onCreateView returns, so adminAdapter, built below, exists by the time
                // rows are added.
                getAdmin();
            } else {
                getAdminForTecher();
            }

        } else {
            // Starting offline leaves the list empty with a long toast; a pull to refresh tries
            // again.
            Toast.makeText(getContext(),
                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        adminList = new ArrayList<>();
        adminAdapter = new RecyclerAdminAdapter(getContext(), adminList, this);
        recycler_admin.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_admin.setLayoutManager(mLayoutManager);
        recycler_admin.setItemAnimator(new DefaultItemAnimator());
        recycler_admin.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        recycler_admin.setAdapter(adminAdapter);
        recycler_admin.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // Only downward scrolls can unlock or trigger paging, so layout passes reporting
                // dy of 0 ask for nothing.
                if (dy > 0) {
                    if (isLoading) {
                        // Paging reopens once the last request added rows. Example: page 1 brings
                        // 10 rows, 10 > 0, so previous_total becomes 10 and isLoading becomes
                        // false. An empty page leaves the total unchanged, so isLoading stays true
                        // and no more pages are asked for until onRefresh; a failed one is asked
                        // for again.
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // Fires when the last row is on screen. Example: 10 rows, first visible at
                    // position 4 and 6 children give 4 + 6 = 10 >= 10, so page 2 is asked for.
                    // pastVisiblesItems >= 0 skips the -1 the layout manager reports when no row
                    // is visible.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems)
                            >= totalItemCount && pastVisiblesItems >= 0
                            && totalItemCount >= visibleThreshold) {

                        if (cd.networkConnectivity()) {
                            // Locked before the call so scroll events that arrive while it runs
                            // ask for nothing more.
                            isLoading = true;
                            page_number++;
                            if (session.Get_ID_Staff() == null) {
                                getAdmin();
                            } else {
                                getAdminForTecher();
                            }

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
        // The first permission whose link equals "/adminnote/default" opens AddAdminActivity; an
        // empty list or no match shows the permission toast instead.
        List<AllPermissions> dataPermissions = session.Get_List_Permissions();
        boolean found = false;
        for (int i = 0; i < dataPermissions.size(); i++) {
            if (dataPermissions.get(i).getLink_Permission().equals("/adminnote/default")) {
                found = true;
                startActivity(new Intent(getContext(), AddAdminActivity.class));
                break;
            }
        }
        if (!found) {
            Toast.makeText(getContext(), getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    private void getAdmin() {
        JsonObject object = new JsonObject();
        // The school ID goes in the JSON body and page_number is read now, so the page asked for
        // is the value at enqueue time.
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
                        adminList = response.body().getItems();
                        adminAdapter.add(adminList);
                    } else {
                        // A body with any other success value shows the server's message; a null
                        // body, which Retrofit gives for a non-2xx status, shows nothing.
                        String msg = response.body().getMessage();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    // Example: page 3 fails, so page_number drops back to 2 and isLoading to
                    // false, and the next scroll to the end sends page 3 again. A failed page 1 is
                    // not rolled back and stays locked until onRefresh.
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
                // Network and parse failures roll back a next page the same way as a bad response,
                // and the spinner stops on every path past the view check.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    private void getAdminForTecher() {
        JsonObject object = new JsonObject();
        object.addProperty("ID_School", session.Get_Id_School());
        swipeRefreshAdmin.setRefreshing(true);
        // Same request and callbacks as getAdmin, with the same rollback and spinner handling, but
        // sent to GetAllAdminForTecher.
        ApiClient.getClient().create(ApiInterface.class).GetAllAdminForTecher(page_number, object).enqueue(new Callback<ItemsAdmin>() {
            @Override
            public void onResponse(Call<ItemsAdmin> call, Response<ItemsAdmin> response) {
                if (getView() == null) {
                    return; // the list was left and its views are unbound
                }
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        adminList = response.body().getItems();
                        adminAdapter.add(adminList);
                    } else {
                        String msg = response.body().getMessage();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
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
        // Nulls the bound view fields; requests still in flight then stop at their getView() check
        // instead of touching them.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting before the fetch makes it send page 1 and lets the first grown list unlock
        // paging from a zero count; clearing the adapter first keeps old rows from staying above
        // the new page.
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        adminAdapter.clear();
        ////////////////// Get All Admin ///////////////////////
        if (cd.networkConnectivity()) {
            if (session.Get_ID_Staff() == null) {
                getAdmin();
            } else {
                getAdminForTecher();
            }

        } else {
            Toast.makeText(getContext(),
                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // The swipe gesture turned the spinner on and no request will turn it off here.
            swipeRefreshAdmin.setRefreshing(false);
        }
    }

    @Override
    public void onRowClicked(int position) {
        String content = adminAdapter.getItemTitle(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.details);
        // Not cancelable, so back presses and outside taps do nothing; only the close button
        // dismisses it.
        builder.setMessage(content).setCancelable(false).setNegativeButton(R.string.close,
                (dialog, id) -> dialog.cancel());

        AlertDialog alert = builder.create();
        // Forces right-to-left layout on the dialog window whatever the device's locale.
        Objects.requireNonNull(alert.getWindow()).getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();

        // The views are looked up after show() because the dialog builds its content only when
        // shown; android.R.id.button2 is the negative close button.
        TextView textView = alert.findViewById(android.R.id.message);
        TextView textViewT = alert.getWindow().findViewById(R.id.alertTitle);
        Button nbutton = alert.getWindow().findViewById(android.R.id.button2);
        nbutton.setTypeface(typeface);
        textView.setTypeface(typeface);
        textViewT.setTypeface(typeface);
    }
}
