package info.welsavel.school.admin.turkish.drivers;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the drivers of the user's school from the Firebase node drivers, each with its online
 * state, and keeps the list up to date while the screen is open.
 */
public class MyDriversActivity extends AppCompatActivity {

    private SessionManager session;
    private final ArrayList<HashMap<String, String>> driversList = new ArrayList<>();
    private DriversAdapter driversAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_drivers);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        session = new SessionManager(getApplicationContext());

        findViewById(R.id.image_back).setOnClickListener(v -> finish());

        // The adapter starts activities with this context, so it gets the activity.
        driversAdapter = new DriversAdapter(this, driversList);
        RecyclerView recycler_drivers = findViewById(R.id.recycler_drivers);
        recycler_drivers.setLayoutManager(new LinearLayoutManager(this));
        recycler_drivers.setItemAnimator(new DefaultItemAnimator());
        recycler_drivers.setAdapter(driversAdapter);

        // Called with the current drivers, then again on every change, so the online icons follow.
        FirebaseDatabase.getInstance().getReference().child("drivers").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                driversList.clear();
                String ID_School = String.valueOf(session.Get_Id_School());
                Object value = dataSnapshot.getValue();
                if (value instanceof Map) {
                    for (Object driver : ((Map<?, ?>) value).values()) {
                        if (!(driver instanceof Map) || !ID_School.equals(((Map<?, ?>) driver).get("ID_School"))) {
                            continue;
                        }
                        // Only the text fields are kept; lat and log may hold maps of positions.
                        HashMap<String, String> row = new HashMap<>();
                        for (Map.Entry<?, ?> field : ((Map<?, ?>) driver).entrySet()) {
                            if (field.getValue() instanceof String) {
                                row.put(String.valueOf(field.getKey()), (String) field.getValue());
                            }
                        }
                        driversList.add(row);
                    }
                }
                driversAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
