/*
 * Drives the duty screens under Robolectric against the server at AppConfig.BASE_URL: each test
 * logs in through openHome, taps home tile 1 to reach the duty list, and checks both the views and
 * the rows the server returns over HTTP. Rows are seeded straight through the server's post path
 * by addDuty, and the screens' own saves are checked by reading the row back with serverRow.
 * Images go in by answering the gallery pick with a file of one colour, which the shadow below
 * decodes. They are checked by fetching the stored upload and sampling its colour. Lists, dialogs
 * and HTTP use ListJobTest's helpers.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.activities.AddDutyActivity;
import info.welsavel.school.admin.turkish.activities.Display_Images;
import info.welsavel.school.admin.turkish.activities.DutyActivity;
import info.welsavel.school.admin.turkish.activities.EditDutyActivity;
import info.welsavel.school.admin.turkish.helper.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Duties: the list, adding with a picked image, editing, activating, deleting, the link and the image. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DutyTest.PickedPicture.class)
public class DutyTest extends ListJobTest {

    /** Robolectric answers every gallery pick with one blank picture; this reads the picked file as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedPicture {
        /**
         * Registered through the class's Config shadows entry, so it applies to every test here.
         * It opens the picked uri through the resolver and decodes it, which lets the colour that
         * pickImage painted reach the screen and, after a save, the server's upload.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream once decoding ends. BitmapFactory.decodeStream
            // returns null for data it cannot decode, and that null is what the screen then
            // receives.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Seeds three duties in the order kept, second, first, so first is the newest and sits on top.
     * deleteTwoInTurn then checks that the second delete, opened while the first was still
     * pending, removes its own row.
     */
    @Test
    public void dutiesDeletedInTurnTakeTheirOwnRows() {
        // unique titles keep these rows apart from rows left by other tests or earlier runs on the
        // same server.
        String kept = unique("Duty kept"), second = unique("Duty second"), first = unique("Duty first");
        for (String title : new String[] {kept, second, first}) {
            addDuty(title, 1, null);
        }
        ActivityController<DutyActivity> duties = open(tapTile(openHome("admin", "admin123"), 1));
        deleteTwoInTurn(duties.get().findViewById(R.id.recycler_duty), R.id.Title_Duty, kept, second, first);
    }

    /**
     * An empty save must flag the required fields and keep the form open. A full save must then
     * store the picked ids, the user, the date and the uploaded image, and the new row's link and
     * image must both open.
     */
    @Test
    public void adminAddsDutyWithPickedImageThenOpensItsLinkAndImage() throws Exception {
        ActivityController<DutyActivity> duties = open(tapTile(openHome("admin", "admin123"), 1));
        duties.get().findViewById(R.id.btnAddDuty).performClick();
        Intent addIntent = shadowOf(duties.get()).getNextStartedActivity();
        assertEquals(AddDutyActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = open(addIntent).get();

        // Saving with nothing entered: title, class and material must each carry an error, and the
        // form must not finish.
        add.findViewById(R.id.btnSave).performClick();
        idle();
        assertNotNull(((EditText) add.findViewById(R.id.Input_Title)).getError());
        assertNotNull(((EditText) add.findViewById(R.id.Input_Class)).getError());
        assertNotNull(((EditText) add.findViewById(R.id.Input_Material)).getError());
        assertFalse(add.isFinishing());

        String title = unique("Duty with a picture");
        ((EditText) add.findViewById(R.id.Input_Title)).setText(title);
        ((EditText) add.findViewById(R.id.Input_Link)).setText("https://example.org/duty");
        // pick takes list positions, and the server stores ids one higher. Positions 1, 1 and 2
        // become ID_Class 2, ID_Section 2 and ID_Material 3, as asserted below.
        pick(add.findViewById(R.id.Input_Class), 1);
        pick(add.findViewById(R.id.Input_Section), 1);
        pick(add.findViewById(R.id.Input_Material), 2);
        // After this single tap the server row holds Active_Duty 0, as asserted below.
        add.findViewById(R.id.Input_Active).performClick();
        pickImage(add, Color.RED);
        add.findViewById(R.id.btnSave).performClick();
        // The save is asynchronous, so the test waits for the form to finish before it reads the
        // server.
        waitFor(add::isFinishing);

        JsonObject kept = serverRow("duty/get", "Title_Duty", title);
        assertEquals(2, kept.get("ID_Class").getAsInt());
        assertEquals(2, kept.get("ID_Section").getAsInt());
        assertEquals(3, kept.get("ID_Material").getAsInt());
        assertEquals(0, kept.get("Active_Duty").getAsInt());
        // ID_User 1 is the same user that addDuty seeds as the administrator.
        assertEquals(1, kept.get("ID_User").getAsInt());
        // The stored date must equal the form's date text character for character.
        assertEquals(((EditText) add.findViewById(R.id.Input_Date)).getText().toString(), kept.get("Date_Duty").getAsString());
        // Image_Duty holds a name that is appended to AppConfig.URL_IMAGE_DUTY to form the address
        // the upload is served from.
        String imageAddress = AppConfig.URL_IMAGE_DUTY + kept.get("Image_Duty").getAsString();
        assertServedImage(imageAddress, Color.RED);

        // Cycles the list through pause to resume, after which the test expects the new row in the
        // list.
        comeBack(duties);
        View row = row(duties.get().findViewById(R.id.recycler_duty), R.id.Title_Duty, title);
        row.findViewById(R.id.Link_Duty).performClick();
        // The link opens a chooser that wraps a view intent carrying exactly the typed link.
        assertEquals("https://example.org/duty", chosen(duties.get()).getDataString());
        row.findViewById(R.id.Image_Duty).performClick();
        Intent full = shadowOf(duties.get()).getNextStartedActivity();
        assertEquals(Display_Images.class.getName(), full.getComponent().getClassName());
        // Display_Images receives the full image address in the "images" extra.
        assertEquals(imageAddress, full.getStringExtra("images"));
        ImageView shown = open(full).get().findViewById(R.id.image_preview);
        // The preview loads asynchronously, so the test polls until a drawable is set and the
        // centre of the drawn view is red.
        waitFor(() -> shown.getDrawable() != null && isRed(toBitmap(shown)));
    }

    @Test
    public void adminEditsDutyKeepingThenReplacingItsImageThenActivatesAndDeletesIt() throws Exception {
        String title = unique("Duty to edit");
        // Seeds an inactive duty, active 0, that already carries an image.
        addDuty(title, 0, "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
        // Keeps the stored image name so that both edits below can be compared with it.
        String image = serverRow("duty/get", "Title_Duty", title).get("Image_Duty").getAsString();

        ActivityController<DutyActivity> duties = open(tapTile(openHome("admin", "admin123"), 1));
        RecyclerView list = duties.get().findViewById(R.id.recycler_duty);
        row(list, R.id.Title_Duty, title).findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(duties.get()).getNextStartedActivity();
        assertEquals(EditDutyActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = open(editIntent).get();
        ((EditText) edit.findViewById(R.id.Input_Title)).setText(title + " kept");
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        // An edit that changes only the title must leave the stored image name unchanged.
        assertEquals(image, serverRow("duty/get", "Title_Duty", title + " kept").get("Image_Duty").getAsString());

        comeBack(duties);
        row(list, R.id.Title_Duty, title + " kept").findViewById(R.id.btnEdit).performClick();
        // A second edit is opened from the list after coming back to it, the way a user would.
        edit = open(shadowOf(duties.get()).getNextStartedActivity()).get();
        ((EditText) edit.findViewById(R.id.Input_Title)).setText(title);
        pickImage(edit, Color.BLUE);
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        String replaced = serverRow("duty/get", "Title_Duty", title).get("Image_Duty").getAsString();
        // A newly picked image must be stored under a different name, and the server must serve it
        // blue.
        assertNotEquals(image, replaced);
        assertServedImage(AppConfig.URL_IMAGE_DUTY + replaced, Color.BLUE);

        comeBack(duties);
        row(list, R.id.Title_Duty, title).findViewById(R.id.btnActive).performClick();
        confirm();
        // Activating hides the row's activate button. The wait ends once the reply has been
        // handled, and only then is the server read.
        waitFor(() -> row(list, R.id.Title_Duty, title).findViewById(R.id.btnActive).getVisibility() == View.GONE);
        assertEquals(1, serverRow("duty/get", "Title_Duty", title).get("Active_Duty").getAsInt());
        // The count is taken before the delete, so the wait below needs exactly one row fewer.
        int count = list.getAdapter().getItemCount();
        row(list, R.id.Title_Duty, title).findViewById(R.id.btnDelete).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertNull(serverRow("duty/get", "Title_Duty", title));
    }

    /**
     * Eleven duties guarantee more than one 10-row page, which pagesAndRefreshes needs.
     */
    @Test
    public void dutyListPagesAndRefreshes() throws Exception {
        for (int i = 0; i < 11; i++) {
            addDuty(unique("Page filler"), 1, null);
        }
        Activity duties = start(tapTile(openHome("admin", "admin123"), 1));
        // The consumer lets pagesAndRefreshes add a duty midway, and that duty must then top the
        // refreshed list.
        pagesAndRefreshes(duties, R.id.recycler_duty, R.id.swipe_refresh_duty, R.id.Title_Duty, title -> addDuty(title, 1, null));
    }

    @Test
    public void teacherSeesOwnDutiesAndIsRefusedActivateAndDelete() throws Exception {
        ActivityController<DutyActivity> duties = open(tapTile(openHome("teacher", "teacher123"), 1));
        RecyclerView list = duties.get().findViewById(R.id.recycler_duty);
        // A duty the teacher must not see, followed by one the teacher must see.
        assertNull(row(list, R.id.Title_Duty, "Fractions worksheet, page 12"));
        View row = row(list, R.id.Title_Duty, "Read chapter 3 on plants");
        String refused = duties.get().getString(R.string.permission);
        row.findViewById(R.id.btnActive).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Clears the toast record, so the next check reads the delete tap's toast and not the one
        // left by the activate tap.
        ShadowToast.reset();
        row.findViewById(R.id.btnDelete).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refused taps must leave the server row inactive.
        assertEquals(0, serverRow("duty/get", "Title_Duty", "Read chapter 3 on plants").get("Active_Duty").getAsInt());
    }

    /** Adds an administrator's duty on the server. */
    private static void addDuty(String title, int active, String image) {
        JsonObject body = new JsonObject();
        body.addProperty("Title_Duty", title);
        // Link empty and ids all 1. A null image is stored as a JSON null.
        body.addProperty("Link_Duty", "");
        body.addProperty("ID_Class", 1);
        body.addProperty("ID_Section", 1);
        body.addProperty("ID_Material", 1);
        body.addProperty("Image_Duty", image);
        body.addProperty("ID_User", 1);
        body.addProperty("ID_School", 1);
        body.addProperty("Date_Duty", "2025-11-03 09:00:00");
        body.addProperty("Active_Duty", active);
        // post fails on any reply that is not 200; the reply's body is not checked.
        post("duty/post", body);
    }

    /** Taps the image, has Dexter's permissions allowed and answers the gallery with a small picture of one colour. */
    private static void pickImage(Activity screen, int color) throws IOException {
        // Tapping the image first asks for permissions; allowed grants them and returns the
        // activity started for a result.
        screen.findViewById(R.id.Image_Duty).performClick();
        ShadowActivity.IntentForResult gallery = allowed(screen);
        // That started intent is a chooser, and the GET_CONTENT intent for images sits inside it
        // as EXTRA_INTENT.
        Intent get = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // 8 by 6 pixels, the size that assertServedImage later expects back from the server.
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The file name carries the colour, so the red pick and the blue pick never share a file.
        File file = new File(screen.getCacheDir(), "picked-" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's uri as data, the way a gallery answers, then idles so
        // the screen handles it.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** The server serves a JPEG of the picked picture's size and colour there. */
    private static void assertServedImage(String address, int color) throws Exception {
        // fetch fails the test on any status other than 200.
        byte[] served = fetch(address);
        Bitmap image = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(8, image.getWidth());
        assertEquals(6, image.getHeight());
        // Samples the centre pixel, at (4, 3).
        int pixel = image.getPixel(4, 3);
        // Each channel must lie within 16 of the picked colour, which allows for JPEG rounding.
        // For Color.RED that means red above 239 and green and blue below 16.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16
                && Math.abs(Color.green(pixel) - Color.green(color)) < 16);
    }

    private static Bitmap toBitmap(ImageView view) {
        // Uses at least 1 by 1, so a view that has not been laid out, with width 0, still yields a
        // bitmap, since createBitmap throws on a size of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private static boolean isRed(Bitmap bitmap) {
        // Reads the centre pixel with looser bounds than assertServedImage, because the drawn view
        // is a scaled copy.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void theNewDutysDateHoldsTheAfternoonHour() {
        // The add form's intent is built from the logged-in home screen.
        afternoonDate(new Intent(openHome("admin", "admin123"), AddDutyActivity.class));
    }
}
