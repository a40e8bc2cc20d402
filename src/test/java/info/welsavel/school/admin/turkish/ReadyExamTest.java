/*
 * Drives the ready-exam screens end to end against the server through the helpers inherited from
 * ListJobTest: it opens the list from the home screen's tile 4, works the add and edit forms, and
 * checks each result both in the list rows and in the server's stored row. Exams are seeded
 * straight through the API with addExam, so most tests start from known rows and then act only
 * through the UI. PDFs are written to external storage by pdf and chosen in the real picker by
 * pickPdf, and stored files are fetched back and compared byte for byte. Rows are looked up by
 * title, so each test builds its titles with unique.
 */
package info.welsavel.school.admin.turkish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import info.welsavel.school.admin.turkish.activities.AddReadyExamActivity;
import info.welsavel.school.admin.turkish.activities.EditReadyExamActivity;
import info.welsavel.school.admin.turkish.activities.ReadyExamActivity;
import info.welsavel.school.admin.turkish.helper.AppConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Ready exams: the list, adding with two picked PDFs, editing with and without new ones, activating, deleting, opening the PDFs. */
public class ReadyExamTest extends ListJobTest {

    @Test
    public void examsDeletedInTurnTakeTheirOwnRows() {
        // Three inactive exams without files are seeded, and all three titles go to the helper,
        // which deletes two of them in turn.
        String kept = unique("Exam kept"), second = unique("Exam second"), first = unique("Exam first");
        for (String title : new String[] {kept, second, first}) {
            addExam(title, 1, false);
        }
        ActivityController<ReadyExamActivity> exams = open(tapTile(openHome("admin", "admin123"), 4));
        deleteTwoInTurn(exams.get().findViewById(R.id.recycler_exam), R.id.Title_Ready_Exam, kept, second, first);
    }

    @Test
    public void aQuestionFileThatIsAPictureOpensAsAPicture() throws Exception {
        String title = unique("Exam with a picture");
        addExam(title, 1, true);
        JsonObject information = new JsonObject();
        // The new exam's server ID is the only field sent in the edit below, so the edit changes
        // nothing but the stored question file.
        information.add("ID_Ready_Exam", serverRow("readyexam/get", "Title_Ready_Exam", title).get("ID_Ready_Exam"));
        // The question part is a one-byte PNG and the answer part is null, so the list's question
        // button must open an image type instead of a PDF.
        api().Exam_Edit(RequestBody.create(information.toString(), MultipartBody.FORM),
                MultipartBody.Part.createFormData("file_Quastion", "question.png",
                        RequestBody.create(new byte[] {1}, MediaType.parse("image/png"))), null).execute();
        ActivityController<ReadyExamActivity> exams = open(tapTile(openHome("admin", "admin123"), 4));
        row(exams.get().findViewById(R.id.recycler_exam), R.id.Title_Ready_Exam, title).findViewById(R.id.btn_view_Quastion).performClick();
        assertEquals("image/png", chosen(exams.get()).getType());
    }

    @Test
    public void adminAddsExamWithPickedPdfsThenOpensThem() throws Exception {
        ActivityController<ReadyExamActivity> exams = open(tapTile(openHome("admin", "admin123"), 4));
        exams.get().findViewById(R.id.btnAddExam).performClick();
        Intent addIntent = shadowOf(exams.get()).getNextStartedActivity();
        assertEquals(AddReadyExamActivity.class.getName(), addIntent.getComponent().getClassName());
        Activity add = open(addIntent).get();

        // Saving the empty form must be refused: all four inputs get an error, both file error
        // texts show, and the activity keeps running.
        add.findViewById(R.id.btnSave).performClick();
        idle();
        for (int field : new int[] {R.id.Input_Title_Ready_Exam, R.id.Input_Class, R.id.Input_Section, R.id.Input_Material}) {
            assertNotNull(((EditText) add.findViewById(field)).getError());
        }
        assertEquals(View.VISIBLE, add.findViewById(R.id.Text_Error_Quastion).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.Text_Error_Answer).getVisibility());
        assertFalse(add.isFinishing());

        String title = unique("Exam with PDFs");
        ((EditText) add.findViewById(R.id.Input_Title_Ready_Exam)).setText(title);
        // Picked positions are zero-based while the stored IDs are one higher: class 2 gives
        // ID_Class 3, section 0 gives 1 and material 3 gives 4, as the asserts below check.
        pick(add.findViewById(R.id.Input_Class), 2);
        pick(add.findViewById(R.id.Input_Section), 0);
        pick(add.findViewById(R.id.Input_Material), 3);
        File question = pdf(title + " question");
        File answer = pdf(title + " answer");
        pickPdf(add, R.id.Input_Quastion_Ready_Exam, question);
        pickPdf(add, R.id.Input_Answer_Ready_Exam, answer);
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);

        JsonObject kept = serverRow("readyexam/get", "Title_Ready_Exam", title);
        assertEquals(3, kept.get("ID_Class").getAsInt());
        assertEquals(1, kept.get("ID_Section").getAsInt());
        assertEquals(4, kept.get("ID_Material").getAsInt());
        // The form sets no activity flag, yet the saved exam is expected to be stored active.
        assertEquals(1, kept.get("Active_Ready_Exam").getAsInt());
        // Each stored file's address is the configured base URL plus the file name the server
        // kept, and the bytes fetched from it must equal the local PDF's.
        String questionAddress = AppConfig.URL_FILE_READY_EXAM_QUASTION + kept.get("Quastion_Ready_Exam").getAsString();
        String answerAddress = AppConfig.URL_FILE_READY_EXAM_ANSWER + kept.get("Answer_Ready_Exam").getAsString();
        assertArrayEquals(Files.readAllBytes(question.toPath()), fetch(questionAddress));
        assertArrayEquals(Files.readAllBytes(answer.toPath()), fetch(answerAddress));

        comeBack(exams);
        View row = row(exams.get().findViewById(R.id.recycler_exam), R.id.Title_Ready_Exam, title);
        row.findViewById(R.id.btn_view_Quastion).performClick();
        // The viewer intent carries that same address as its data, with type application/pdf.
        Intent view = chosen(exams.get());
        assertEquals(questionAddress, view.getDataString());
        assertEquals("application/pdf", view.getType());
        row.findViewById(R.id.btn_view_Answer).performClick();
        assertEquals(answerAddress, chosen(exams.get()).getDataString());
    }

    @Test
    public void adminEditsExamWithoutThenWithNewPdfThenActivatesAndDeletesIt() throws Exception {
        String title = unique("Exam to edit");
        addExam(title, 0, true);
        JsonObject before = serverRow("readyexam/get", "Title_Ready_Exam", title);

        ActivityController<ReadyExamActivity> exams = open(tapTile(openHome("admin", "admin123"), 4));
        RecyclerView list = exams.get().findViewById(R.id.recycler_exam);
        row(list, R.id.Title_Ready_Exam, title).findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(exams.get()).getNextStartedActivity();
        assertEquals(EditReadyExamActivity.class.getName(), editIntent.getComponent().getClassName());
        Activity edit = open(editIntent).get();
        ((EditText) edit.findViewById(R.id.Input_Title_Ready_Exam)).setText(title + " renamed");
        // The first save picks no new files, so the stored question and answer names must come
        // through the rename unchanged.
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        JsonObject renamed = serverRow("readyexam/get", "Title_Ready_Exam", title + " renamed");
        assertEquals(before.get("Quastion_Ready_Exam"), renamed.get("Quastion_Ready_Exam"));
        assertEquals(before.get("Answer_Ready_Exam"), renamed.get("Answer_Ready_Exam"));

        comeBack(exams);
        row(list, R.id.Title_Ready_Exam, title + " renamed").findViewById(R.id.btnEdit).performClick();
        edit = open(shadowOf(exams.get()).getNextStartedActivity()).get();
        ((EditText) edit.findViewById(R.id.Input_Title_Ready_Exam)).setText(title);
        File question = pdf(title + " new question");
        // Only the question is replaced: its new bytes must be served while the answer name stays
        // as it was before.
        pickPdf(edit, R.id.Input_Quastion_Ready_Exam, question);
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);
        JsonObject replaced = serverRow("readyexam/get", "Title_Ready_Exam", title);
        assertArrayEquals(Files.readAllBytes(question.toPath()),
                fetch(AppConfig.URL_FILE_READY_EXAM_QUASTION + replaced.get("Quastion_Ready_Exam").getAsString()));
        assertEquals(before.get("Answer_Ready_Exam"), replaced.get("Answer_Ready_Exam"));

        comeBack(exams);
        row(list, R.id.Title_Ready_Exam, title).findViewById(R.id.btnActive).performClick();
        confirm();
        // Activating is confirmed in a dialog and then hides the row's activate button; the wait
        // ends only once it is GONE.
        waitFor(() -> row(list, R.id.Title_Ready_Exam, title).findViewById(R.id.btnActive).getVisibility() == View.GONE);
        assertEquals(1, serverRow("readyexam/get", "Title_Ready_Exam", title).get("Active_Ready_Exam").getAsInt());
        // The count is read before deleting so the wait can look for exactly one row fewer.
        int count = list.getAdapter().getItemCount();
        row(list, R.id.Title_Ready_Exam, title).findViewById(R.id.btnDelete).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertNull(serverRow("readyexam/get", "Title_Ready_Exam", title));
    }

    @Test
    public void examListPagesAndRefreshes() throws Exception {
        // Eleven fresh active exams are added first so the server holds rows for the paging helper
        // to work through.
        for (int i = 0; i < 11; i++) {
            addExam(unique("Page filler"), 1, false);
        }
        Activity exams = start(tapTile(openHome("admin", "admin123"), 4));
        // The lambda lets the helper add a new exam by title while it checks that a refresh shows
        // it.
        pagesAndRefreshes(exams, R.id.recycler_exam, R.id.swipe_refresh_exam, R.id.Title_Ready_Exam, title -> addExam(title, 1, false));
    }

    @Test
    public void teacherSeesOwnExamsAndIsRefusedActivateAndDelete() throws Exception {
        Activity exams = start(tapTile(openHome("teacher", "teacher123"), 4));
        RecyclerView list = exams.findViewById(R.id.recycler_exam);
        // The teacher's list is expected to show one seeded exam and not another.
        assertNull(row(list, R.id.Title_Ready_Exam, "Mathematics midterm practice"));
        View row = row(list, R.id.Title_Ready_Exam, "Science quiz 1");
        String refused = exams.getString(R.string.permission);
        row.findViewById(R.id.btnActive).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Without clearing, the latest toast would still be the one from the activate tap, so the
        // delete check could pass without a toast of its own.
        ShadowToast.reset();
        row.findViewById(R.id.btnDelete).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // The refused activate must leave the exam inactive on the server.
        assertEquals(0, serverRow("readyexam/get", "Title_Ready_Exam", "Science quiz 1").get("Active_Ready_Exam").getAsInt());
    }

    /** A small PDF written at the top of the external storage, where the picker starts. */
    private static File pdf(String text) throws IOException {
        // Spaces become hyphens, so "a b" is written as a-b.pdf beside other files the picker
        // lists.
        File file = new File(Environment.getExternalStorageDirectory(), text.replace(' ', '-') + ".pdf");
        // The text is embedded between a PDF header and end marker, so each file's bytes differ
        // and a byte comparison can tell the question from the answer.
        Files.write(file.toPath(), ("%PDF-1.4\n% " + text + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps a PDF button, has the permissions allowed, taps the file in the picker and hands its answer back. */
    private static void pickPdf(Activity screen, int buttonId, File file) {
        screen.findViewById(buttonId).performClick();
        // The request the screen starts must be for the file picker activity, which is then opened
        // for real.
        ShadowActivity.IntentForResult started = allowed(screen);
        assertEquals(FilePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity picker = open(started.intent).get();
        // The file list is reached by position in the picker's layout, as the second child of the
        // content view's first child.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int position = 0; position < files.getCount(); position++) {
            // Only the entry whose text equals the file's name is clicked; with no match nothing
            // is clicked and the result code check below fails.
            if (files.getItemAtPosition(position).equals(file.getName())) {
                files.performItemClick(null, position, position);
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed back against the same request intent, so the screen
        // handles it as the answer to its own request.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // The chosen file's name must then show in the button's first child text view.
        assertEquals(file.getName(), ((TextView) ((ViewGroup) screen.findViewById(buttonId)).getChildAt(0)).getText().toString());
    }

    /** Adds an administrator's exam on the server, with two PDFs or none. */
    private static void addExam(String title, int active, boolean files) {
        // Class, section, material, user and school are all set to ID 1, and only the title and
        // the active flag vary.
        JsonObject information = new JsonObject();
        information.addProperty("Title_Ready_Exam", title);
        information.addProperty("ID_Class", 1);
        information.addProperty("ID_Section", 1);
        information.addProperty("ID_Material", 1);
        information.addProperty("ID_User", 1);
        information.addProperty("ID_School", 1);
        information.addProperty("Active_Ready_Exam", active);
        try {
            api().Exam_Add(
                    RequestBody.create(information.toString(), MultipartBody.FORM),
                    files ? pdfPart("file_Quastion") : null, files ? pdfPart("file_Answer") : null).execute();
        } catch (IOException e) {
            // An IOException is rethrown as an AssertionError, so callers need not handle it and a
            // failed request fails the test.
            throw new AssertionError(e);
        }
    }

    private static MultipartBody.Part pdfPart(String name) {
        // The part is named as given, its file name is that name plus .pdf, and its body is a
        // minimal PDF, the same for question and answer.
        return MultipartBody.Part.createFormData(name, name + ".pdf",
                RequestBody.create("%PDF-1.4\n%%EOF\n", MediaType.parse("application/pdf")));
    }

    @Test
    public void aFailedNextPageOfExamsIsAskedForAgain() throws Exception {
        for (int i = 0; i < 11; i++) {
            addExam(unique("Page filler"), 1, false);
        }
        Activity exams = start(tapTile(openHome("admin", "admin123"), 4));
        // The helper is given the list, its refresh layout and the endpoint that serves the exam
        // pages.
        failedPageAskedAgain(exams.findViewById(R.id.recycler_exam), exams.findViewById(R.id.swipe_refresh_exam), "readyexam/get");
    }
}
