/*
 * Shows one driver's live position on a map. onCreate asks the map fragment for the map, and
 * onMapReady then reads the driver id from the intent and listens to drivers/<id> in Firebase
 * Realtime Database. Each snapshot where isSharing is "true" and lat and log are maps replaces the
 * single marker and centres the camera on it. Any other snapshot shows a toast. onDestroy removes
 * the listener so updates stop with the screen.
 */
package info.welsavel.school.admin.turkish.drivers;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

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

import info.welsavel.school.admin.turkish.R;

import java.util.Arrays;
import java.util.Map;

public class Maps_DriversActivity extends FragmentActivity implements OnMapReadyCallback {

  private static final String TAG = MyDriversActivity.class.getSimpleName();
  /**
   * Set in onMapReady before the database listener is attached there, so the listener always finds
   * it non-null.
   */
  private GoogleMap mMap;
  /**
   * The single marker on the map; each update removes the previous one before adding the new one.
   */
  private Marker marker;
  private DatabaseReference mDriversDatabase;
  /**
   * Kept so onDestroy can remove exactly the listener that was added.
   */
  private ValueEventListener driverListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maps_drivers);
    ButterKnife.bind(this);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Obtain the SupportMapFragment and get notified when the map is ready to be used.
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
        .findFragmentById(R.id.map);
    // onMapReady runs later, on the main thread; mMap is not touched before then.
    mapFragment.getMapAsync(this);
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;

    Intent intent = getIntent();
    if (intent != null){

      String IDDrivers = intent.getStringExtra("ID_Maps_Drivers");

      // The path is drivers/ followed by the id that DriversAdapter put in the extra.
      mDriversDatabase = FirebaseDatabase.getInstance().getReference()
          .child("drivers").child(IDDrivers);
      // The listener fires once with the current data and then on every change, so the marker
      // follows each update until the screen is destroyed.
      mDriversDatabase.addValueEventListener(driverListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

          // isSharing is read as any type and turned into text, so a stored boolean true and the
          // string "true" both match below.
          Object sharingValue = dataSnapshot.child("isSharing").getValue();
          String isSharing = sharingValue != null ? sharingValue.toString() : null;

          // The instanceof checks skip snapshots where lat or log is not a map, such as the
          // placeholder text, before the parsing that follows.
          if(dataSnapshot.exists() && "true".equals(isSharing) && dataSnapshot.child("lat").getValue() instanceof Map
              && dataSnapshot.child("log").getValue() instanceof Map) {

            // lat and log hold child maps whose text looks like "{k1=v1, k2=v2}" (before the first
            // fix they hold "na", and the driver is not available yet). Trimming the
            // first and last character drops the braces, giving "k1=v1, k2=v2".
            String getlat = dataSnapshot.child("lat").getValue().toString().substring(1, dataSnapshot.child("lat").getValue().toString().length()-1);
            String getlog = dataSnapshot.child("log").getValue().toString().substring(1, dataSnapshot.child("log").getValue().toString().length()-1);

            // Latitude
            String[] latlineArray = getlat.split(", ");
            // Entries are sorted as whole strings, so the key decides the order and the largest
            // one is kept; for example, "k1=41.0, k2=41.1" gives "k2=41.1".
            Arrays.sort(latlineArray);
            String valueLat = latlineArray[latlineArray.length-1];
            // Index 1 after splitting on "=" is the value, so "k2=41.1" gives "41.1".
            String latlast = valueLat.split("=")[1];

            // Longitude
            String[] longlineArray = getlog.split(", ");
            // Picks the longitude entry the same way as the latitude entry above.
            Arrays.sort(longlineArray);
            String valueLong = longlineArray[longlineArray.length-1];
            String loglast = valueLong.split("=")[1];

            LatLng latLng = new LatLng(Double.parseDouble(latlast), Double.parseDouble(loglast));
            // Removing the old marker first keeps a single marker on the map.
            if (marker != null) {
              marker.remove();
            }

            // The title is the driver's Fullname_Maps_Drivers child; flat makes the bus icon lie
            // flat against the map.
            marker = mMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.bus)).flat(true)
                .title(dataSnapshot.child("Fullname_Maps_Drivers").getValue().toString()));

            // Moves the camera without animation and keeps the current zoom, while the limits set
            // below keep zoom between 14 and 20.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.setMinZoomPreference(14.0f);
            mMap.setMaxZoomPreference(20.0f);

          } else{
            // Also shown when the snapshot does not exist, for example for a driver id with no
            // data.
            Toast.makeText(getApplicationContext(), "السائق غير متاح للعمل", Toast.LENGTH_LONG).show();
          }

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
      });
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // driverListener stays null if the map never became ready or the intent was absent, and then
    // nothing is removed.
    if (driverListener != null) {
      mDriversDatabase.removeEventListener(driverListener);
    }
  }
}
