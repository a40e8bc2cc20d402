/*
 * Drives the mark and absence screens under Robolectric against the server. It covers the lists
 * reached from home tiles 0 and 2, the pickers that lead to a new sheet, the per-student add and
 * edit screens with their footer save row, activating, deleting, paging, failed requests, and a
 * teacher's refusals. addSheet seeds sheets through the app's own api() calls, and results are
 * read back through the same calls rather than from the screens. Sheets have no title, so rows are
 * found by position, and the adapter's item ids serve as sheet ids. yes confirms a dialog and
 * idles; save taps the footer and waits for the screen to finish.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.activities.AbsenceActivity;
import info.welsavel.school.admin.turkish.activities.AddAbsenceActivity;
import info.welsavel.school.admin.turkish.activities.AddMarkActivity;
import info.welsavel.school.admin.turkish.activities.DisplayAbsenceActivity;
import info.welsavel.school.admin.turkish.activities.EditAbsenceActivity;
import info.welsavel.school.admin.turkish.activities.EditMarkActivity;
import info.welsavel.school.admin.turkish.activities.MarkActivity;
import info.welsavel.school.admin.turkish.activities.SelectMarkActivity;
import info.welsavel.school.admin.turkish.model.AllEditAbsence;
import info.welsavel.school.admin.turkish.model.AllEditMark;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marks and absences (issue 7): each job from the home grid against the school server's replacement. */
public class MarkAndAbsenceTest extends AppTestBase {

    /**
     * Three sheets are seeded in the order kept, second, first, so first is the newest. The
     * adapter's item id at position 0 must be that sheet's id.
     */
    @Test
    public void markSheetsDeletedInTurnTakeTheirOwnRows() throws IOException {
        long kept = addSheet("Mark", 1), second = addSheet("Mark", 1), first = addSheet("Mark", 1);
        MarkActivity list = start(tapTile(openHome("admin", "admin123"), 0));
        RecyclerView rows = loaded(list, R.id.recycler_mark);
        assertEquals(first, rows.getAdapter().getItemId(0));
        // The top row's confirmation is kept aside before row 1's delete opens a second dialog.
        // Both deletes are therefore pending before either is confirmed.
        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        Dialog confirmFirst = ShadowDialog.getLatestDialog();
        row(rows, 1).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) confirmFirst).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the first delete's reply is in, the second sheet moves up to position 0.
        waitFor(() -> rows.getAdapter().getItemId(0) == second);
        // Confirms the second dialog, the one opened from row 1, which held the second sheet.
        // Afterwards kept must be on top.
        yes();
        waitFor(() -> rows.getAdapter().getItemId(0) != second);
        assertEquals(kept, rows.getAdapter().getItemId(0));
    }

    @Test
    public void sheetsTheServerFailsToSaveOrLoadStayOpen() throws IOException {
        openHome("admin", "admin123");
        // The returned home screen is unused here. Each failedSave gets a freshly seeded sheet and
        // the server path its save posts to.
        Intent marks = new Intent(RuntimeEnvironment.getApplication(), EditMarkActivity.class).putExtra("ID_Mark", addSheet("Mark", 1));
        failedSave(start(marks), R.id.recycler_edit_mark, "mark/put");
        Intent absences = new Intent(RuntimeEnvironment.getApplication(), EditAbsenceActivity.class).putExtra("ID_Absence", addSheet("Absence", 1));
        failedSave(start(absences), R.id.recycler_edit_absence, "absence/put");
        // The same class 2, section 1, material 4 and date that addSheet uses, so that students
        // load.
        failedSave(start(new Intent(RuntimeEnvironment.getApplication(), AddAbsenceActivity.class).putExtra("ID_Class", 2)
                .putExtra("ID_Section", 1).putExtra("ID_Material", 4).putExtra("Date_Absence", "2025-11-03")), R.id.recycler_absence, "absence/post/student");

        // the students fail to load now as well, so the list has only its footer, whose save does nothing
        RecyclerView empty = start(absences).findViewById(R.id.recycler_edit_absence);
        // Waits until the latest dialog, the loading one, has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no students loaded, position 0 holds only the footer.
        row(empty, 0).findViewById(R.id.btnSave).performClick();
        idle();
        // The footer's save opens no dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Saves a loaded sheet while the server answers its path with an HTTP error. */
    private static void failedSave(Activity screen, int list, String path) {
        RecyclerView rows = screen.findViewById(list);
        // More than one row means at least one student plus the footer.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // Requests are failed only after loading, so only the save meets the HTTP error.
        failRequests(path);
        // Clears the toast record, so the wait below can only be satisfied by this save's toast.
        ShadowToast.reset();
        // The last row is the footer that holds the save button.
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.btnSave).performClick();
        yes();
        // Waits for the toast with exactly this text. The progress dialog must be closed and the
        // screen must stay open.
        waitFor(() -> "حدث خطأ بالشبكة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void markListPagesAndRefreshes() throws IOException {
        // Seeds until page 2 of the list is not empty, that is, until there are more than 10
        // sheets.
        while (api().GetAllMarkForAdminAndTeacher(2, school()).execute().body().getItems().isEmpty()) {
            addSheet("Mark", 1);
        }
        MarkActivity list = start(tapTile(openHome("admin", "admin123"), 0));
        // These are this class's own pagesAndRefreshes, not ListJobTest's.
        pagesAndRefreshes(list, R.id.recycler_mark);
    }

    @Test
    public void absenceListPagesAndRefreshes() throws IOException {
        while (api().GetAllAbsenceForAdminAndTeacher(2, school()).execute().body().getItems().isEmpty()) {
            addSheet("Absence", 1);
        }
        // Absences are reached from home tile 2.
        DisplayAbsenceActivity list = start(tapTile(openHome("admin", "admin123"), 2));
        pagesAndRefreshes(list, R.id.recycler_display_absence);
    }

    @Test
    public void teacherSeesOwnSheetsAndMayNotActivateOrDelete() {
        MainActivity main = openHome("teacher", "teacher123");
        MarkActivity marks = start(tapTile(main, 0));
        RecyclerView rows = loaded(marks, R.id.recycler_mark);
        // Starts at -1 and ends as the last row whose activate button is visible. If no row
        // qualifies, row(rows, -1) below finds no holder and the test fails.
        int inactive = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Every row must show the same teacher label.
            assertEquals("الاستاذ: Ayse Yilmaz", text(row(rows, i), R.id.Name_User_Mark));
            inactive = row(rows, i).findViewById(R.id.btnActive).getVisibility() == View.VISIBLE ? i : inactive;
        }
        refused(row(rows, inactive).findViewById(R.id.btnActive));
        refused(row(rows, 0).findViewById(R.id.btnDelete));

        DisplayAbsenceActivity absences = start(tapTile(main, 2));
        RecyclerView sheets = loaded(absences, R.id.recycler_display_absence);
        assertEquals("الاستاذ: Ayse Yilmaz", text(row(sheets, 0), R.id.Name_User_Absence));
        refused(row(sheets, 0).findViewById(R.id.btnDelete));
    }

    @Test
    public void newMarkSheetForAClassWithExamTerms() throws IOException {
        // The controller is kept so that the list can be restarted once the new sheet is saved.
        ActivityController<MarkActivity> list = Robolectric.buildActivity(MarkActivity.class,
                tapTile(openHome("admin", "admin123"), 0)).setup().visible();
        list.get().findViewById(R.id.btnAddMark).performClick();
        SelectMarkActivity select = start(shadowOf(list.get()).getNextStartedActivity());
        // Pauses and stops the list, the way Android does while another screen covers it.
        list.pause().stop();
        // pick matches the text each item shows, not a position.
        pick(select, R.id.Input_Class, "Grade 11");
        pick(select, R.id.Input_Section, "A");
        pick(select, R.id.Input_Material, "Science");
        // The month picker's items are returned. The eighth of them, index 7, must be the course
        // final exam.
        List<String> months = pick(select, R.id.Input_Month, select.getString(R.string.half_course_exam));
        assertEquals(select.getString(R.string.course_final_exam), months.get(7));
        select.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // Picking the half-course exam sends ID_Month 4 to the next screen.
        assertEquals(4, next.getIntExtra("ID_Month", 0));

        AddMarkActivity add = start(next);
        RecyclerView students = add.findViewById(R.id.recycler_add_mark);
        // Four rows: three students plus the footer.
        waitFor(() -> students.getAdapter().getItemCount() == 4);
        String[] names = {"Naz Yildiz", "Deniz Polat", "Arda Erdem"};
        // Mark values are sent as text, and 74.5 checks that a decimal is stored as typed.
        String[] typed = {"91", "74.5", "60"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(students, i), R.id.FullName_Student));
            ((EditText) row(students, i).findViewById(R.id.Input_Value_Mark)).setText(typed[i]);
        }
        save(add, students);

        // Restarts and resumes the list; the new sheet is then expected on top.
        list.restart().resume();
        RecyclerView rows = loaded(list.get(), R.id.recycler_mark);
        assertEquals("درجات " + select.getString(R.string.half_course_exam), text(row(rows, 0), R.id.Month_mark));
        assertEquals("Grade 11 / A", text(row(rows, 0), R.id.Class_And_Section_Mark));
        assertEquals("Science", text(row(rows, 0), R.id.Material_Mark));
        List<String> stored = new ArrayList<>();
        // Reads the stored marks through the api for the id of row 0. They must come back as the
        // typed strings, in student order.
        for (AllEditMark mark : marks(rows.getAdapter().getItemId(0))) {
            stored.add(mark.getValue_Group_Mark());
        }
        assertArrayEquals(typed, stored.toArray());
    }

    @Test
    public void editedMarkIsKept() throws IOException {
        MarkActivity list = start(tapTile(openHome("admin", "admin123"), 0));
        RecyclerView rows = loaded(list, R.id.recycler_mark);
        row(rows, 0).findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // Reads the stored marks before the edit, to compare with afterwards.
        List<AllEditMark> stored = marks(rows.getAdapter().getItemId(0));
        EditMarkActivity screen = start(edit);
        RecyclerView students = screen.findViewById(R.id.recycler_edit_mark);
        // One row per stored mark plus the footer.
        waitFor(() -> students.getAdapter().getItemCount() == stored.size() + 1);
        assertEquals(stored.get(0).getValue_Group_Mark(), text(row(students, 0), R.id.Input_Value_Mark));
        // Picks a value that differs from the stored one: 66 if the stored value is 55, otherwise
        // 55.
        String changed = "55".equals(stored.get(0).getValue_Group_Mark()) ? "66" : "55";
        ((EditText) row(students, 0).findViewById(R.id.Input_Value_Mark)).setText(changed);
        save(screen, students);

        // Starting the same intent again reloads the sheet from the server.
        EditMarkActivity again = start(edit);
        RecyclerView reloaded = again.findViewById(R.id.recycler_edit_mark);
        waitFor(() -> reloaded.getAdapter().getItemCount() == stored.size() + 1);
        assertEquals(changed, text(row(reloaded, 0), R.id.Input_Value_Mark));
        // The second student's mark must be unchanged.
        assertEquals(stored.get(1).getValue_Group_Mark(), text(row(reloaded, 1), R.id.Input_Value_Mark));
    }

    @Test
    public void activateThenDeleteMarkSheet() throws IOException {
        // An inactive sheet is seeded; as the newest, it must sit on top.
        long id = addSheet("Mark", 0);
        MarkActivity list = start(tapTile(openHome("admin", "admin123"), 0));
        RecyclerView rows = loaded(list, R.id.recycler_mark);
        assertEquals(id, rows.getAdapter().getItemId(0));
        row(rows, 0).findViewById(R.id.btnActive).performClick();
        yes();
        waitFor(() -> row(rows, 0).findViewById(R.id.btnActive).getVisibility() == View.GONE);
        // The first item of page 1, the same sheet, must now be active on the server.
        assertEquals(1, api().GetAllMarkForAdminAndTeacher(1, school()).execute().body().getItems().get(0).getActive_Mark());

        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        yes();
        waitFor(() -> rows.getAdapter().getItemId(0) != id);
        // After the delete, the server's student lookup for the sheet answers success 0.
        assertEquals(0, api().GetAllStudentForEditMark(sheet("Mark", id)).execute().body().getSuccess());
    }

    @Test
    public void newAbsenceSheetNeedsEveryPick() throws IOException {
        ActivityController<DisplayAbsenceActivity> list = Robolectric.buildActivity(DisplayAbsenceActivity.class,
                tapTile(openHome("admin", "admin123"), 2)).setup().visible();
        list.get().findViewById(R.id.btnAddAbsence).performClick();
        AbsenceActivity select = start(shadowOf(list.get()).getNextStartedActivity());
        list.pause().stop();
        // Next with nothing picked flags class, section and material but not the date, and starts
        // nothing.
        select.findViewById(R.id.btnNext).performClick();
        for (int field : new int[] {R.id.Input_Class, R.id.Input_Section, R.id.Input_Material}) {
            assertNotNull(((TextView) select.findViewById(field)).getError());
        }
        assertNull(((TextView) select.findViewById(R.id.Input_Date)).getError());
        assertNull(shadowOf(select).getNextStartedActivity());
        pick(select, R.id.Input_Class, "Grade 5");
        pick(select, R.id.Input_Section, "A");
        pick(select, R.id.Input_Material, "Turkish");
        select.findViewById(R.id.btnNext).performClick();

        AddAbsenceActivity add = start(shadowOf(select).getNextStartedActivity());
        RecyclerView students = add.findViewById(R.id.recycler_absence);
        // Six rows: five students plus the footer.
        waitFor(() -> students.getAdapter().getItemCount() == 6);
        // One radio for each of the five students. The footer is not tapped.
        int[] chosen = {R.id.radioPresence, R.id.radioAbsent, R.id.radio_Sick_leave, R.id.radioAbsent, R.id.radioPresence};
        for (int i = 0; i < chosen.length; i++) {
            row(students, i).findViewById(chosen[i]).performClick();
        }
        save(add, students);

        list.restart().resume();
        RecyclerView rows = loaded(list.get(), R.id.recycler_display_absence);
        assertEquals("Grade 5 / A", text(row(rows, 0), R.id.Class_And_Section_Absence));
        assertEquals("Turkish", text(row(rows, 0), R.id.Material_Absence));
        List<AllEditAbsence> stored = absences(rows.getAdapter().getItemId(0));
        assertEquals("Ali Demir", stored.get(0).getFullname_Student());
        int[] values = new int[stored.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = stored.get(i).getValue_Group_Absence();
        }
        // The stored values follow the radios: presence is 1, absent is 2 and sick leave is 3, so
        // the five picks give 1, 2, 3, 2, 1.
        assertArrayEquals(new int[] {1, 2, 3, 2, 1}, values);
    }

    @Test
    public void editedAbsenceIsKept() throws IOException {
        DisplayAbsenceActivity list = start(tapTile(openHome("admin", "admin123"), 2));
        RecyclerView rows = loaded(list, R.id.recycler_display_absence);
        row(rows, 0).findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        List<AllEditAbsence> stored = absences(rows.getAdapter().getItemId(0));
        // Radios are indexed by stored value. Index 0 is only a placeholder, since values start at
        // 1.
        int[] radios = {0, R.id.radioPresence, R.id.radioAbsent, R.id.radio_Sick_leave};
        EditAbsenceActivity screen = start(edit);
        RecyclerView students = screen.findViewById(R.id.recycler_edit_absence);
        waitFor(() -> students.getAdapter().getItemCount() == stored.size() + 1);
        assertTrue(((RadioButton) row(students, 0).findViewById(radios[stored.get(0).getValue_Group_Absence()])).isChecked());
        // Switches the value to something different: a stored 3 becomes 2, and anything else
        // becomes 3.
        int changed = stored.get(0).getValue_Group_Absence() == 3 ? 2 : 3;
        row(students, 0).findViewById(radios[changed]).performClick();
        save(screen, students);

        // The same intent reloads the sheet. The changed radio and the untouched second student
        // must both show.
        EditAbsenceActivity again = start(edit);
        RecyclerView reloaded = again.findViewById(R.id.recycler_edit_absence);
        waitFor(() -> reloaded.getAdapter().getItemCount() == stored.size() + 1);
        assertTrue(((RadioButton) row(reloaded, 0).findViewById(radios[changed])).isChecked());
        assertTrue(((RadioButton) row(reloaded, 1).findViewById(radios[stored.get(1).getValue_Group_Absence()])).isChecked());
    }

    @Test
    public void deleteAbsenceSheet() throws IOException {
        long id = addSheet("Absence", 1);
        DisplayAbsenceActivity list = start(tapTile(openHome("admin", "admin123"), 2));
        RecyclerView rows = loaded(list, R.id.recycler_display_absence);
        assertEquals(id, rows.getAdapter().getItemId(0));
        row(rows, 0).findViewById(R.id.btnDelete).performClick();
        yes();
        waitFor(() -> rows.getAdapter().getItemId(0) != id);
        // As with marks, the lookup of a deleted sheet answers success 0.
        assertEquals(0, api().GetAllStudentForEditAbsence(sheet("Absence", id)).execute().body().getSuccess());
    }

    /** Scrolls a list of 10 to its end, which loads page 2, then refreshes it as a pull down does, which reloads page 1 alone. */
    private static void pagesAndRefreshes(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolls far past the end once the list is laid out, which makes it ask for page 2.
        laidOut(rows).scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() > 10);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    /** Taps a button that needs a permission the user lacks: the permission message, and no confirmation. */
    private static void refused(View button) {
        // The latest dialog is kept so that assertSame can prove the tap opened no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        idle();
        // Exactly one toast must show, and it must carry the permission text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(button.getContext().getString(R.string.permission), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Taps a picker, waits for its items and picks one; answers the items it showed. */
    private static List<String> pick(Activity screen, int field, String item) {
        List<String> items = new ArrayList<>();
        // Each attempt taps the field, reads every item, clicks the match if there is one,
        // dismisses the dialog, and succeeds once the field shows the item. Attempts before the
        // server's items arrive simply retry.
        waitFor(() -> {
            screen.findViewById(field).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListAdapter adapter = dialog.getListView().getAdapter();
            // Cleared on each attempt, so the returned list is the one from the last, successful
            // attempt.
            items.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add(adapter.getItem(i).toString());
            }
            if (items.contains(item)) {
                dialog.getListView().performItemClick(null, items.indexOf(item), 0);
            }
            dialog.dismiss();
            return item.contentEquals(((TextView) screen.findViewById(field)).getText());
        });
        return items;
    }

    /** Taps the footer's save of a sheet, confirms, and waits for the screen to close. */
    private static void save(Activity screen, RecyclerView rows) {
        row(rows, rows.getAdapter().getItemCount() - 1).findViewById(R.id.btnSave).performClick();
        yes();
        waitFor(screen::isFinishing);
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static RecyclerView loaded(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static RecyclerView laidOut(RecyclerView rows) {
        layout(rows);
        return rows;
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolls, then lays out again so that a holder exists at the position. A position the
        // list lacks gives no holder, and the call fails.
        laidOut(rows).scrollToPosition(position);
        return laidOut(rows).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject sheet(String table, long id) {
        JsonObject body = new JsonObject();
        // Gives ID_Mark or ID_Absence, the key each lookup expects.
        body.addProperty("ID_" + table, id);
        return body;
    }

    private static List<AllEditMark> marks(long sheet) throws IOException {
        return api().GetAllStudentForEditMark(sheet("Mark", sheet)).execute().body().getItems();
    }

    private static List<AllEditAbsence> absences(long sheet) throws IOException {
        return api().GetAllStudentForEditAbsence(sheet("Absence", sheet)).execute().body().getItems();
    }

    /** Saves a sheet for class Grade 6 / A straight on the server, as the add screens send it (active 0 or 1 for marks); answers its id. */
    private static long addSheet(String table, int active) throws IOException {
        // Builds on school()'s object and adds class 2, section 1 and material 4, which the
        // add-absence test in failed saves also uses.
        JsonObject header = school();
        header.addProperty("ID_Class", 2);
        header.addProperty("ID_Section", 1);
        header.addProperty("ID_Material", 4);
        header.addProperty("Date_" + table, "2025-11-03");
        header.addProperty("ID_User", 1);
        if (table.equals("Mark")) {
            // Month and active apply only to mark sheets.
            header.addProperty("ID_Month", 11);
            header.addProperty("Active_Mark", active);
        }
        JsonArray students = new JsonArray();
        // Adds three students, ids 9 to 11, each with the same value.
        for (int student = 9; student <= 11; student++) {
            JsonObject value = new JsonObject();
            value.addProperty("ID_Student", student);
            if (table.equals("Mark")) {
                value.addProperty("Value_Group_Mark", "80");
            } else {
                value.addProperty("Value_Group_Absence", 1);
            }
            students.add(value);
        }
        JsonObject body = new JsonObject();
        // The header goes under "items" and the students under "item".
        body.add("items", header);
        body.add("item", students);
        if (table.equals("Mark")) {
            assertEquals(1, api().Add_Mark_For_All_Student(body).execute().body().getSuccess());
            // The new id is taken as the first item of page 1, the newest sheet.
            return api().GetAllMarkForAdminAndTeacher(1, school()).execute().body().getItems().get(0).getID_Mark();
        }
        assertEquals(1, api().Absence_Add_For_All_Student(body).execute().body().getSuccess());
        return api().GetAllAbsenceForAdminAndTeacher(1, school()).execute().body().getItems().get(0).getID_Absence();
    }

    @Test
    public void aFailedNextPageOfMarksIsAskedForAgain() throws IOException {
        // Seeds until a second page exists, so that there is a next page to fail.
        while (api().GetAllMarkForAdminAndTeacher(2, school()).execute().body().getItems().isEmpty()) {
            addSheet("Mark", 1);
        }
        MarkActivity list = start(tapTile(openHome("admin", "admin123"), 0));
        // Failing "mark/get" after page 1 has loaded makes page 2 fail. Reaching the end again
        // must ask for it once more.
        ListJobTest.failedPageAskedAgain(list.findViewById(R.id.recycler_mark), list.findViewById(R.id.swipe_refresh_mark), "mark/get");
    }

    @Test
    public void theDialogLoadingTheStudentsOfASheetClosesOnAnHttpErrorOrWithTheScreen() {
        MainActivity main = openHome("admin", "admin123");
        for (Class<? extends Activity> screen : Arrays.asList(AddAbsenceActivity.class, AddMarkActivity.class, EditMarkActivity.class)) {
            // Only create is run. The loading dialog must show at once and close when the screen
            // is destroyed.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            controller.destroy();
            assertFalse(loading.isShowing());
        }
        // With requests to this path failing, opening the add-absence screen must show that toast
        // and close its loading dialog.
        failRequests("absence/post");
        start(new Intent(main, AddAbsenceActivity.class));
        waitFor(() -> "حدث خطأ بالشبكة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
