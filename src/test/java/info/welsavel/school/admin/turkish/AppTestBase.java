package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.login.LoginActivity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

/**
 * What the job tests share: the school server's replacement on 127.0.0.1 (one per test JVM, named
 * by the school.server setting before the app reads it), Firebase started as Android starts it,
 * an empty Firebase tree per test, signing in through the sign-in screen, and waiting for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static SchoolServer server;
    private static final List<String> served = new ArrayList<>();

    static {
        if (System.getProperty("school.server") == null) {
            server = SchoolServer.start(0);
            System.setProperty("school.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    /** Until the test ends, the server answers a path such as "report/edit" with HTTP 500 and no body. */
    protected static void failRequests(String path) {
        serve(path, exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    /** Until the test ends, the server answers a path with HTTP 200 and that JSON. */
    protected static void answerRequests(String path, String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        serve(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Until the test ends, the server keeps requests on a path waiting (and all after them) until the latch opens. */
    protected static void holdRequests(String path, CountDownLatch open) {
        Method handle;
        try {
            handle = SchoolServer.class.getDeclaredMethod("handle", HttpExchange.class);
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
        handle.setAccessible(true);
        serve(path, exchange -> {
            try {
                open.await();
                handle.invoke(server, exchange);
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Waits until every request sent so far is answered, then runs what its answer does. */
    protected static void waitForReplies() {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Answers a path with the handler instead of the server's own until the test ends. */
    private static void serve(String path, HttpHandler handler) {
        http().createContext("/" + path, handler);
        served.add(path);
    }

    private static HttpServer http() {
        try {
            Field http = SchoolServer.class.getDeclaredField("http");
            http.setAccessible(true);
            return (HttpServer) http.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, BuildConfig.APPLICATION_ID + ".firebaseinitprovider");
        FirebaseDatabase.getInstance().getReference().removeValue();
        idle();
    }

    @After
    public void stopFirebase() {
        idle(); // lets ButterKnife take clicks again in the next test
        for (String path : served) {
            http().removeContext("/" + path);
        }
        served.clear();
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, while the server answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The Firebase value at a path, as a one-shot listener hears it. */
    protected static Object node(String path) {
        Object[] value = new Object[2];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = Boolean.TRUE;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> value[1] != null);
        return value[0];
    }

    /** Signs in on the sign-in screen and returns the screen that it opens. */
    protected static Intent signIn(String username, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Input_Username)).setText(username);
        ((EditText) login.findViewById(R.id.Input_Password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the activity that an intent names, as Android does, and shows it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in, opens the main screen that sign-in starts and waits until the activation check has stored this user's permissions. */
    protected static MainActivity openHome(String username, String password) {
        MainActivity main = start(signIn(username, password));
        waitForReplies();
        return main;
    }

    /** Taps the tile at a position of the home grid and returns the screen it starts, or null. */
    protected static Intent tapTile(Activity main, int position) {
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        grid.scrollToPosition(position);
        layout(grid);
        tap(grid, grid.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Measures and lays out a view at its size, as the next frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The app's own interface to the server. */
    protected static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** The body that names the school, as the screens send it. */
    protected static JsonObject school() {
        JsonObject body = new JsonObject();
        body.addProperty("ID_School", 1);
        return body;
    }

    /** A tap at the middle of a view, as a finger gives it to the view's parent list. */
    protected static void tap(View list, View child) {
        long now = SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
