/*
 * Shows the school's suggestions as a paged list with pull-to-refresh, and opens a dialog with a
 * row's title text when that row is tapped. onCreate binds the views, starts the first page
 * request and installs a scroll listener that asks for the next page once the last row comes into
 * view. getAllSuggestion posts the session's school id for page_number and appends each successful
 * page to the adapter. The fields page_number, isLoading and previous_total are shared by the
 * scroll listener, the request callbacks and onRefresh/onRestart, which reset them and clear the
 * adapter before reloading page 1.
 */
package info.welsavel.school.admin.turkish.activities;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerSuggestionAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllSuggestion;
import info.welsavel.school.admin.turkish.model.ItemsSuggestion;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestionsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerSuggestionAdapter.SuggestionAdapterListener {

    private static final String TAG = "SuggestionsActivity";

    /**
     * Passed to the adapter as its starting list; each successful response later reassigns it to
     * that page's items only, so it never holds the whole list.
     */
    private List<AllSuggestion> suggestionList;

    private ConnectionDetector cd;

    @BindView(R.id.recycler_suggestion)
    RecyclerView recycler_suggestion;

    @BindView(R.id.suggestion)
    TextView suggestion;

    @BindView(R.id.swipe_refresh_suggestion)
    SwipeRefreshLayout swipeRefreshSuggestion;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SessionManager session;

    private Typeface typeface;

    /**
     * Recomputed from the layout manager on each scroll event; no other method reads them.
     */
    private int visibleItemCount, totalItemCount , pastVisiblesItems;

    /**
     * 1-based page index sent with each request; raised by the scroll listener, lowered again when
     * a later page fails, and reset to 1 by refresh and restart.
     */
    private int page_number = 1;
    /**
     * True from the moment a page is requested until its rows enlarge the list, which blocks a
     * second request for the same page.
     */
    private boolean isLoading = true;
    /**
     * Item count seen when the last awaited page arrived; a count above it means new rows came in.
     */
    private int previous_total = 0;
    /**
     * Smallest list size at which further pages are fetched, so a first page shorter than 10 rows
     * ends paging.
     */
    private int visibleThreshold = 10;

    private RecyclerSuggestionAdapter suggestionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        // Must run before anything touches the @BindView fields, which stay null until then.
        ButterKnife.bind(SuggestionsActivity.this);

        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        typeface = ResourcesCompat.getFont(SuggestionsActivity.this, R.font.gess_light);

        suggestion.setTypeface(typeface);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        swipeRefreshSuggestion.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshSuggestion.setOnRefreshListener(this);

        // The response is handled on the main thread after onCreate returns, by which time
        // suggestionAdapter below exists; the adapter must keep being created in this method or
        // the callback would find it null. Offline, the list stays empty until a refresh.
        if (cd.networkConnectivity()) {
            getAllSuggestion();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        suggestionList = new ArrayList<>();

        suggestionAdapter = new RecyclerSuggestionAdapter(this, suggestionList, this);

        recycler_suggestion.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_suggestion.setLayoutManager(mLayoutManager);
        recycler_suggestion.setItemAnimator(new DefaultItemAnimator());
        recycler_suggestion.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_suggestion.setAdapter(suggestionAdapter);

        recycler_suggestion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                // Only downward scrolls count. Example: page 1 brings 10 rows, so total 10 >
                // previous_total 0 clears isLoading and stores 10. If a later page comes back
                // empty, the count stays at 10, isLoading stays true and no further page is
                // requested, which is how the end of the list stops paging.
                if (dy > 0) {
                    if (isLoading) {
                        if (totalItemCount > previous_total) {
                            isLoading = false;
                            previous_total = totalItemCount;
                        }
                    }
                    // Example: first visible position 4 plus 6 visible children = 10 >= 10 total
                    // rows, with at least 10 rows, so page 2 is requested. pastVisiblesItems >= 0
                    // rules out NO_POSITION (-1) when nothing is laid out.
                    if (!isLoading && (visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0 && totalItemCount >= visibleThreshold) {
                        if (cd.networkConnectivity()) {
                            // Set before the call so further scroll events do not start a second
                            // request for the same page. Offline, page_number is left unchanged,
                            // so the same page is tried on the next scroll.
                            isLoading = true;
                            // Start Loading
                            page_number++;
                            getAllSuggestion();
                        } else {
                            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

    }

    /**
     * Posts the school id with page_number and appends a successful page to the adapter; a
     * non-success flag shows the server's message instead. The spinner is switched on here and off
     * in both callbacks.
     */
    private void getAllSuggestion(){
        JsonObject params = new JsonObject();
        params.addProperty("ID_School", session.Get_Id_School());

        swipeRefreshSuggestion.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSuggestion> call = apiService.GetAllSuggestion(page_number, params);
        call.enqueue(new Callback<ItemsSuggestion>() {
            @Override
            public void onResponse(@NonNull Call<ItemsSuggestion> call, @NonNull Response<ItemsSuggestion> response) {
                // Retrofit leaves body() null for an unsuccessful HTTP status, so that case only
                // shows up in the rollback below.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        suggestionList = response.body().getItems();
                        // Appends rather than replaces, so pages accumulate; refresh and restart
                        // clear the adapter first.
                        suggestionAdapter.add(suggestionList);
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
                swipeRefreshSuggestion.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<ItemsSuggestion> call, @NonNull Throwable t) {
                swipeRefreshSuggestion.setRefreshing(false);
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Wired to the back image by the generated binding class.
     */
    @OnClick(R.id.image_back)
    void Fun_Finish_Activity()
    {
        finish();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        suggestionAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllSuggestion();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        suggestionAdapter.clear();
        if (cd.networkConnectivity()) {
            getAllSuggestion();
        } else {
            Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            // No request means no callback to stop the spinner the gesture started, so it is
            // stopped here.
            swipeRefreshSuggestion.setRefreshing(false);
        }
    }

    @Override
    public void onRowClicked(int position) {
        String title = suggestionAdapter.getItemTitle(position);
        AlertDialog.Builder myBuild = new AlertDialog.Builder(SuggestionsActivity.this);
        myBuild.setTitle(R.string.details);
        myBuild.setMessage(title)
                .setCancelable(false)
                .setNegativeButton(R.string.close,(dialog, id) -> dialog.cancel());
        AlertDialog alert = myBuild.create();
        // Lays the dialog out right to left.
        alert.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();

        // These lookups follow show() because the dialog's views are set up when it is first
        // shown; button2 is the negative button added above.
        TextView fontMessage = alert.findViewById(android.R.id.message);
        TextView fontTitle = alert.getWindow().findViewById(R.id.alertTitle);
        Button buttonCancel = alert.getWindow().findViewById(android.R.id.button2);

        buttonCancel.setTypeface(typeface);
        fontMessage.setTypeface(typeface);
        fontTitle.setTypeface(typeface);

    }
}
