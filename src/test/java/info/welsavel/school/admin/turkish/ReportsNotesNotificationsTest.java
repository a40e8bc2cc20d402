/*
 * Exercises the report, suggestion, notification and admin-note screens from end to end under
 * Robolectric, each time signing in on the home screen and reaching a list by a home tile or by
 * the bottom navigation. Each test acts on rows and forms through the real views, then checks both
 * the list on screen and the server's data, read again through api(). Rows are found by the exact
 * text they show: the row, texts and shows helpers scroll every adapter position into view,
 * because a RecyclerView binds only the rows it lays out. Confirmations go through confirm, which
 * answers the latest dialog and waits for a named toast, and refused checks a tap that the user's
 * permissions block. New titles carry System.nanoTime() so that they differ from every row already
 * on the server.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.activities.AddAdminActivity;
import info.welsavel.school.admin.turkish.activities.AddNotificationActivity;
import info.welsavel.school.admin.turkish.activities.AddReportActivity;
import info.welsavel.school.admin.turkish.activities.EditAdminActivity;
import info.welsavel.school.admin.turkish.activities.EditNotificationActivity;
import info.welsavel.school.admin.turkish.activities.EditReportActivity;
import info.welsavel.school.admin.turkish.activities.EditSuggestionsActivity;
import info.welsavel.school.admin.turkish.activities.ListNotifications;
import info.welsavel.school.admin.turkish.activities.NotificationActivity;
import info.welsavel.school.admin.turkish.activities.ReportActivity;
import info.welsavel.school.admin.turkish.activities.SelectReportActivity;
import info.welsavel.school.admin.turkish.activities.SendNotification;
import info.welsavel.school.admin.turkish.activities.SuggestionsActivity;
import info.welsavel.school.admin.turkish.model.AllAdmin;
import info.welsavel.school.admin.turkish.model.AllNotification;
import info.welsavel.school.admin.turkish.model.AllReport;
import info.welsavel.school.admin.turkish.model.AllSuggestion;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import jrizani.jrspinner.JRSpinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reports, suggestions, notifications, admin notes and sending a notification, each from the home
 * screen against the school server's replacement, as the administrator or the teacher.
 */
public class ReportsNotesNotificationsTest extends AppTestBase {

    /**
     * The error that forms set on a required EditText or JRSpinner left empty; it is compared as
     * is.
     */
    private static final String REQUIRED = "هذا الحقل مطلوب";

    /**
     * Checks that each confirmation deletes the row it was opened for, even when a second row's
     * dialog opened in between: the " second" row goes, and the " kept" row stays.
     */
    @Test
    public void reportsDeletedInTurnTakeTheirOwnRows() throws IOException {
        String title = "Report " + System.nanoTime();
        for (String added : new String[] {" kept", " second", " first"}) {
            JsonObject body = school();
            body.addProperty("Title_Report", title + added);
            body.addProperty("Active_Report", 1);
            body.addProperty("ID_User", 1);
            body.addProperty("ID_Student", 9);
            // The three reports are added through the API before the screen opens, so they come
            // back with the list's first load.
            api().Report_Add(body).execute();
        }
        ReportActivity reports = start(tapTile(openHome("admin", "admin123"), 3));
        RecyclerView list = reports.findViewById(R.id.recycler_report);
        // A full first page holds ten rows, so waiting for exactly ten means the first load has
        // been bound.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Counting toasts, rather than reading the latest text, tells the two "Deleted" answers
        // apart.
        int toasts = ShadowToast.shownToastCount();
        row(list, title + " first").findViewById(R.id.btnDelete).performClick();
        // The first row's dialog is kept here, because opening the second row's dialog makes that
        // one the latest.
        Dialog first = ShadowDialog.getLatestDialog();
        row(list, title + " second").findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Answering the earlier dialog gives the first toast; confirm then answers the second
        // row's dialog, which is the latest, and the count reaches toasts + 2.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        confirm("Deleted");
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        List<String> shown = texts(list);
        assertFalse(shown.contains(title + " second"));
        assertTrue(shown.contains(title + " kept"));
    }

    /**
     * Every path that the activate and delete buttons call is failed first, so each button on each
     * of the three screens gets the network error toast.
     */
    @Test
    public void anHttpErrorOnReportsNotificationsAndSuggestionsShowsTheNetworkMessage() {
        for (String path : new String[] {"report/active", "report/delete", "notification/active", "notification/delete", "suggestion/delete"}) {
            failRequests(path);
        }
        MainActivity main = openHome("admin", "admin123");
        // Each pair is a home tile position and the id of the list on the screen that the tile
        // opens.
        int[][] screens = {{3, R.id.recycler_report}, {6, R.id.recycler_notification}, {5, R.id.recycler_suggestion}};
        for (int[] screen : screens) {
            // later(main) spaces the taps on the home grid a second apart.
            RecyclerView list = start(tapTile(later(main), screen[0])).findViewById(screen[1]);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            // A row qualifies when it has no btnActive at all, as on the suggestion rows, or when
            // its btnActive is visible; activated rows hide that button.
            View row = row(list, view -> view.findViewById(R.id.btnActive) == null || view.findViewById(R.id.btnActive).getVisibility() == View.VISIBLE);
            for (int button : new int[] {R.id.btnActive, R.id.btnDelete}) {
                // Rows without one of the two buttons skip it.
                if (row.findViewById(button) != null) {
                    // The reset clears earlier toasts with the same text, which would otherwise
                    // satisfy confirm's wait on the latest toast at once.
                    ShadowToast.reset();
                    row.findViewById(button).performClick();
                    confirm("حدث خطأ بالشبكة");
                }
            }
        }
    }

    /**
     * Runs the full report cycle as the admin: paging, picking a student, the required-title
     * check, saving inactive, activating, editing and deleting.
     */
    @Test
    public void reportsArePagedAndAReportIsAddedForAPickedStudentEditedActivatedAndDeleted() throws IOException {
        ReportActivity reports = start(tapTile(openHome("admin", "admin123"), 3));
        assertEquals("", reports.getSupportActionBar().getTitle().toString()); // the layout shows the title
        RecyclerView list = reports.findViewById(R.id.recycler_report);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling to the end loads a second page, and onRefresh drops back to the first page of
        // ten.
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        reports.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // A report is added by picking its student first; the selection screen then opens the add
        // form.
        reports.findViewById(R.id.btnSelectStudent).performClick();
        SelectReportActivity select = start(started());
        RecyclerView students = select.findViewById(R.id.recycler_student);
        waitFor(() -> students.getAdapter().getItemCount() == 10);
        scrollDown(students);
        // The student list grows from 10 to 14 after the scroll, so its second page holds four
        // students.
        waitFor(() -> students.getAdapter().getItemCount() == 14);
        row(students, "Arda Erdem").performClick();
        // Tapping a student finishes the selection screen, and the add form is the next screen
        // started.
        assertTrue(select.isFinishing());
        AddReportActivity add = start(started());

        // Saving with an empty title sets the required error instead of sending; idle lets the
        // click handler run.
        add.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(REQUIRED, ((EditText) add.findViewById(R.id.Input_Title_Report)).getError());
        String title = "Report " + System.nanoTime();
        ((EditText) add.findViewById(R.id.Input_Title_Report)).setText(title);
        ((CompoundButton) add.findViewById(R.id.Input_Active_Report)).setChecked(false);
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        // The saved report is read back from the server by its unique title: its student is the
        // one picked, and the unchecked switch is stored as 0.
        AllReport saved = report(title);
        assertEquals("Arda Erdem", saved.getFullname_Student());
        assertEquals(0, saved.getActive_Report());

        // After a refresh the new report sits on the first page of ten.
        reports.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = row(list, title);
        assertTrue(shows(row, "Arda Erdem"));
        // Activation must store 1 on the server, after which the rebound row hides its activate
        // button.
        row.findViewById(R.id.btnActive).performClick();
        confirm("Activated");
        assertEquals(1, report(title).getActive_Report());
        // The row is looked up again after the update instead of reusing the earlier view.
        row = row(list, title);
        assertEquals(View.GONE, row.findViewById(R.id.btnActive).getVisibility());
        row.findViewById(R.id.btnEdit).performClick();
        EditReportActivity edit = start(started());
        EditText input = edit.findViewById(R.id.Input_Title_Report);
        assertEquals(title, input.getText().toString());
        input.setText(title + " edited");
        // idle runs pending work from the text change before the save is tapped.
        idle();
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        assertNotNull(report(title + " edited"));

        // The list is not refreshed after the edit, so the row still shows the old title; deleting
        // it removes the edited report from the server.
        row(list, title).findViewById(R.id.btnDelete).performClick();
        confirm("Deleted");
        assertNull(report(title + " edited"));
        assertFalse(texts(list).contains(title));
    }

    /**
     * Runs the suggestion cycle as the admin: paging, the detail dialog, an edit, and a delete
     * checked against the server.
     */
    @Test
    public void suggestionsArePagedShownEditedAndDeleted() throws IOException {
        SuggestionsActivity suggestions = start(tapTile(openHome("admin", "admin123"), 5));
        RecyclerView list = suggestions.findViewById(R.id.recycler_suggestion);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);

        View row = row(list, "Sports day in spring");
        // Tapping a row shows its text as the message of a dialog.
        row.performClick();
        assertEquals("Sports day in spring", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.btnEdit).performClick();
        EditSuggestionsActivity edit = start(started());
        String title = "Suggestion " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.Input_Edit_Title_Suggestion)).setText(title);
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        // The refresh brings the edited title onto the first page, where it can be found and
        // deleted.
        suggestions.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        row(list, title).findViewById(R.id.btnDelete).performClick();
        confirm("Deleted");
        assertFalse(texts(list).contains(title));
        // Neither the new title nor the old one may stay in the server's first page: the edit
        // replaced the text, and the delete removed the row.
        for (AllSuggestion suggestion : api().GetAllSuggestion(0, school()).execute().body().getItems()) {
            assertFalse(suggestion.getTitle_Suggestion().equals(title) || suggestion.getTitle_Suggestion().equals("Sports day in spring"));
        }
    }

    /**
     * Runs the notification cycle as the admin: paging, adding an inactive one, the detail dialog,
     * activation, an edit and a delete.
     */
    @Test
    public void notificationsArePagedShownAddedActivatedEditedAndDeleted() throws IOException {
        NotificationActivity notifications = start(tapTile(openHome("admin", "admin123"), 6));
        RecyclerView list = notifications.findViewById(R.id.recycler_notification);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);

        notifications.findViewById(R.id.btn_add_notification).performClick();
        AddNotificationActivity add = start(started());
        String title = "Notification " + System.nanoTime();
        ((EditText) add.findViewById(R.id.Input_Title_Notification)).setText(title);
        ((CompoundButton) add.findViewById(R.id.Input_Active_Notification)).setChecked(false);
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        // The unchecked switch on the add form is stored as 0.
        assertEquals(0, notification(title).getActive_Notification());

        notifications.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = row(list, title);
        // Tapping the row opens a dialog whose message is the notification's title.
        row.performClick();
        assertEquals(title, dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.btnActive).performClick();
        confirm("Activated");
        assertEquals(1, notification(title).getActive_Notification());

        row(list, title).findViewById(R.id.btnEdit).performClick();
        EditNotificationActivity edit = start(started());
        ((EditText) edit.findViewById(R.id.Input_Title_Notification)).setText(title + " edited");
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        // An edit that changes only the title keeps the activation stored before it.
        assertEquals(1, notification(title + " edited").getActive_Notification());

        // The row is still found by its old title because the list was not refreshed after the
        // edit.
        row(list, title).findViewById(R.id.btnDelete).performClick();
        confirm("Deleted");
        assertNull(notification(title + " edited"));
        assertFalse(texts(list).contains(title));
    }

    /**
     * Admin notes live in a fragment reached through the bottom navigation, not a home tile; the
     * test runs paging, the type check, add, dialog, activation, edit and delete.
     */
    @Test
    public void adminNotesArePagedAndANoteIsAddedForItsAudienceShownActivatedEditedAndDeleted() throws IOException {
        MainActivity main = openHome("admin", "admin123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_admin);
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_admin);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);

        main.findViewById(R.id.btn_add_admin).performClick();
        AddAdminActivity add = start(started());
        String title = "Note " + System.nanoTime();
        ((EditText) add.findViewById(R.id.Input_Title_Adminnote)).setText(title);
        add.findViewById(R.id.btnSave).performClick();
        idle();
        // With only the title filled, the missing type gets the required error and nothing is
        // saved.
        assertEquals(REQUIRED, ((EditText) add.findViewById(R.id.Input_Type_Adminnote)).getError());
        // Picking position 1 stores type 1; the check below reads the note back from the server.
        pick(add.findViewById(R.id.Input_Type_Adminnote), 1);
        ((CompoundButton) add.findViewById(R.id.Input_Active_Adminnote)).setChecked(false);
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        AllAdmin note = note(title);
        assertEquals(1, note.getType_Adminnote());
        assertEquals(0, note.getActive_Adminnote());

        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = row(list, title);
        row.performClick();
        assertEquals(title, dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.btnActive).performClick();
        confirm("Activated");
        assertEquals(1, note(title).getActive_Adminnote());

        row(list, title).findViewById(R.id.btnEdit).performClick();
        EditAdminActivity edit = start(started());
        // The edit form shows type 1 by its label, not by the number.
        assertEquals("أساتذة", ((EditText) edit.findViewById(R.id.Input_Type_Adminnote)).getText().toString());
        ((EditText) edit.findViewById(R.id.Input_Title_Adminnote)).setText(title + " edited");
        // Picking position 2 changes the stored type to 2.
        pick(edit.findViewById(R.id.Input_Type_Adminnote), 2);
        // On the note form the save button is btnEdit, not btnSave.
        edit.findViewById(R.id.btnEdit).performClick();
        waitFor(edit::isFinishing);
        assertEquals(2, note(title + " edited").getType_Adminnote());

        row(list, title).findViewById(R.id.btnDelete).performClick();
        confirm("Deleted");
        assertNull(note(title + " edited"));
        assertFalse(texts(list).contains(title));
    }

    @Test
    public void aFailedNextPageOfAdminNotesIsAskedForAgain() {
        MainActivity main = openHome("admin", "admin123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_admin);
        idle();
        // The note list and its swipe layout are handed to the shared check, with the path of the
        // page request that it fails.
        ListJobTest.failedPageAskedAgain(main.findViewById(R.id.recycler_admin), main.findViewById(R.id.swipe_refresh_admin), "adminnote/get");
    }

    /**
     * The teacher's list must show exactly the server's notes whose type is not 2, and every
     * change button on them must give the permission message.
     */
    @Test
    public void theTeacherSeesTheNotesForTeachersPagedAndMayNotChangeThem() throws IOException {
        MainActivity main = openHome("teacher", "teacher123");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_admin);
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_admin);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollDown(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        List<String> shown = texts(list);
        for (AllAdmin note : api().GetAdminByNotify(school()).execute().body().getItems()) {
            // For each note on the server, its title is shown exactly when its type is not 2; the
            // title is the assertion message.
            assertEquals(note.getTitle_Adminnote(), note.getType_Adminnote() != 2, shown.contains(note.getTitle_Adminnote()));
        }

        // An inactive row is picked so that its activate button is visible and can be tapped.
        View row = row(list, view -> view.findViewById(R.id.btnActive).getVisibility() == View.VISIBLE);
        refused(row.findViewById(R.id.btnActive));
        refused(row.findViewById(R.id.btnEdit));
        refused(row.findViewById(R.id.btnDelete));
    }

    /**
     * As the teacher, the change buttons on reports, suggestions and notifications each give the
     * permission message and open nothing.
     */
    @Test
    public void theTeacherIsRefusedWhatHisPermissionsLackOnReportsSuggestionsAndNotifications() {
        MainActivity main = openHome("teacher", "teacher123");
        ReportActivity reports = start(tapTile(main, 3));
        RecyclerView list = reports.findViewById(R.id.recycler_report);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The teacher's report list leaves out this report, which the sending test also expects to
        // be missing from his choices.
        assertFalse(texts(list).contains("Reads aloud with confidence"));
        View row = row(list, view -> view.findViewById(R.id.btnActive).getVisibility() == View.VISIBLE);
        refused(row.findViewById(R.id.btnActive));
        refused(row.findViewById(R.id.btnDelete));

        SuggestionsActivity suggestions = start(tapTile(later(main), 5));
        RecyclerView suggestionList = suggestions.findViewById(R.id.recycler_suggestion);
        waitFor(() -> suggestionList.getAdapter().getItemCount() > 0);
        // Any suggestion row serves here, so the predicate accepts the first one.
        row = row(suggestionList, view -> true);
        refused(row.findViewById(R.id.btnEdit));
        refused(row.findViewById(R.id.btnDelete));

        NotificationActivity notifications = start(tapTile(later(main), 6));
        RecyclerView notificationList = notifications.findViewById(R.id.recycler_notification);
        waitFor(() -> notificationList.getAdapter().getItemCount() > 0);
        row = row(notificationList, view -> view.findViewById(R.id.btnActive).getVisibility() == View.VISIBLE);
        refused(row.findViewById(R.id.btnActive));
        refused(row.findViewById(R.id.btnEdit));
        refused(row.findViewById(R.id.btnDelete));
    }

    /**
     * The teacher's send screen lists seven kinds; the report kind opens a chooser that needs a
     * pick before it sends.
     */
    @Test
    public void theTeacherSendsANotificationOfOneOfHisReportsAfterANoPickError() {
        SendNotification send = start(tapTile(openHome("teacher", "teacher123"), 9));
        RecyclerView kinds = send.findViewById(R.id.recycler_send_notification);
        // The list is laid out so that view holders exist for the positions that are tapped.
        layout(kinds);
        String[] types = {"global", "adminnote", "duty", "report", "absence", "exam", "zoomlink"};
        // Each position starts a screen whose Type_Notification extra matches the array in order:
        // for example, position 3 gives "report".
        for (int i = 0; i < types.length; i++) {
            tap(kinds, kinds.findViewHolderForAdapterPosition(i).itemView);
            assertEquals(types[i], started().getStringExtra("Type_Notification"));
        }
        tap(kinds, kinds.findViewHolderForAdapterPosition(3).itemView);
        ListNotifications choose = start(started());
        JRSpinner spinner = choose.findViewById(R.id.Input_List_Notification);

        // Saving with nothing picked sets the required error on the spinner and keeps the screen
        // open.
        choose.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(REQUIRED, spinner.getError());
        assertFalse(choose.isFinishing());

        List<String> choices = new ArrayList<>();
        // The choices arrive from the server, so the spinner is opened again on each try until its
        // dialog lists at least one item.
        waitFor(() -> {
            choices.clear();
            spinner.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            for (int i = 0; i < dialog.getListView().getCount(); i++) {
                choices.add((String) dialog.getListView().getItemAtPosition(i));
            }
            dialog.dismiss();
            return !choices.isEmpty();
        });
        assertTrue(choices.contains("Late twice this week"));
        assertFalse(choices.contains("Reads aloud with confidence"));
        // The pick is made by the position of the title among the listed choices.
        pick(spinner, choices.indexOf("Late twice this week"));
        choose.findViewById(R.id.btnSave).performClick();
        waitFor(choose::isFinishing);
        assertEquals("The notification has been sent", ShadowToast.getTextOfLatestToast());
    }

    /** The screen that the app started last. */
    private static Intent started() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next screen, and a missing screen fails the test here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A second later, so that the next tap on the home grid is no double tap. */
    private static Activity later(Activity main) {
        // idleFor moves the main looper's clock forward by one second and runs any tasks delayed
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Scrolls a list down to its end, as a finger does, which asks for the next page. */
    private static void scrollDown(RecyclerView list) {
        // Laying out first gives the list a size, and 100000 pixels scrolls past the end of any
        // list in these tests.
        layout(list);
        list.scrollBy(0, 100000);
        idle();
    }

    /** The first laid-out row of a list that passes the test, or null. */
    private static View row(RecyclerView list, Predicate<View> test) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only the positions it lays out, so each position is scrolled to
            // and laid out before its view holder is read.
            list.scrollToPosition(i);
            layout(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (test.test(row)) {
                return row;
            }
        }
        // Null when no row passes; the text overload below turns that into a failed assertion that
        // names the text.
        return null;
    }

    private static View row(RecyclerView list, String text) {
        // The text must equal a whole TextView's text; a substring does not match.
        View row = row(list, view -> shows(view, text));
        assertNotNull(text, row);
        return row;
    }

    /** The texts that the rows of a list show, each row laid out in turn. */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // The predicate always returns false, so every position is visited and its texts are added
        // on the way.
        row(list, view -> {
            texts(view, texts);
            return false;
        });
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        // EditText and Button extend TextView, so their texts are collected too.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses depth-first into the children of every ViewGroup; for any other view the loop
        // runs zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static boolean shows(View row, String text) {
        List<String> texts = new ArrayList<>();
        texts(row, texts);
        return texts.contains(text);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view of a platform or AppCompat alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers yes to the confirmation and waits for the server's answer. */
    private static void confirm(String answer) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the latest toast is read, so a toast with the same text shown earlier also ends the
        // wait; callers reset or count toasts where that matters.
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks an item of a JRSpinner's list. */
    private static void pick(JRSpinner spinner, int position) {
        // The click opens the spinner's list as an AlertDialog; the item click passes null as the
        // view, with the position doubling as the id.
        spinner.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        // idle runs the selection handler before the caller saves.
        idle();
    }

    /** A tap on a button that the user's permissions do not allow shows the permission message, and nothing opens. */
    private static void refused(View button) {
        // Exactly one new toast must come from the tap, and it must be the permission text.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission), ShadowToast.getTextOfLatestToast());
        // A null next started activity means the tap opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any dialog that exists must be closed, so no confirmation is waiting.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    private static AllReport report(String title) throws IOException {
        // Scans the server's report list for an exact title match and returns null when none
        // matches, so assertNull can check a delete.
        for (AllReport report : api().GetReportByNotify(school()).execute().body().getItems()) {
            if (report.getTitle_Report().equals(title)) {
                return report;
            }
        }
        return null;
    }

    private static AllNotification notification(String title) throws IOException {
        // Same lookup over the notification list, matched by exact title.
        for (AllNotification notification : api().GetNotificationByNotify(school()).execute().body().getItems()) {
            if (notification.getTitle_Notification().equals(title)) {
                return notification;
            }
        }
        return null;
    }

    private static AllAdmin note(String title) throws IOException {
        // Same lookup over the admin notes, matched by exact title.
        for (AllAdmin note : api().GetAdminByNotify(school()).execute().body().getItems()) {
            if (note.getTitle_Adminnote().equals(title)) {
                return note;
            }
        }
        return null;
    }

    /**
     * Each form, opened directly with the extras it reads, gets an HTTP error on save, shows the
     * network message, closes its waiting dialog and stays open.
     */
    @Test
    public void aSaveThatTheServerAnswersWithAnHttpErrorShowsTheNetworkErrorAndKeepsTheForm() {
        MainActivity main = openHome("admin", "admin123");
        // The requests are failed before the forms open, so the first save already gets the error.
        failRequests("report/post");
        failRequests("report/put");
        failRequests("adminnote/put");
        failRequests("suggestion/put");
        failedSave(new Intent(main, AddReportActivity.class).putExtra("ID_Student", 1L), R.id.Input_Title_Report, R.id.btnSave);
        failedSave(new Intent(main, EditReportActivity.class).putExtra("ID_Report", 1L), R.id.Input_Title_Report, R.id.btnSave);
        // The note's edit form is given a Type_Adminnote as well as its id.
        failedSave(new Intent(main, EditAdminActivity.class).putExtra("ID_Adminnote", 1L).putExtra("Type_Adminnote", 1),
                R.id.Input_Title_Adminnote, R.id.btnEdit);
        failedSave(new Intent(main, EditSuggestionsActivity.class).putExtra("ID_Suggestion", 1L), R.id.Input_Edit_Title_Suggestion, R.id.btnSave);
    }

    /**
     * Without an active network a pull must not leave the refresh spinner turning.
     */
    @Test
    public void aPullWithoutANetworkStopsTheNotificationsSpinner() throws ReflectiveOperationException {
        NotificationActivity notifications = start(tapTile(openHome("admin", "admin123"), 6));
        SwipeRefreshLayout swipe = notifications.findViewById(R.id.swipe_refresh_notification);
        // The first load has to finish first; otherwise the spinner could still be turning from
        // that load.
        waitFor(() -> !swipe.isRefreshing());
        ConnectivityManager network = (ConnectivityManager) notifications.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info reports the device as offline to ConnectivityManager.
        shadowOf(network).setActiveNetworkInfo(null);
        ListJobTest.pull(swipe);
        // The check runs right after the pull, so the spinner must stop without waiting for a
        // reply.
        assertFalse(swipe.isRefreshing());
    }

    /** Fills the title of a form and saves: the network error shows, the dialog closes and the form stays. */
    private static void failedSave(Intent intent, int title, int save) {
        // Each form gets a unique title, so that the title check passes and the request is sent.
        Activity form = start(intent);
        ((EditText) form.findViewById(title)).setText("Title " + System.nanoTime());
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(save).performClick();
        // Waiting for any new toast, then reading its text, checks that the first reply is the
        // network error.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("حدث خطأ بالشبكة", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }
}
