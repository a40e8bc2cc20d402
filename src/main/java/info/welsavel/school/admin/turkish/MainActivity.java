/*
 * Main screen for a signed-in user, routed by the login type stored in SessionManager. Type 2 goes
 * straight to MapsActivity with the saved driver map id and this activity closes, while type 1
 * gets the bottom navigation with HomeFragment loaded. Type 1 also sets an online flag on the
 * user's Firebase Realtime Database node and subscribes to four school-specific messaging topics.
 * Each navigation choice re-reads the stored permission list and opens an editing screen or a
 * read-only one depending on which permission links it holds. onStart sends a logged-out user to
 * LoginActivity, and leaving needs two back presses within two seconds, after which the online
 * flag becomes a timestamp.
 */
package info.welsavel.school.admin.turkish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import info.welsavel.school.admin.turkish.activities.AboutActivity;
import info.welsavel.school.admin.turkish.activities.AboutSchoolActivity;
import info.welsavel.school.admin.turkish.activities.AddAboutSchoolActivity;
import info.welsavel.school.admin.turkish.activities.AddConditionsActivity;
import info.welsavel.school.admin.turkish.activities.ConditionsActivity;
import info.welsavel.school.admin.turkish.fragment.AdminFragment;
import info.welsavel.school.admin.turkish.fragment.HomeFragment;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.login.LoginActivity;
import info.welsavel.school.admin.turkish.maps.MapsActivity;
import info.welsavel.school.admin.turkish.model.AllPermissions;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Injected by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.navigation) BottomNavigationView navigation;
    private SessionManager session;
    /**
     * Refreshed from the session on every navigation choice and read only by the listener.
     */
    private List<AllPermissions> list;
    /**
     * Shared by each write and its callback: onDataChange reads this field, so it is assigned
     * before the listener is added.
     */
    private DatabaseReference mUserRef;
    private static final String TAG = "MainActivity";
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long backPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The window is made fullscreen on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        session = new SessionManager(getApplicationContext());
        // Any value other than 1 or 2 leaves the navigation without a listener and loads no
        // fragment.
        if (session.Get_Id_Login() == 2){
            Intent intent = new Intent(this , MapsActivity.class);
            intent.putExtra("ID_Maps_Drivers",session.Get_ID_Maps_Driver());
            startActivity(intent);
            finish();
        }else if (session.Get_Id_Login() == 1) {
            navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            loadFragment(new HomeFragment());
            // Points at Users/Teacher/<user id>, so user id 42 gives Users/Teacher/42.
            mUserRef = FirebaseDatabase.getInstance().getReference().child("Users").child("Teacher").child(String.valueOf(session.Get_Id_User()));
            mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Writes only when the node already exists, so a missing user node is
                            // left absent.
                            if (dataSnapshot.exists()) {
                                mUserRef.child("Online_User").setValue("true");
                            }
                        }
                        // A cancelled read is ignored, and the flag stays as it was.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
            // Topic names join a fixed prefix with the school id, so school 7 subscribes to
            // global7, suggestions7, adminnote7 and adminnoteadm7.
            FirebaseMessaging.getInstance().subscribeToTopic("global" + session.Get_Id_School());
            FirebaseMessaging.getInstance().subscribeToTopic("suggestions" + session.Get_Id_School());
            FirebaseMessaging.getInstance().subscribeToTopic("adminnote" + session.Get_Id_School());
            FirebaseMessaging.getInstance().subscribeToTopic("adminnoteadm" + session.Get_Id_School());

        }
    }

    /**
     * Returning true shows the tapped item as selected; returning false for unlisted ids leaves
     * the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // Read on every choice: HomeFragment's activation check stores the list after this screen opened.
        list = session.Get_List_Permissions();
        switch (item.getItemId()) {
            case R.id.navigation_about_school:
                int about_num = 0;
                // The counter grows only for entries that do not match, and a match breaks out
                // before the increment, so it equals list.size() exactly when no entry matched.
                // With three entries and a match at index 1, the counter stops at 1 and only
                // AddAboutSchoolActivity opens.
                for (int i = 0;i < list.size();i++) {
                    if(list.get(i).getLink_Permission().equals("/about/create") ||
                            list.get(i).getLink_Permission().equals("/about/edit")){
                        startActivity(new Intent(this, AddAboutSchoolActivity.class));
                        break;
                    }
                    about_num = about_num + 1;
                }
                // No matching permission, including an empty list, opens the read-only
                // AboutSchoolActivity.
                if (about_num == list.size()) {
                    startActivity(new Intent(this, AboutSchoolActivity.class));
                }
                return true;
            case R.id.navigation_admin:
                int admin_num = 0;
                for (int i = 0;i < list.size();i++) {
                    // Same counting test: the admin fragment loads only for the /adminnote/default
                    // link, and otherwise a toast reports the missing permission.
                    if(list.get(i).getLink_Permission().equals("/adminnote/default")){
                        loadFragment(new AdminFragment());
                        break;
                    }
                    admin_num = admin_num + 1;
                }
                if (admin_num == list.size()) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.navigation_home:
                // Home needs no permission and is rebuilt on each selection.
                loadFragment(new HomeFragment());
                return true;
            case R.id.navigation_conditions:
                int conditions_num = 0;
                // Mirrors the about case, using the condition create and edit links.
                for (int i = 0;i < list.size();i++) {
                    if(list.get(i).getLink_Permission().equals("/condition/create") ||
                            list.get(i).getLink_Permission().equals("/condition/edit")){
                        startActivity(new Intent(this, AddConditionsActivity.class));
                        break;
                    }
                    conditions_num = conditions_num + 1;
                }
                if (conditions_num == list.size()) {
                    startActivity(new Intent(this, ConditionsActivity.class));
                }
                return true;
            case R.id.navigation_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
        }
        return false;
    };

    /**
     * Replaces whatever fragment is in frame_container without adding it to the back stack, so the
     * back key never restores an earlier fragment.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate, so the login-type routing there has already happened before this
        // check sends a logged-out user away.
        if (!session.isLoggedIn()){
            GoToLoginActivity();
        }
    }

    private void GoToLoginActivity(){
        startActivity(new Intent(this , LoginActivity.class));
        // finish removes this screen, so back from the login screen does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        long ts = System.currentTimeMillis();
        // More than 2000 ms since the last hint counts as a first press. With a hint at 10000 ms,
        // a press at 11500 ms gives 1500 and exits, while a press at 12500 ms gives 2500 and only
        // shows the hint again.
        if (ts - backPressedTime > 2000) {
            backPressedTime = ts;
            String arabicText = "\u0623\u0636\u063a\u0637 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649 \u0644\u0644\u062e\u0631\u0648\u062c";
            Toast.makeText(this, arabicText, Toast.LENGTH_SHORT).show();
        } else {
            // With no fragment back stack this closes the activity, and the write below is started
            // after it.
            super.onBackPressed();
            mUserRef = FirebaseDatabase.getInstance().getReference().child("Users").child("Teacher").child(String.valueOf(session.Get_Id_User()));
            mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                // Seconds since the epoch replace the "true" value, so the node
                                // holds either the online marker or the time the user left.
                                mUserRef.child("Online_User").setValue(String.valueOf(System.currentTimeMillis() / 1000));
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
        }
    }
}
