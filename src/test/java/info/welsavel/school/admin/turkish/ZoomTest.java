/*
 * Drives the lecture-link screens under Robolectric, seeding rows with post to "zoomlink/post" and
 * checking saved rows with serverRow on "zoomlink/get". Each test signs in, taps home tile 10 to
 * reach the list, clicks views by id and follows the started intents into the add and edit
 * screens. Titles come from unique and rows are found by their title text, so each test works on
 * its own rows. Every save is awaited with waitFor before the server is read.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.activities.AddZoomActivity;
import info.welsavel.school.admin.turkish.activities.EditZoomActivity;
import info.welsavel.school.admin.turkish.activities.ZoomActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Lecture links: the list, adding, editing, activating, deleting and opening a link. */
public class ZoomTest extends ListJobTest {

    @Test
    public void lectureLinksDeletedInTurnTakeTheirOwnRows() {
        // The three titles are posted in the order kept, second, first and handed to
        // deleteTwoInTurn in that same order.
        String kept = unique("Lecture kept"), second = unique("Lecture second"), first = unique("Lecture first");
        for (String title : new String[] {kept, second, first}) {
            addLink(title, 1);
        }
        ActivityController<ZoomActivity> links = open(tapTile(openHome("admin", "admin123"), 10));
        deleteTwoInTurn(links.get().findViewById(R.id.recycler_zoom), R.id.Title_Zoomlink, kept, second, first);
    }

    @Test
    public void adminAddsLectureLinkThenOpensIt() {
        ActivityController<ZoomActivity> links = open(tapTile(openHome("admin", "admin123"), 10));
        links.get().findViewById(R.id.btn_add_zoom).performClick();
        Intent addIntent = shadowOf(links.get()).getNextStartedActivity();
        assertEquals(AddZoomActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = open(addIntent).get();

        // Saving the empty form must set an error on each of the four inputs checked below and
        // leave the screen open; Input_Section is not among them.
        add.findViewById(R.id.btnSave).performClick();
        idle();
        for (int field : new int[] {R.id.Input_Title, R.id.Input_Link, R.id.Input_Class, R.id.Input_Material}) {
            assertNotNull(((EditText) add.findViewById(field)).getError());
        }
        assertFalse(add.isFinishing());

        String title = unique("Lecture");
        ((EditText) add.findViewById(R.id.Input_Title)).setText(title);
        ((EditText) add.findViewById(R.id.Input_Link)).setText("https://example.org/meet/new");
        // A picked position maps to the saved ID plus one step: position 1 is expected as ID 2
        // below, as position 3 later saves ID_Material 4.
        pick(add.findViewById(R.id.Input_Class), 1);
        pick(add.findViewById(R.id.Input_Section), 1);
        pick(add.findViewById(R.id.Input_Material), 1);
        // After this click the saved row is expected to hold Active_Zoomlink 0.
        add.findViewById(R.id.Input_Active).performClick();
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);

        JsonObject kept = serverRow("zoomlink/get", "Title_Zoomlink", title);
        assertEquals("https://example.org/meet/new", kept.get("Link_Zoomlink").getAsString());
        assertEquals(2, kept.get("ID_Class").getAsInt());
        assertEquals(2, kept.get("ID_Section").getAsInt());
        assertEquals(2, kept.get("ID_Material").getAsInt());
        assertEquals(0, kept.get("Active_Zoomlink").getAsInt());
        // The saved date must equal whatever text the form shows in Input_Date, not a fixed value.
        assertEquals(((EditText) add.findViewById(R.id.Input_Date)).getText().toString(), kept.get("Date_Zoomlink").getAsString());

        // Back on the list, tapping the row's link view must start an intent whose data is exactly
        // the saved URL.
        comeBack(links);
        row(links.get().findViewById(R.id.recycler_zoom), R.id.Title_Zoomlink, title).findViewById(R.id.Link_Zoomlink).performClick();
        assertEquals("https://example.org/meet/new", chosen(links.get()).getDataString());
    }

    @Test
    public void adminEditsActivatesAndDeletesLectureLink() {
        String title = unique("Lecture to edit");
        String moved = title + " moved";
        // Seeded inactive with addLink's fixed ".../old" URL, which the edit form must show
        // prefilled.
        addLink(title, 0);
        ActivityController<ZoomActivity> links = open(tapTile(openHome("admin", "admin123"), 10));
        RecyclerView list = links.get().findViewById(R.id.recycler_zoom);
        row(list, R.id.Title_Zoomlink, title).findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(links.get()).getNextStartedActivity();
        assertEquals(EditZoomActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = open(editIntent).get();
        assertEquals("https://example.org/meet/old", ((EditText) edit.findViewById(R.id.Input_Link)).getText().toString());
        ((EditText) edit.findViewById(R.id.Input_Title)).setText(moved);
        ((EditText) edit.findViewById(R.id.Input_Link)).setText("https://example.org/meet/moved");
        pick(edit.findViewById(R.id.Input_Material), 3);
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        JsonObject edited = serverRow("zoomlink/get", "Title_Zoomlink", moved);
        assertEquals("https://example.org/meet/moved", edited.get("Link_Zoomlink").getAsString());
        assertEquals(4, edited.get("ID_Material").getAsInt());
        // ID_Class stays at the seeded 1 because only title, link and material were changed.
        assertEquals(1, edited.get("ID_Class").getAsInt());

        comeBack(links);
        row(list, R.id.Title_Zoomlink, moved).findViewById(R.id.btnActive).performClick();
        confirm();
        // Activation counts as done once the row hides its btnActive; only then is the server
        // value read.
        waitFor(() -> row(list, R.id.Title_Zoomlink, moved).findViewById(R.id.btnActive).getVisibility() == View.GONE);
        assertEquals(1, serverRow("zoomlink/get", "Title_Zoomlink", moved).get("Active_Zoomlink").getAsInt());
        // The count is taken before the delete so the wait ends at exactly one row fewer.
        int count = list.getAdapter().getItemCount();
        row(list, R.id.Title_Zoomlink, moved).findViewById(R.id.btnDelete).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertNull(serverRow("zoomlink/get", "Title_Zoomlink", moved));
    }

    @Test
    public void lectureLinkListPagesAndRefreshes() throws Exception {
        // Eleven links are seeded before the list opens, besides any that pagesAndRefreshes adds
        // through its callback.
        for (int i = 0; i < 11; i++) {
            addLink(unique("Page filler"), 1);
        }
        Activity links = start(tapTile(openHome("admin", "admin123"), 10));
        assertEquals(links.getString(R.string.lectures), ((AppCompatActivity) links).getSupportActionBar().getTitle().toString());
        pagesAndRefreshes(links, R.id.recycler_zoom, R.id.swipe_refresh_zoom, R.id.Title_Zoomlink, title -> addLink(title, 1));
    }

    @Test
    public void teacherIsRefusedActivatingAndDeletingLectureLinks() {
        Activity links = start(tapTile(openHome("teacher", "teacher123"), 10));
        // This row is not seeded by the test, so it must already exist on the server.
        View row = row(links.findViewById(R.id.recycler_zoom), R.id.Title_Zoomlink, "Science lab live");
        String refused = links.getString(R.string.permission);
        row.findViewById(R.id.btnActive).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion check a toast raised by the delete tap, not
        // the one left by btnActive.
        ShadowToast.reset();
        row.findViewById(R.id.btnDelete).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refused activation must leave the server row at 0.
        assertEquals(0, serverRow("zoomlink/get", "Title_Zoomlink", "Science lab live").get("Active_Zoomlink").getAsInt());
    }

    /** Adds an administrator's lecture link on the server. */
    private static void addLink(String title, int active) {
        // Only title and active vary; the link, every ID and the date are fixed, so later checks
        // can compare against ".../old" and ID 1.
        JsonObject body = new JsonObject();
        body.addProperty("Title_Zoomlink", title);
        body.addProperty("Link_Zoomlink", "https://example.org/meet/old");
        body.addProperty("ID_Class", 1);
        body.addProperty("ID_Section", 1);
        body.addProperty("ID_Material", 1);
        body.addProperty("ID_User", 1);
        body.addProperty("ID_School", 1);
        body.addProperty("Date_Zoomlink", "2025-11-04 10:00:00");
        body.addProperty("Active_Zoomlink", active);
        post("zoomlink/post", body);
    }

    @Test
    public void theNewLectureLinksDateHoldsTheAfternoonHour() {
        // The add screen is opened from the signed-in home activity as its context.
        afternoonDate(new Intent(openHome("admin", "admin123"), AddZoomActivity.class));
    }
}
