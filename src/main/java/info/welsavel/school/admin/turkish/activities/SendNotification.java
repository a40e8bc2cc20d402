/*
 * Shows a fixed list of seven notification categories and opens ListNotifications for the one
 * tapped, naming the category in a Type_Notification extra. getIcon builds the rows in display
 * order, and the click handler maps each row position to a category key, so the two must stay in
 * the same order. A long press opens nothing and only shows a hint message.
 */
package info.welsavel.school.admin.turkish.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.adapter.RecyclerSendNotificationAdapter;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.RecyclerTouchListener;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.RecyclerIconWithText;

import java.util.ArrayList;
import java.util.List;

public class SendNotification extends AppCompatActivity{
    private static final String TAG = SendNotification.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_send_notification)
    RecyclerView recycler_send_notification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.gess_light);
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        SessionManager session = new SessionManager(getApplicationContext());
        // The adapter gets its rows from getIcon; the positions checked in the click handler index
        // into this same list.
        RecyclerSendNotificationAdapter sendNotificationAdapter = new RecyclerSendNotificationAdapter(this, getIcon());
        recycler_send_notification.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_send_notification.setLayoutManager(layoutManager);
        recycler_send_notification.setItemAnimator(new DefaultItemAnimator());
        recycler_send_notification.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler_send_notification.setAdapter(sendNotificationAdapter);
        // RecyclerTouchListener reports taps and long presses with the row position. Taps are
        // dispatched by that position, not by the row's text.
        recycler_send_notification.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recycler_send_notification, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions map to keys as follows: 0 global, 1 adminnote, 2 duty, 3 report, 4
                // absence, 5 exam, 6 zoomlink. Any other position does nothing, so a row added to
                // getIcon without a matching branch here has no action.
                if (position == 0) {
                    // Each branch starts ListNotifications without finishing this screen, and the
                    // extra is the only thing that differs between branches.
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","global");
                    startActivity(intent);
                }
                else if (position == 1) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","adminnote");
                    startActivity(intent);
                }
                else if (position == 2) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","duty");
                    startActivity(intent);
                }
                else if (position == 3) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","report");
                    startActivity(intent);
                }
                else if (position == 4) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","absence");
                    startActivity(intent);
                }
                else if (position == 5) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","exam");
                    startActivity(intent);
                }
                else if (position == 6) {
                    Intent intent = new Intent(getApplicationContext(), ListNotifications.class);
                    intent.putExtra("Type_Notification","zoomlink");
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(getApplicationContext(), "الرجاء النقر مرة واحدة وعدم الإستمرار بالضعط",
                        Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Builds seven rows, all with the same icon. Their order fixes each category's position in the
     * click handler; e.g. the fourth row is position 3 and opens the report key.
     */
    private List<RecyclerIconWithText> getIcon() {
        List<RecyclerIconWithText> icons = new ArrayList<>();
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات العامة"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات الادارية"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات الواجبات"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات التقارير"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات الغيابات"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "تنبيهات الامتحان الالكتورني"));
        icons.add(new RecyclerIconWithText(R.drawable.ic_stat_notifications, "المحاضرات"));
        return icons;
    }

    /**
     * Bound to the finish view; closes this screen.
     */
    @OnClick(R.id.finish)
    void Finish(){
        finish();
    }
}
