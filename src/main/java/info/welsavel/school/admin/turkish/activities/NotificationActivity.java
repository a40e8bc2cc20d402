/*
 * Lists the school's notifications page by page with pull-to-refresh, lets permitted users open
 * the add-notification screen, and shows a tapped notification's text in a dialog. Paging follows
 * the same scheme as MarkActivity: onCreate requests page 1, the scroll listener raises
 * page_number when the last row is visible, and GetAllNotification posts the request and hands
 * successful pages to the adapter. onRefresh and onRestart reset the shared counters. The adapter
 * reports row taps back through onRowClicked, which reuses the typeface loaded in onCreate.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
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
import info.welsavel.school.admin.turkish.adapter.RecyclerNotificationAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllNotification;
import info.welsavel.school.admin.turkish.model.AllPermissions;
import info.welsavel.school.admin.turkish.model.ItemsNotification;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerNotificationAdapter.NotificationAdapterListener{

    private static final String TAG = NotificationActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_add_notification)
    ImageButton btn_add_notification;
    @BindView(R.id.notifications)
    TextView notifications;
    @BindView(R.id.recycler_notification)
    RecyclerView recycler_notification;
    @BindView(R.id.swipe_refresh_notification)
    SwipeRefreshLayout swipeRefreshNotification;

    /**
     * Loaded once in onCreate and reused by onRowClicked for the dialog's title, message and
     * button, so it must be set before any row can be tapped.
     */
    private Typeface typeface;
    private SessionManager session;
    private List<AllNotification> notificationList = new ArrayList<>();
    private ConnectionDetector cd;
    private RecyclerNotificationAdapter notificationAdapter;

    /**
     * page_number is the 1-based page sent to the server. isLoading stays true until a requested
     * page's items arrive or it fails, and previous_total is the item count after the last finished load.
     */
    private int page_number = 1 ;
    private int visibleItemCount , totalItemCount , pastVisiblesItems;
    private boolean isLoading = true;
    private int previous_total = 0;
    /**
     * Below 10 rows in total, the scroll listener never fetches another page.
     */
    private int visibleThreshold  = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        notifications.setTypeface(typeface);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        swipeRefreshNotification.setColorSchemeColors(getResources().getColor(R.color.color_Orange));
        swipeRefreshNotification.setOnRefreshListener(this);
        // Page 1 is requested before notificationAdapter is created below. The callback writes to
        // that adapter, so it has to exist when a response is handled.
        if (cd.networkConnectivity()) {
            GetAllNotification();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }


        // Passing the activity as the listener routes row taps to onRowClicked.
        notificationAdapter = new RecyclerNotificationAdapter(this,notificationList, this);
        recycler_notification.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_notification.setLayoutManager(mLayoutManager);
        recycler_notification.setItemAnimator(new DefaultItemAnimator());
        recycler_notification.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler_notification.setAdapter(notificationAdapter);
        // After page 2 raises the count from 10 to 20, a downward scroll clears isLoading and
        // records 20. When first visible position 14 plus 6 visible rows reaches 20, page 3 is
        // requested.
        recycler_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

                    // findFirstVisibleItemPosition gives -1 when nothing is laid out, which the >=
                    // 0 test rules out.
                    if (!isLoading &&(visibleItemCount + pastVisiblesItems) >= totalItemCount &&
                            pastVisiblesItems >= 0 && totalItemCount >= visibleThreshold){
                        if (cd.networkConnectivity()){
                            // isLoading is raised before the call so that scrolling during it
                            // cannot request the same page a second time.
                            isLoading =true;
                            page_number++;
                            GetAllNotification();
                        }else
                            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Sends only the school id with the page number. Success 1 appends the page; any other value
     * shows the server's message, and a null body shows nothing.
     */
    private void GetAllNotification() {
        JsonObject object = new JsonObject();
        object.addProperty("ID_School",session.Get_Id_School());

        // Shown for page requests from scrolling too, and both callbacks hide it.
        swipeRefreshNotification.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.GetAllNotification (page_number,object).enqueue(new Callback<ItemsNotification>() {
            @Override
            public void onResponse(Call<ItemsNotification> call, Response<ItemsNotification> response) {
                if (response.body() != null){
                    if (response.body().getSuccess() == 1){
                        // From here the field refers to this page alone, not to the empty list the
                        // adapter was built with.
                        notificationList = response.body().getItems();
                        notificationAdapter.add(notificationList);
                    }else {
                        String error = response.body().getMessage();
                        Toast.makeText(NotificationActivity.this.getApplicationContext(),error,Toast.LENGTH_LONG).show();
                    }
                }
                // A next page that failed is asked for again by the next scroll to the end.
                if ((response.body() == null || response.body().getSuccess() != 1) && page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                swipeRefreshNotification.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ItemsNotification> call, Throwable t) {
                swipeRefreshNotification.setRefreshing(false);
                // For example, a failed page 4 sets page_number back to 3 and clears isLoading, so
                // the next scroll to the end retries page 4. On page 1 nothing changes and
                // isLoading stays true.
                if (page_number > 1) {
                    page_number--;
                    isLoading = false;
                }
                Toast.makeText(NotificationActivity.this.getApplicationContext(),"حدث خطأ بالشبكة",Toast.LENGTH_LONG).show();
                Log.e(TAG , t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void  Fun_Finish_Activity(){
        finish();
    }

    @OnClick(R.id.btn_add_notification)
    void  Fun_Add_Notification(){
        List<AllPermissions> permissionsList = session.Get_List_Permissions();
        boolean allowed = false;
        for (int i = 0 ; i< permissionsList.size();i++){
            if (permissionsList.get(i).getLink_Permission().equals("/notification/create")){
                allowed = true;
                Intent Add = new Intent(NotificationActivity.this , AddNotificationActivity.class);
                startActivity(Add);
                break;
            }
        }
        if (!allowed){
            Toast.makeText(NotificationActivity.this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        notificationAdapter.clear();
        if (cd.networkConnectivity()) {
            GetAllNotification();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        page_number = 1;
        previous_total = 0;
        isLoading = true;
        notificationAdapter.clear();
        if (cd.networkConnectivity()) {
            GetAllNotification();
        }else {
            Toast.makeText(getApplicationContext(),"الرجاء التأكد من الأتصال بالأنترنيت أولاً",Toast.LENGTH_LONG).show();
            // No request is sent, so no callback will hide the spinner that the swipe gesture
            // showed; it is hidden here.
            swipeRefreshNotification.setRefreshing(false);
        }
    }

    @Override
    public void onRowClicked(int position) {
        String title = notificationAdapter.getItemTitle(position);
        AlertDialog.Builder dialog = new AlertDialog.Builder(NotificationActivity.this);
        dialog.setTitle(R.string.details);
        dialog
                .setMessage(title)
                .setCancelable(false)
                .setNegativeButton(R.string.close, (mDialog, id) ->{
                    mDialog.cancel();
                });

        AlertDialog Dialog = dialog.create();
        Dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        Dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        Dialog.show();

        // These lookups come after show() because the dialog's content views are set up only when
        // it is shown.
        TextView textSms = Dialog.findViewById(android.R.id.message);
        TextView textTitle = Dialog.getWindow().findViewById(R.id.alertTitle);
        // button2 is the dialog's negative button, here the close button.
        Button btn_close = Dialog.getWindow().findViewById(android.R.id.button2);
        btn_close.setTypeface(typeface);
        textSms.setTypeface(typeface);
        textTitle.setTypeface(typeface);
    }
}
