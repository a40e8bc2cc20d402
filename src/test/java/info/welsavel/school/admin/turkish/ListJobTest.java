package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.DexterActivity;

import info.welsavel.school.admin.turkish.helper.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the duty, ready exam and lecture link tests share: a list screen kept by its controller so
 * that the user can leave it and come back, finding a row, picking from a spinner, pulling to
 * refresh, confirming a dialog, and the server's rows and uploads read over HTTP.
 */
abstract class ListJobTest extends AppTestBase {

    private static final AtomicInteger COUNT = new AtomicInteger();

    /**
     * Of three rows added in turn, and so shown newest first, deletes the top one and the next,
     * the next confirmed only once the first delete's reply has removed its row: each delete takes
     * its own row and the third row stays.
     */
    static void deleteTwoInTurn(RecyclerView list, int titleId, String kept, String second, String first) {
        int toasts = ShadowToast.shownToastCount();
        row(list, titleId, first).findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        row(list, titleId, second).findViewById(R.id.btnDelete).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        confirm();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertNull(row(list, titleId, second));
        assertNotNull(row(list, titleId, kept));
    }

    /** A title no other test uses. */
    static String unique(String title) {
        return title + " " + System.nanoTime() % 100000 + "-" + COUNT.incrementAndGet();
    }

    /** Builds, shows and returns the controller of the screen that an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().visible();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen for another one and comes back to it, as Android does. */
    static void comeBack(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
        idle();
    }

    /** Waits for the row whose text view shows the text and scrolls it into view; null if the list has none. */
    static View row(RecyclerView list, int textId, String text) {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            layout(list);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps a spinner and picks the item at a position once the server's items are in it. */
    static void pick(View spinner, int position) {
        waitFor(() -> {
            spinner.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView items = dialog.getListView();
            if (items.getCount() <= position) {
                dialog.dismiss();
                return false;
            }
            items.performItemClick(null, position, position);
            return true;
        });
    }

    /** Taps the positive button of the dialog that shows. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Pulls the list down by a finger and lets go, as a user refreshes it. The layout calls its
     * listener when its spinner's animation ends, which Robolectric doesn't draw: this calls it.
     */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long now = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 10; y <= 1000; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * The list's paging and pull to refresh, with at least 11 rows on the server: 10 rows a page,
     * the next page once the list is scrolled to its end, and page 1 again after a pull, with the
     * row that was added meanwhile on top.
     */
    static void pagesAndRefreshes(Activity screen, int listId, int swipeId, int titleId, Consumer<String> add)
            throws ReflectiveOperationException {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        layout(list);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        String title = unique("Added meanwhile");
        add.accept(title);
        list.scrollToPosition(0);
        layout(list);
        pull(screen.findViewById(swipeId));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(list);
        assertEquals(title, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(titleId)).getText().toString());
    }

    /** The server's row of a table with that title (path as in duty/get), or null. */
    static JsonObject serverRow(String path, String titleKey, String title) {
        JsonObject body = new JsonObject();
        body.addProperty("ID_School", 1);
        for (JsonElement row : post(path, body).getAsJsonArray("items")) {
            if (row.getAsJsonObject().get(titleKey).getAsString().equals(title)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts a JSON body to the server's path and returns its answer. */
    static JsonObject post(String path, JsonObject body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(AppConfig.BASE_URL + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new String(fetch(http), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes the server serves at an address. */
    static byte[] fetch(String address) throws IOException {
        return fetch((HttpURLConnection) new URL(address).openConnection());
    }

    private static byte[] fetch(HttpURLConnection http) throws IOException {
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The view intent of the chooser that a tap started. */
    static Intent chosen(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    /**
     * Answers the screen that Dexter starts to ask for permissions that are not granted yet, as a
     * user who allows them, and returns what the screen then started for a result.
     */
    static ShadowActivity.IntentForResult allowed(Activity screen) {
        idle();
        Intent asking = shadowOf(screen).peekNextStartedActivity();
        if (asking != null && asking.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            Activity dexter = open(shadowOf(screen).getNextStartedActivity()).get();
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            shadowOf(dexter.getApplication()).grantPermissions(request.requestedPermissions);
            dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            idle();
        }
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** With the list's next page failing, reaching the end of the list again asks for that page again. */
    static void failedPageAskedAgain(RecyclerView list, SwipeRefreshLayout swipe, String path) {
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
        failRequests(path);
        layout(list);
        list.scrollBy(0, 100000);
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertTrue(swipe.isRefreshing());
    }

    /** At 15:00 on the device's clock, the form's date as it opens and as it is picked holds the hour 15. */
    static void afternoonDate(Intent form) {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) (15 * 3600000L - System.currentTimeMillis() % 86400000L), "Afternoon"));
        try {
            EditText date = open(form).get().findViewById(R.id.Input_Date);
            assertEquals("15", date.getText().toString().substring(11, 13));
            date.setText("");
            date.performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("15", date.getText().toString().substring(11, 13));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
