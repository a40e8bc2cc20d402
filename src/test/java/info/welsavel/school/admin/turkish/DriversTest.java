package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.FirebaseDatabase;

import info.welsavel.school.admin.turkish.drivers.InfoDriversActivity;
import info.welsavel.school.admin.turkish.drivers.Maps_DriversActivity;
import info.welsavel.school.admin.turkish.drivers.MyDriversActivity;
import info.welsavel.school.admin.turkish.login.LoginActivity;
import info.welsavel.school.admin.turkish.maps.MapsActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drivers' jobs: the driver's own map screen, the school's drivers list, and following a driver. */
public class DriversTest extends AppTestBase {

    /**
     * Screens that a test leaves open keep their Firebase listeners and the tree outlives a test in
     * the sandbox: a follow screen left open here would hear the next test's driver sign in with no
     * position yet.
     */
    @After
    public void forgetListeners() {
        ((List<?>) field(FirebaseDatabase.getInstance(), "watches")).clear();
    }

    @Test
    public void driverSharesEachFixUntilSwitchedOffAndSignsOut() {
        List<MarkerOptions> markers = new ArrayList<>();
        MapsActivity maps = driverOnMap(markers);
        assertEquals("السائق: Hasan Celik", ((TextView) maps.findViewById(R.id.FullName_Maps_Drivers)).getText().toString());

        SwitchCompat sharing = maps.findViewById(R.id.switch_Maps_Drivers);
        sharing.performClick();
        idle();
        assertEquals("true", node("drivers/1/isSharing"));
        fix(maps, 41.01, 28.97);
        fix(maps, 41.02, 28.98);
        assertEquals("[41.01, 41.02]", ((Map<?, ?>) node("drivers/1/lat")).values().toString());
        assertEquals("[28.97, 28.98]", ((Map<?, ?>) node("drivers/1/log")).values().toString());
        assertEquals(1, markers.size());
        assertEquals(new LatLng(41.02, 28.98), markers.get(0).getPosition());

        sharing.performClick();
        idle();
        assertEquals("false", node("drivers/1/isSharing"));
        assertEquals("[37.275578]", ((Map<?, ?>) node("drivers/1/lat")).values().toString());
        assertEquals("[-104.6571311]", ((Map<?, ?>) node("drivers/1/log")).values().toString());

        maps.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
        // The next start of the app asks for a sign-in again instead of reopening the map.
        Activity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(restarted).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), opened);

        // Once the screen is gone, changes under the drivers no longer reach it.
        driverScreen.destroy();
        FirebaseDatabase.getInstance().getReference().child("drivers/1/Fullname_Maps_Drivers").setValue("Renamed");
        idle();
        assertEquals("السائق: Hasan Celik", ((TextView) maps.findViewById(R.id.FullName_Maps_Drivers)).getText().toString());
    }

    @Test
    public void schoolDriversListShowsOnlineStateAndDetails() {
        assertNull(tapTile(openHome("teacher", "teacher123"), 8));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission), ShadowToast.getTextOfLatestToast());

        MapsActivity maps = driverOnMap(new ArrayList<>());
        Map<String, Object> otherSchool = new HashMap<>();
        otherSchool.put("ID_Maps_Drivers", "99");
        otherSchool.put("Fullname_Maps_Drivers", "Other School Driver");
        otherSchool.put("ID_School", "2");
        otherSchool.put("isSharing", "true");
        // another school's driver, as his own phone would have written him
        FirebaseDatabase.getInstance().getReference().child("drivers").child("99").setValue(otherSchool);
        MyDriversActivity list = start(tapTile(openHome("admin", "admin123"), 8));
        RecyclerView drivers = list.findViewById(R.id.recycler_drivers);
        assertEquals(1, drivers.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = drivers.findViewHolderForAdapterPosition(0);
        assertEquals("Hasan Celik", ((TextView) row.itemView.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(R.drawable.offline_red, icon(drivers));
        tap(drivers, row.itemView);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("السائق خارج نطاق العمل", ShadowToast.getTextOfLatestToast());

        row.itemView.findViewById(R.id.circleImageView).performClick();
        InfoDriversActivity info = start(shadowOf(list).getNextStartedActivity());
        assertEquals("رقم السيارة: 34 ABC 123", ((TextView) info.findViewById(R.id.Numbercar_Maps_Drivers)).getText().toString());
        assertEquals("رقم الهاتف: 05321234567", ((TextView) info.findViewById(R.id.Phone_Maps_Drivers)).getText().toString());

        ((SwitchCompat) maps.findViewById(R.id.switch_Maps_Drivers)).performClick();
        idle();
        assertEquals(R.drawable.online_green, icon(drivers));
        tap(drivers, drivers.findViewHolderForAdapterPosition(0).itemView);
        Intent follow = shadowOf(list).getNextStartedActivity();
        assertEquals(Maps_DriversActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("1", follow.getStringExtra("ID_Maps_Drivers"));
    }

    @Test
    public void followedDriverWithNoFixYetIsNotAvailableThenTheMarkerFollowsEachFixUntilSharingStops() {
        MapsActivity maps = driverOnMap(new ArrayList<>());
        SwitchCompat sharing = maps.findViewById(R.id.switch_Maps_Drivers);
        sharing.performClick();
        idle();
        MyDriversActivity list = start(tapTile(openHome("admin", "admin123"), 8));
        RecyclerView drivers = list.findViewById(R.id.recycler_drivers);
        tap(drivers, drivers.findViewHolderForAdapterPosition(0).itemView);
        ActivityController<Maps_DriversActivity> following = Robolectric.buildActivity(Maps_DriversActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        Maps_DriversActivity follow = following.get();
        List<MarkerOptions> markers = new ArrayList<>();
        follow.onMapReady(map(markers));
        idle();
        // sharing is on but no fix has come yet: lat and log still hold the sign-in's "na"
        assertEquals("السائق غير متاح للعمل", ShadowToast.getTextOfLatestToast());
        assertEquals(0, markers.size());

        fix(maps, 41.01, 28.97);
        assertEquals(1, markers.size());
        assertEquals(new LatLng(41.01, 28.97), markers.get(0).getPosition());
        assertEquals("Hasan Celik", markers.get(0).getTitle());

        fix(maps, 41.05, 29.01);
        assertEquals(1, markers.size());
        assertEquals(new LatLng(41.05, 29.01), markers.get(0).getPosition());

        ShadowToast.reset();
        sharing.performClick();
        idle();
        assertEquals("السائق غير متاح للعمل", ShadowToast.getTextOfLatestToast());

        // Once the follow screen is gone, the driver's changes no longer reach it.
        following.destroy();
        sharing.performClick();
        idle();
        assertEquals(new LatLng(41.05, 29.01), markers.get(0).getPosition());
    }

    private ActivityController<MapsActivity> driverScreen;

    /** Signs the driver in and opens his map screen, with location allowed and the map ready. */
    private MapsActivity driverOnMap(List<MarkerOptions> markers) {
        driverScreen = Robolectric.buildActivity(MapsActivity.class, signIn("driver", "driver123")).setup().visible();
        MapsActivity maps = driverScreen.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        maps.onMapReady(map(markers));
        idle();
        return maps;
    }

    /** Hands a GPS fix to the location callback that the driver's screen registered with its fused location client. */
    private static void fix(MapsActivity maps, double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Object key = ListenerHolders.createListenerKey(field(maps, "fusedTrackerCallback"), LocationCallback.class.getSimpleName());
        AtomicReference<ListenerHolder<LocationCallback>> holder = new AtomicReference<>();
        // The client hands its calls to Play services' own thread, so the registration shows up there a little later.
        waitFor(() -> {
            try {
                holder.set(registered(field(maps, "mFusedLocationClient"), key, Collections.newSetFromMap(new IdentityHashMap<>())));
            } catch (ConcurrentModificationException e) {
                // that thread was changing its queue: look again
            }
            return holder.get() != null;
        });
        holder.get().notifyListener(new ListenerHolder.Notifier<LocationCallback>() {
            @Override
            public void notifyListener(LocationCallback callback) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onNotifyListenerFailed() {
            }
        });
        idle();
    }

    /**
     * The holder of the listener with that key in a Play services client: with no Play services to
     * connect to, the client keeps its registration calls queued, each with its listener's holder.
     */
    @SuppressWarnings("unchecked")
    private static ListenerHolder<LocationCallback> registered(Object node, Object key, Set<Object> seen) {
        if (node instanceof ListenerHolder) {
            return key.equals(((ListenerHolder<?>) node).getListenerKey()) ? (ListenerHolder<LocationCallback>) node : null;
        }
        List<Object> children = new ArrayList<>();
        if (node instanceof Map || node instanceof Collection) {
            children.addAll(Arrays.asList((node instanceof Map ? ((Map<?, ?>) node).values() : (Collection<?>) node).toArray()));
        } else if (node != null && node.getClass().getName().startsWith("com.google.android.gms.") && seen.add(node)) {
            for (Class<?> type = node.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        children.add(field(node, field));
                    }
                }
            }
        }
        for (Object child : children) {
            ListenerHolder<LocationCallback> found = registered(child, key, seen);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value of a field, given or named, that the owner's class declares. */
    private static Object field(Object owner, Object field) {
        try {
            Field named = field instanceof Field ? (Field) field : owner.getClass().getDeclaredField((String) field);
            named.setAccessible(true);
            return named.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A map as Play services would hand it to onMapReady: its delegates (and the icon and camera
     * factories' ones, which Play services would set up) keep the markers that are shown.
     */
    private static GoogleMap map(List<MarkerOptions> markers) {
        BitmapDescriptorFactory.zza((zze) delegate(zze.class, markers, null));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) delegate(ICameraUpdateFactoryDelegate.class, markers, null));
        return new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, markers, null));
    }

    /** A delegate of that interface: each call that returns a delegate gets a new one; a marker's remove() takes it off the list. */
    private static Object delegate(Class<?> type, List<MarkerOptions> markers, MarkerOptions marker) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("addMarker")) {
                markers.add((MarkerOptions) args[0]);
                return delegate(method.getReturnType(), markers, (MarkerOptions) args[0]);
            }
            if (method.getName().equals("remove")) {
                markers.remove(marker);
            }
            return method.getReturnType().isInterface() ? delegate(method.getReturnType(), markers, null) : null;
        });
    }

    private static int icon(RecyclerView drivers) {
        ImageView connect = drivers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageConnect);
        return shadowOf(connect.getDrawable()).getCreatedFromResId();
    }
}
