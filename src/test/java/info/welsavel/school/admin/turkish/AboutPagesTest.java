/*
 * Runs the about-school and conditions editors through the home screen's bottom navigation under
 * Robolectric, checking that loaded text can be edited, saved and seen again in the preview, that
 * a school with no page gets one added, and that failing or empty replies are handled. Each test
 * first opens the home screen with a user name and password, and the two private helpers hold the
 * shared flows: edit for a good save, failedSave for one whose request fails. The about-the-app
 * test clicks its two links before and after a Facebook package is installed and checks the
 * address each click opens.
 */
package info.welsavel.school.admin.turkish;

import static info.welsavel.school.admin.turkish.SignInAndHomeTest.navigate;
import static info.welsavel.school.admin.turkish.SignInAndHomeTest.next;
import static info.welsavel.school.admin.turkish.SignInAndHomeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import info.welsavel.school.admin.turkish.activities.AboutActivity;
import info.welsavel.school.admin.turkish.activities.AboutSchoolActivity;
import info.welsavel.school.admin.turkish.activities.AddAboutSchoolActivity;
import info.welsavel.school.admin.turkish.activities.AddConditionsActivity;
import info.welsavel.school.admin.turkish.activities.ConditionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The about-school and conditions editors with their previews, and the about-the-app page. */
public class AboutPagesTest extends AppTestBase {

    /**
     * Compared verbatim with the latest toast after a request is made to fail.
     */
    private static final String NETWORK_ERROR = "حدث خطأ بالشبكة";

    @Test
    public void theEditorsLoadAndSaveAnEditThatThePreviewShows() {
        MainActivity main = openHome("admin", "admin123");
        // This account's school already has both pages, so each editor must load text containing
        // the given snippet and the save must report Saved.
        edit(main, R.id.navigation_about_school, AddAboutSchoolActivity.class, R.id.Input_Desc_About, AboutSchoolActivity.class, "Green Hill School", "Saved");
        edit(main, R.id.navigation_conditions, AddConditionsActivity.class, R.id.Input_Desc_Condition, ConditionsActivity.class, "School rules", "Saved");
    }

    @Test
    public void theEditorsAddThePageOfASchoolThatHasNone() {
        // This account's school has neither page yet, so loaded is null and each save must report
        // Added instead of Saved.
        MainActivity main = openHome("riverside", "riverside123");
        edit(main, R.id.navigation_about_school, AddAboutSchoolActivity.class, R.id.Input_Desc_About, AboutSchoolActivity.class, null, "Added");
        edit(main, R.id.navigation_conditions, AddConditionsActivity.class, R.id.Input_Desc_Condition, ConditionsActivity.class, null, "Added");
    }

    @Test
    public void aboutTheAppShowsItsPageAndOpensTheTwoLinks() {
        MainActivity main = openHome("teacher", "teacher123");
        navigate(main, R.id.navigation_about);
        Activity about = start(next(main, AboutActivity.class));
        assertTrue(page(about).contains(about.getString(R.string.about_app_desc)));

        // With no Facebook app installed, the click opens the web address.
        about.findViewById(R.id.facebook).performClick();
        idle();
        assertEquals("https://www.facebook.com/example.developer", shadowOf(about).getNextStartedActivity().getDataString());
        // Installing a package under the Facebook app's name makes the same click open the fb:
        // page link instead.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        about.findViewById(R.id.facebook).performClick();
        idle();
        assertEquals("fb://page/000000000000001", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.instagram).performClick();
        idle();
        // The Instagram intent must name the Instagram package as its target as well as carry the
        // address.
        Intent instagram = shadowOf(about).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/example_developer", instagram.getDataString());
        assertEquals("com.instagram.android", instagram.getPackage());
    }

    /**
     * Opens an editor from the bottom navigation, checks the text it loads (or that there is none and
     * that an empty text is refused), saves a new text, then opens the editor again and its preview.
     */
    private static void edit(MainActivity main, int item, Class<?> editor, int input, Class<?> viewer, String loaded, String saved) {
        navigate(main, item);
        Activity first = start(next(main, editor));
        EditText text = first.findViewById(input);
        // Holds the editor's starting text so the written text can be built on it and compared
        // exactly on reload.
        String before;
        if (loaded != null) {
            // The text arrives after the screen starts, so the test waits for the expected snippet
            // before reading the whole field.
            waitFor(() -> text.getText().toString().contains(loaded));
            before = text.getText().toString();
        } else {
            // With no page the editor shows this toast; saving the still-empty field must then set
            // an error on it and keep the screen open.
            waitFor(() -> "Nothing has been written here yet".equals(ShadowToast.getTextOfLatestToast()));
            first.findViewById(R.id.btnSave).performClick();
            assertNotNull(text.getError());
            assertFalse(first.isFinishing());
            idle();
            before = "";
        }
        // System.nanoTime makes each run write a text no earlier run wrote, so the exact check on
        // reload can pass only because of this save; with before empty it is just the single
        // paragraph.
        String written = before + "<p>Edited " + System.nanoTime() + "</p>";
        text.setText(written);
        first.findViewById(R.id.btnSave).performClick();
        // Waiting for the editor to finish gives the save time to complete before its toast is
        // read.
        waitFor(first::isFinishing);
        assertEquals(saved, ShadowToast.getTextOfLatestToast());

        navigate(main, item);
        Activity second = start(next(main, editor));
        EditText reloaded = second.findViewById(input);
        // A fresh editor must load exactly the written text, which shows the save was stored and
        // not only kept on screen.
        waitFor(() -> reloaded.getText().toString().equals(written));
        second.findViewById(R.id.image_eye).performClick();
        Activity preview = start(next(second, viewer));
        waitFor(() -> page(preview).contains(written));
    }

    /**
     * First only the put paths fail, so both editors load their text and only the save meets an
     * error; then the load and post paths fail too, so a save after a failed load also meets one.
     */
    @Test
    public void theEditorsShowAnHttpErrorOnLoadingEditingOrAddingAsANetworkError() {
        MainActivity main = openHome("admin", "admin123");
        failRequests("about/put");
        failRequests("conditions/put");
        failedSave(main, R.id.navigation_about_school, AddAboutSchoolActivity.class, R.id.Input_Desc_About, false);
        failedSave(main, R.id.navigation_conditions, AddConditionsActivity.class, R.id.Input_Desc_Condition, false);
        failRequests("about/get/admin");
        failRequests("about/post");
        failRequests("conditions/get/admin");
        failRequests("conditions/post");
        failedSave(main, R.id.navigation_about_school, AddAboutSchoolActivity.class, R.id.Input_Desc_About, true);
        failedSave(main, R.id.navigation_conditions, AddConditionsActivity.class, R.id.Input_Desc_Condition, true);
    }

    @Test
    public void aSuccessWithNoTextLeavesThePagesAndTheEditorsEmpty() {
        MainActivity main = openHome("admin", "admin123");
        // Both the plain and the school-specific get paths answer success with an empty items list
        // and an empty message.
        for (String path : new String[] {"about/get", "about/get/admin", "conditions/get", "conditions/get/admin"}) {
            answerRequests(path, "{\"success\":1,\"message\":\"\",\"items\":[]}");
        }
        Activity[] screens = {start(new Intent(main, AboutSchoolActivity.class)), start(new Intent(main, ConditionsActivity.class)),
                start(new Intent(main, AddAboutSchoolActivity.class)), start(new Intent(main, AddConditionsActivity.class))};
        // All four screens must survive the empty reply without finishing.
        waitForReplies();
        for (Activity screen : screens) {
            assertFalse(screen.isFinishing());
        }
        // screens[3] is the AddConditionsActivity, whose field must stay empty.
        assertEquals("", ((EditText) screens[3].findViewById(R.id.Input_Desc_Condition)).getText().toString());
    }

    /** Opens an editor, its load failing or not, and saves: the network error shows, the dialog closes and the editor stays. */
    private static void failedSave(MainActivity main, int item, Class<?> editor, int input, boolean loadFails) {
        // Counting toasts first lets the wait tell a new toast from older ones, since the same
        // error text may already be the latest.
        int loaded = ShadowToast.shownToastCount();
        navigate(main, item);
        Activity screen = start(next(main, editor));
        EditText text = screen.findViewById(input);
        // Either a load-error toast appears or the field fills; a length above 0 marks a finished
        // load.
        waitFor(() -> loadFails ? ShadowToast.shownToastCount() > loaded : text.length() > 0);
        if (loadFails) {
            assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        }
        text.setText("<p>Edited " + System.nanoTime() + "</p>");
        int saved = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > saved);
        assertEquals(NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
        // The latest dialog must be closed again once the error has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
