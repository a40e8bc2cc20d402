/*
 * Shows a map screen for one driver, whose numeric ID arrives as an intent extra, and lets that
 * driver share live location through a switch. onCreate binds the views, requests the map
 * asynchronously and starts reading the driver's name from the drivers node in Firebase Realtime
 * Database. onMapReady then asks for both location permissions with Dexter, and only when all are
 * granted does SwitchDriverMaps attach the switch listener. Turning the switch on writes isSharing
 * and appends each location fix under lat and log while moving a bus marker. Turning it off, or
 * destroying the screen, resets those nodes to a fixed coordinate pair, and a logout dialog clears
 * the session and returns to the login screen.
 */
package info.welsavel.school.admin.turkish.maps;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.login.LoginActivity;

import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    private static final String TAG = "MapsActivity";

    @BindView(R.id.switch_Maps_Drivers)
    SwitchCompat switch_Maps_Drivers;
    @BindView(R.id.FullName_Maps_Drivers)
    TextView FullName_Maps_Drivers;
    /**
     * Defaults to 0 when the intent carries no extra, and is always used as a string child key, so
     * 0 addresses the node drivers/0.
     */
    int ID_Maps_Drivers;
    /**
     * Filled by the drivers listener and reused as the marker title; it stays null until the first
     * snapshot arrives, so a marker drawn before then has no title.
     */
    String FullName_Driver;

    private FusedLocationProviderClient mFusedLocationClient;
    DatabaseReference databaseReference;
    /**
     * Set in onMapReady; the location callback can only run after that, because the switch
     * listener that starts updates is installed from onMapReady.
     */
    GoogleMap mMap;
    LatLng latLng;
    /**
     * The single marker currently drawn; each new fix removes it before adding another, so at most
     * one bus marker is shown.
     */
    Marker marker;
    /**
     * Replaced with a new callback on every switch-on; switch-off removes whichever callback was
     * stored last.
     */
    private LocationCallback fusedTrackerCallback;
    /**
     * Kept in a field so onDestroy can detach the same listener instance.
     */
    private ValueEventListener driversListener;
    /**
     * Loaded once in onCreate and applied to the header views and to the title, message and both
     * buttons of every dialog.
     */
    private Typeface typeface;
    private SessionManager session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        session = new SessionManager(getApplicationContext());
        typeface = ResourcesCompat.getFont(MapsActivity.this, R.font.gess_light);
        FullName_Maps_Drivers.setTypeface(typeface);
        switch_Maps_Drivers.setTypeface(typeface);
        // getMapAsync delivers the map to onMapReady later; if the fragment is not found,
        // onMapReady never runs and the switch never gets a listener.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Every later read and write is relative to this top-level drivers node.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("drivers");
        Intent intent = getIntent();
        if (intent != null) {
            ID_Maps_Drivers = intent.getIntExtra("ID_Maps_Drivers", 0);
            // This listens on the whole drivers node, so it re-reads the name after any change
            // under any driver, until the screen is destroyed. A missing name is concatenated as
            // the text "null".
            databaseReference.addValueEventListener(driversListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Picks one driver out of the whole snapshot; for ID 7 the path read is
                    // drivers/7/Fullname_Maps_Drivers.
                    FullName_Driver = snapshot.child(String.valueOf(ID_Maps_Drivers)).child("Fullname_Maps_Drivers").getValue(String.class);
                    FullName_Maps_Drivers.setText("السائق: " + FullName_Driver);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        // Coarse and fine location are requested together. The report is checked for a full grant
        // and, separately, for any permanent denial. When some permission is denied but none
        // permanently, neither branch runs and the switch keeps no listener.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted())
                            SwitchDriverMaps();
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Goes straight on to the system prompt without showing a custom
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Until this runs, toggling the switch only changes its checked state and touches no data.
     */
    private void SwitchDriverMaps() {
        switch_Maps_Drivers.setOnCheckedChangeListener((buttonView, isMaps) -> {
            if (isMaps) {
                // The toggle is enabled
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("isSharing").setValue("true");
                fusedTrackerCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        if (locationResult.getLastLocation() != null) {
                            latLng = new LatLng(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude());
                            // push() appends a child under a new key on each fix, so lat and log
                            // grow into two separate lists of decimal strings, one entry per fix.
                            databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("lat").push().setValue(Double.toString(locationResult.getLastLocation().getLatitude()));
                            databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("log").push().setValue(Double.toString(locationResult.getLastLocation().getLongitude()));
                            if (marker != null) {
                                marker.remove();
                            }
                            marker = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.bus)).flat(true).title(FullName_Driver));
                            // The camera jumps without animation to every fix, and the zoom limits
                            // are reapplied each time, clamping zoom to the range 14 to 20.
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            mMap.getUiSettings().setZoomControlsEnabled(true);
                            mMap.setMinZoomPreference(14.0f); //Decrease value for zooming out more;
                            mMap.setMaxZoomPreference(20.0f); //Increase value for zooming In more;
                        }
                    }
                };
                // Asks for high-accuracy fixes every 2000 ms. They are delivered on the current
                // looper, which is the main one because this code runs from a view listener.
                LocationRequest request = new LocationRequest();
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                request.setFastestInterval(2000);
                request.setInterval(2000);
                mFusedLocationClient.requestLocationUpdates(request, fusedTrackerCallback, Looper.myLooper());
                switch_Maps_Drivers.setText(getResources().getString(R.string.ON));

            } else {
                // The toggle is disabled
                mFusedLocationClient.removeLocationUpdates(fusedTrackerCallback);
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("isSharing").setValue("false");
                // Both lists are cleared first, then one fixed coordinate pair is pushed, so each
                // node is left holding exactly one entry.
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("lat").removeValue();
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("log").removeValue();
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("lat").push().setValue(Double.toString(37.275578));
                databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("log").push().setValue(Double.toString(-104.6571311));
                switch_Maps_Drivers.setText(getResources().getString(R.string.OFF));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(driversListener);
        // If the switch was on and its listener was installed, this fires the off branch. The
        // writes below repeat the reset so it also happens when the switch was already off or
        // never got a listener.
        switch_Maps_Drivers.setChecked(false);
        databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("isSharing").setValue("false");
        databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("lat").removeValue();
        databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("log").removeValue();
        databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("lat").push().setValue(Double.toString(37.275578));
        databaseReference.child(String.valueOf(ID_Maps_Drivers)).child("log").push().setValue(Double.toString(-104.6571311));
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // The dialog is laid out right to left and uses a custom window animation.
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        AlertDialog alertdialog = builder.create();
        alertdialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertdialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // The message, title and button views are looked up only after show(), because the dialog
        // builds its content when it is shown.
        alertdialog.show();
        TextView textView = alertdialog.findViewById(android.R.id.message);
        TextView alertTitle = alertdialog.getWindow().findViewById(R.id.alertTitle);
        Button button1 = alertdialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = alertdialog.getWindow().findViewById(android.R.id.button2);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
        textView.setTypeface(typeface);
        alertTitle.setTypeface(typeface);
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the settings screen open this app's details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The settings screen is started with request code 101.
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.btn_logout)
    void Fun_Logout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
        // With setCancelable(false), back presses and outside touches do not dismiss the dialog,
        // so only the two buttons close it.
        builder.setMessage(R.string.exit_from_app).setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    // The login flag and kind are cleared before leaving. finish() then triggers
                    // onDestroy, which resets this driver's sharing data.
                    session.setLogin(false);
                    session.Set_Id_Login(0);
                    GoToLoginActivity();
                })
                .setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
        AlertDialog alertdialog = builder.create();
        alertdialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertdialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertdialog.show();
        TextView textView = alertdialog.findViewById(android.R.id.message);
        TextView alertTitle = alertdialog.getWindow().findViewById(R.id.alertTitle);
        Button button1 = alertdialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = alertdialog.getWindow().findViewById(android.R.id.button2);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
        textView.setTypeface(typeface);
        alertTitle.setTypeface(typeface);
    }

    private void GoToLoginActivity() {
        // finish() takes this screen off the back stack, so pressing back from the login screen
        // does not return here.
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
