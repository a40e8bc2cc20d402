/*
 * Drives LoginActivity and MainActivity under Robolectric against the test server and the Firebase
 * database. Sign-in is tried for staff, a driver, wrong input and an HTTP error, each checked
 * through what SessionManager stored and what the user's database node holds. After that come the
 * home screen's tiles and their permissions, the bottom navigation, replies that come after a
 * screen was left, back press, sign-out and the deactivation dialog. Several tests check presence:
 * the Online_User field reads "true" while the screen is open and holds a ten-digit time after the
 * user leaves. The helpers typeIn, navigate, next and page replay a user's taps and read back the
 * screen started or the HTML loaded.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.database.FirebaseDatabase;

import info.welsavel.school.admin.turkish.activities.AboutActivity;
import info.welsavel.school.admin.turkish.activities.AboutSchoolActivity;
import info.welsavel.school.admin.turkish.activities.ConditionsActivity;
import info.welsavel.school.admin.turkish.activities.DisplayAbsenceActivity;
import info.welsavel.school.admin.turkish.activities.DutyActivity;
import info.welsavel.school.admin.turkish.activities.MarkActivity;
import info.welsavel.school.admin.turkish.activities.NotificationActivity;
import info.welsavel.school.admin.turkish.activities.ReadyExamActivity;
import info.welsavel.school.admin.turkish.activities.ReportActivity;
import info.welsavel.school.admin.turkish.activities.SendNotification;
import info.welsavel.school.admin.turkish.activities.SuggestionsActivity;
import info.welsavel.school.admin.turkish.activities.ZoomActivity;
import info.welsavel.school.admin.turkish.chat.MainChatActivity;
import info.welsavel.school.admin.turkish.drivers.MyDriversActivity;
import info.welsavel.school.admin.turkish.fragment.AdminFragment;
import info.welsavel.school.admin.turkish.fragment.HomeFragment;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.login.LoginActivity;
import info.welsavel.school.admin.turkish.maps.MapsActivity;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, the main screen with its bottom navigation, and the home grid. */
public class SignInAndHomeTest extends AppTestBase {

    /**
     * The toast that a sign-in gets while the account's node still says the user is online.
     */
    private static final String ALREADY_SIGNED_IN = "هذا الحساب مسجل فعلا الان";

    /**
     * The session reads the same stored data that the app writes, so after each sign-in it shows
     * what that sign-in stored.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
    /**
     * The permission text is read from the app's resources, so the test follows the string
     * resource.
     */
    private final String permissionMessage = RuntimeEnvironment.getApplication().getString(R.string.permission);

    @Test
    public void staffSignInKeepsTheUserAndCreatesTheNodeButRefusesAnAccountThatIsOnline() {
        // signIn returns the intent of the screen that sign-in opened; for staff it is
        // MainActivity.
        assertEquals(MainActivity.class.getName(), signIn("admin", "admin123").getComponent().getClassName());
        assertTrue(session.isLoggedIn());
        assertEquals(1, session.Get_Id_Login());
        assertEquals(1, session.Get_Id_User());
        assertEquals(1, session.Get_Id_School());
        assertEquals("School Administrator", session.Get_FullNameUser());
        assertEquals("2025-10-20 08:15:00", session.Get_LastLoginUser());
        // The admin has no staff id, while the teacher below stores "1" as a string.
        assertNull(session.Get_ID_Staff());
        // The admin's node is kept under Users/Teacher, and its values, Online_User included, are
        // stored as strings.
        Map<?, ?> admin = (Map<?, ?>) node("Users/Teacher/1");
        assertEquals("true", admin.get("Online_User"));
        assertEquals("05001112233", admin.get("Phone_User"));
        assertEquals("School Administrator", admin.get("FullName_User"));
        // The password is not written to the preferences file, yet it still fills the sign-in screen.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Stored", 0).getAll().containsValue("admin123"));
        // A new sign-in screen built after the sign-in comes up with the password already filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin123", ((EditText) login.findViewById(R.id.Input_Password)).getText().toString());

        assertEquals(MainActivity.class.getName(), signIn("teacher", "teacher123").getComponent().getClassName());
        assertEquals("1", session.Get_ID_Staff());
        assertEquals("Ayse Yilmaz", ((Map<?, ?>) node("Users/Teacher/2")).get("FullName_User"));

        // The teacher's node now says Online_User "true": a second sign-in is refused.
        Activity again = typeIn("teacher", "teacher123");
        waitFor(() -> ALREADY_SIGNED_IN.equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in keeps the sign-in screen open and starts nothing.
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * A driver goes to MapsActivity with its map id as an extra, and its node is written under
     * drivers with sharing off.
     */
    @Test
    public void driverSignInOpensTheMapAndWritesTheDriver() {
        Intent map = signIn("driver", "driver123");
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("ID_Maps_Drivers", 0));
        assertEquals(2, session.Get_Id_Login());
        assertEquals(1, session.Get_ID_Maps_Driver());
        Map<?, ?> driver = (Map<?, ?>) node("drivers/1");
        assertEquals("Hasan Celik", driver.get("Fullname_Maps_Drivers"));
        assertEquals("1", driver.get("ID_School"));
        assertEquals("false", driver.get("isSharing"));
    }

    @Test
    public void wrongCredentialsOrAnHttpErrorShowAMessageAndEmptyFieldsSendNothing() {
        Activity wrong = typeIn("admin", "not-the-password");
        // Wrong credentials keep the screen open and store no session.
        waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertFalse(session.isLoggedIn());

        // An HTTP error closes the waiting dialog with a message.
        failRequests("user/login");
        typeIn("admin", "admin123");
        waitFor(() -> "حدث خطأ بالشبكة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Resetting makes the latest dialog null, so any dialog after it would come from the empty
        // sign-in.
        ShadowDialog.reset();
        Activity empty = typeIn("", "");
        // Both empty fields get an error, and the check below shows that no waiting dialog, and so
        // no request, follows.
        assertNotNull(((EditText) empty.findViewById(R.id.Input_Username)).getError());
        assertNotNull(((EditText) empty.findViewById(R.id.Input_Password)).getError());
        assertNull("no sign-in request is sent", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFirstSignInNavigatesWithThePermissionsStoredAfterTheScreenOpened() {
        // Opening ran the staff branch of onCreate, topic subscriptions included, without failing.
        MainActivity main = openHome("teacher", "teacher123");
        assertTrue(fragment(main) instanceof HomeFragment);

        navigate(main, R.id.navigation_admin);
        assertTrue(fragment(main) instanceof AdminFragment);

        // Without /about/* or /condition/* the read-only pages open with the school's text.
        navigate(main, R.id.navigation_about_school);
        // next checks that the started screen is the expected one, and start then launches it from
        // that intent.
        Activity about = start(next(main, AboutSchoolActivity.class));
        // The page is loaded after a reply, so the test waits for its HTML to hold the school's
        // text.
        waitFor(() -> page(about).contains("Green Hill School"));
        navigate(main, R.id.navigation_conditions);
        Activity conditions = start(next(main, ConditionsActivity.class));
        waitFor(() -> page(conditions).contains("School rules"));

        navigate(main, R.id.navigation_about);
        // The about screen is only checked as started, not launched.
        next(main, AboutActivity.class);
        navigate(main, R.id.navigation_home);
        assertTrue(fragment(main) instanceof HomeFragment);
    }

    @Test
    public void repliesThatComeAfterTheirScreenWasLeftAreLetGo() {
        MainActivity main = openHome("admin", "admin123");
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_admin);
        navigation.setSelectedItemId(R.id.navigation_home);
        idle(); // the notes list asked for its page and was left, and home sent its checks
        navigation.setSelectedItemId(R.id.navigation_admin);
        idle(); // home was left too; the server answers in order, the new list's page last
        RecyclerView list = main.findViewById(R.id.recycler_admin);
        // The final list must show exactly one first page of ten, so the replies to the screens
        // that were left did not add rows to it.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // A deactivated account leaves the main screen before the activation check is answered.
        Intent signedIn = signIn("inactive", "inactive123");
        // The latch holds the activation reply until the screen has been destroyed; the test
        // passes when the late reply is handled without a failure.
        CountDownLatch answer = new CountDownLatch(1);
        holdRequests("user/activation", answer);
        Robolectric.buildActivity(MainActivity.class, signedIn).setup().pause().stop().destroy();
        answer.countDown();
        waitForReplies();
    }

    @Test
    public void openingWritesPresenceAndBackPressedTwiceLeavesWithTheTime() {
        // A user who left earlier: the node holds the leaving time, so sign-in lets him in.
        FirebaseDatabase.getInstance().getReference().child("Users/Teacher/2/Online_User").setValue("1700000000");
        MainActivity main = start(signIn("teacher", "teacher123"));
        // Opening the main screen writes "true" to the node.
        waitFor(() -> "true".equals(node("Users/Teacher/2/Online_User")));

        // The first back press only shows a toast; the second one finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("أضغط مرة اخرى للخروج", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Leaving writes a ten-digit time, like the one written at the start, over "true".
        waitFor(() -> String.valueOf(node("Users/Teacher/2/Online_User")).matches("\\d{10}"));
    }

    @Test
    public void homeShowsTheUserAndTheSettingStoresThePermissionsAndOpensEveryTile() {
        MainActivity main = openHome("admin", "admin123");
        assertEquals("School Administrator", ((TextView) main.findViewById(R.id.FullName_User)).getText().toString());
        assertEquals("2025-10-20 08:15:00", ((TextView) main.findViewById(R.id.LastLogin_User)).getText().toString());
        ImageView picture = main.findViewById(R.id.Image_User);
        // The user's picture loads after a reply, so the test waits for the drawable.
        waitFor(() -> picture.getDrawable() != null);
        waitFor(() -> ShadowToast.showedToast("Welcome to Green Hill School: the autumn term runs until 2026-01-16."));
        // The admin's sign-in stores 41 permissions in the session.
        assertEquals(41, session.Get_List_Permissions().size());

        Class<?>[] screens = {MarkActivity.class, DutyActivity.class, DisplayAbsenceActivity.class, ReportActivity.class,
                ReadyExamActivity.class, SuggestionsActivity.class, NotificationActivity.class, MainChatActivity.class,
                MyDriversActivity.class, SendNotification.class, ZoomActivity.class};
        // Tile positions 0 to 10 open these screens in order, and each tap must start a screen.
        for (int position = 0; position < screens.length; position++) {
            Intent screen = tapTile(main, position);
            assertNotNull("tile " + position, screen);
            assertEquals(screens[position].getName(), screen.getComponent().getClassName());
        }
    }

    @Test
    public void withoutTheirPermissionTilesAndAdminNotesShowThePermissionMessage() {
        // School 2's secretary may only write the about and conditions pages.
        MainActivity main = openHome("riverside", "riverside123");
        // The listed tiles are the ones this account is refused; tapTile gives null for them and
        // the permission toast shows.
        for (int position : new int[] {0, 1, 2, 3, 4, 5, 6, 8, 10}) {
            ShadowToast.reset();
            assertNull("tile " + position, tapTile(main, position));
            assertEquals("tile " + position, permissionMessage, ShadowToast.getTextOfLatestToast());
        }
        navigate(main, R.id.navigation_admin);
        // The refused admin item leaves the home fragment in place and shows the permission
        // message.
        assertTrue(fragment(main) instanceof HomeFragment);
        assertEquals(permissionMessage, ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void aDeactivatedAccountIsSignedOutFromTheDialog() {
        MainActivity main = start(signIn("inactive", "inactive123"));
        // The deactivation dialog shows after a reply, so the test waits for an AlertDialog to
        // become the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This account has been deactivated, please contact the school administration",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog cannot be cancelled, so its button is the only way out: it clears the
        // session, opens sign-in and writes the leaving time.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertFalse(session.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> String.valueOf(node("Users/Teacher/3/Online_User")).matches("\\d{10}"));
    }

    @Test
    public void signOutAsksThenClearsTheLoginAndWritesTheTime() {
        MainActivity main = openHome("teacher", "teacher123");
        // Sign-out asks first; only the positive answer clears the login, which resets the login
        // id to 0.
        main.findViewById(R.id.img_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.Get_Id_Login());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> String.valueOf(node("Users/Teacher/2/Online_User")).matches("\\d{10}"));
    }

    /** Fills in the sign-in screen and taps the button, without waiting for a screen to open. */
    private static Activity typeIn(String username, String password) {
        // Each call builds a new sign-in screen, so several attempts in one test don't share
        // state.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Input_Username)).setText(username);
        ((EditText) login.findViewById(R.id.Input_Password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // idle runs the click handler but does not wait for the server's answer; callers wait for
        // the toast or screen they expect.
        idle();
        return login;
    }

    /** Taps an item of the main screen's bottom navigation. */
    static void navigate(Activity main, int item) {
        // The navigation item's view is found by its menu id inside the bar and clicked as a
        // finger would.
        main.findViewById(R.id.navigation).findViewById(item).performClick();
        idle();
    }

    /** The screen that an activity started last, checked to be the given one. */
    static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity also removes the intent, so a later call sees the following
        // screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The HTML that a screen's web view was given last, or "" before that. */
    static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.webView);
        // The web view's last loadDataWithBaseURL call is read; before any load it is null, which
        // gives "".
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static Object fragment(MainActivity main) {
        // The fragment shown in frame_container is the one that the navigation selected last.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
