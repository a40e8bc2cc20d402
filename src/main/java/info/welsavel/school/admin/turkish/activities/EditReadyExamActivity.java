/*
 * Edits an existing ready exam. onCreate reads the exam's current values from the launching
 * Intent, fills the form, and, when online, sends three server requests whose results fill the
 * class, section and material spinners. Each spinner gets an ID array built in the same order as
 * its names, and a spinner pick copies the matching ID into the field sent on save. The two PDF
 * buttons ask for storage permission, open a file picker and, in onActivityResult, turn the chosen
 * file into a multipart part. Saving validates the form and then posts the JSON parameters
 * together with those parts.
 */
package info.welsavel.school.admin.turkish.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllClass;
import info.welsavel.school.admin.turkish.model.AllMaterial;
import info.welsavel.school.admin.turkish.model.AllSections;
import info.welsavel.school.admin.turkish.model.ItemsClass;
import info.welsavel.school.admin.turkish.model.ItemsMaterial;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsSections;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import jrizani.jrspinner.JRSpinner;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the exam being edited in fields that onCreate, the spinner listeners, onActivityResult and
 * validateAdd fill in, and that EditExamForAdminAndTeacher reads when it builds the request.
 */
public class EditReadyExamActivity extends AppCompatActivity {
    private static final String TAG = EditReadyExamActivity.class.getSimpleName();
    @BindView(R.id.Text_Active)
    TextView Text_Active;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private SessionManager session;

    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Title_Ready_Exam)
    TextInputEditText Input_Title_Ready_Exam;
    @BindView(R.id.Input_Active_Ready_Exam)
    SwitchCompat Input_Active_Ready_Exam;
    @BindView(R.id.Input_Quastion_Ready_Exam)
    FancyButton Input_Quastion_Ready_Exam;
    @BindView(R.id.Input_Answer_Ready_Exam)
    FancyButton Input_Answer_Ready_Exam;

    /**
     * Sent as Active_Ready_Exam: 1 for active, 0 for inactive. onCreate overwrites the default
     * from the Intent, and the switch listener keeps it in step with the switch.
     */
    private int New_Active_Ready_Exam = 1;

    /**
     * Sent back unchanged so the server knows which exam to edit. If the extra is missing it is 0.
     */
    private long ID_Ready_Exam;
    /**
     * Only validateAdd sets this field. The variable with the same name in onCreate is a local, so
     * this field stays null until Save is pressed.
     */
    private String Title_Ready_Exam;
    /**
     * Start from the Intent extras, or 0 if an extra is missing. They change only when the user
     * picks a spinner item, so an untouched spinner sends the original ID.
     */
    private int ID_Class, ID_Section, ID_Material;
    /**
     * Hold IDs by spinner position. They stay null until the matching list request succeeds.
     */
    private int[] IDClass, IDSection, IDMaterial;
    /**
     * Used by showSettingsDialog. onCreate styles the form through a separate local holding the
     * same font.
     */
    private Typeface typeface;

    /**
     * Stay null until a PDF is picked, and are passed to Exam_Edit as they are.
     */
    private MultipartBody.Part multipartBodyQuastion;
    private MultipartBody.Part multipartBodyAnswer;

    /**
     * Request codes that let onActivityResult tell a question-file pick from an answer-file pick.
     */
    public static final int FILE_PICKER_REQUEST_CODE_Quastion = 1;
    public static final int FILE_PICKER_REQUEST_CODE_Answer = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_exam);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hides the status bar. The check passes on every KitKat or later device.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // getIntExtra and getLongExtra return 0 for a missing key, and the String extras are null
        // when missing.
        ID_Ready_Exam = getIntent().getLongExtra("ID_Ready_Exam", 0);
        String Title_Ready_Exam = getIntent().getStringExtra("Title_Ready_Exam");
        int Active_Ready_Exam = getIntent().getIntExtra("Active_Ready_Exam", 0);
        ID_Material = getIntent().getIntExtra("ID_Material", 0);
        String Name_Material = getIntent().getStringExtra("Name_Material");
        ID_Class = getIntent().getIntExtra("ID_Class", 0);
        String Name_Class = getIntent().getStringExtra("Name_Class");
        ID_Section = getIntent().getIntExtra("ID_Section", 0);
        String Name_Section = getIntent().getStringExtra("Name_Section");

        typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // The lists are fetched only when a connection is detected. Offline, the spinners show
        // just the current names from the Intent and have no items to pick.
        if (cd.networkConnectivity()) {
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
        } else {
            Toast.makeText(EditReadyExamActivity.this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Title_Ready_Exam.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);

        // Shows the current values straight away, before (or without) the server lists arriving.
        Input_Title_Ready_Exam.setText(Title_Ready_Exam);
        Input_Material.setText(Name_Material);
        Input_Class.setText(Name_Class);
        Input_Section.setText(Name_Section);

        // Any value other than 1 counts as inactive. For example, 2 sets the flag to 0 and leaves
        // the switch off.
        if (Active_Ready_Exam == 1) {
            New_Active_Ready_Exam = 1;
            Input_Active_Ready_Exam.setChecked(true);
            Text_Active.setText(getResources().getString(R.string.active));
        } else {
            New_Active_Ready_Exam = 0;
            Input_Active_Ready_Exam.setChecked(false);
            Text_Active.setText(getResources().getString(R.string.inactive));
        }

        // The listener is attached after the initial setChecked, so setting the starting state
        // does not fire it.
        Input_Active_Ready_Exam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                New_Active_Ready_Exam = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                New_Active_Ready_Exam = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });

        // Position indexes the ID array built alongside the names. For example, picking the third
        // class sets ID_Class to IDClass[2].
        Input_Class.setOnItemClickListener(position -> ID_Class = IDClass[position]);
        Input_Section.setOnItemClickListener(position -> ID_Section = IDSection[position]);
        Input_Material.setOnItemClickListener(position -> ID_Material = IDMaterial[position]);
    }

    /**
     * Asks for both storage permissions. showPdfPickerOptions runs only when all are granted, and
     * the settings dialog only when any is permanently denied. A plain denial does neither, so the
     * tap has no visible effect.
     */
    @OnClick(R.id.Input_Quastion_Ready_Exam)
    public void Upload_Quastion(View v) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showPdfPickerOptions();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Skips any custom explanation and goes straight on to the system
                        // permission prompt.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Same permission flow as the question button, but the picker is opened inline and tagged with
     * the answer request code.
     */
    @OnClick(R.id.Input_Answer_Ready_Exam)
    public void Upload_Answer(View v) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The filter regex is case-sensitive and needs a trailing ".pdf", so a
                            // file named "a.PDF" is not offered.
                            new MaterialFilePicker()
                                    .withActivity(EditReadyExamActivity.this)
                                    .withRequestCode(FILE_PICKER_REQUEST_CODE_Answer)
                                    .withHiddenFiles(true)
                                    .withFilter(Pattern.compile(".*\\.pdf$"))
                                    .withTitle("Select PDF File")
                                    .start();
                        }
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Opens the picker for the question file. Its result comes back to onActivityResult under
     * FILE_PICKER_REQUEST_CODE_Quastion.
     */
    private void showPdfPickerOptions() {

        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE_Quastion)
                .withHiddenFiles(true)
                .withFilter(Pattern.compile(".*\\.pdf$"))
                .withTitle("Select PDF File")
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match. A cancelled pick leaves any earlier part and
        // button text in place.
        if (requestCode == FILE_PICKER_REQUEST_CODE_Quastion && resultCode == RESULT_OK) {
            // Handle selected PDF file
            String filePath = data.getStringExtra("result_file_path");
            File selectedFile = new File(filePath);
            // Keeps the text after the last slash: "/sdcard/Download/q1.pdf" gives "q1.pdf". With
            // no slash, lastIndexOf returns -1, and adding 1 gives 0, the whole path.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            Input_Quastion_Ready_Exam.setText(fileName);
            // Create RequestBody and MultipartBody.Part for PDF file
            RequestBody requestFile = RequestBody.create(selectedFile, MediaType.parse("application/pdf"));
            // Sent under the form field name "file_Quastion" with the PDF media type. A new pick
            // replaces the previous part.
            multipartBodyQuastion = MultipartBody.Part.createFormData("file_Quastion", selectedFile.getName(), requestFile);

        } else if (requestCode == FILE_PICKER_REQUEST_CODE_Answer && resultCode == RESULT_OK) {
            // Handle selected PDF file
            String filePath = data.getStringExtra("result_file_path");
            File selectedFile = new File(filePath);
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            Input_Answer_Ready_Exam.setText(fileName);
            // Create RequestBody and MultipartBody.Part for PDF file
            RequestBody requestFile = RequestBody.create(selectedFile, MediaType.parse("application/pdf"));
            // Same as the question branch, but stored for the "file_Answer" field.
            multipartBodyAnswer = MultipartBody.Part.createFormData("file_Answer", selectedFile.getName(), requestFile);
        }
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings), (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());

        AlertDialog dialog = builder.create();
        // Lays the dialog out right to left to suit the Arabic interface.
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        // The dialog's views exist only once it is shown, so the lookups below must come after
        // show().
        dialog.show();
        TextView text = dialog.findViewById(android.R.id.message);
        TextView textTitle = dialog.getWindow().findViewById(R.id.alertTitle);
        Button buttonPositive = dialog.getWindow().findViewById(android.R.id.button1);
        Button buttonNegative = dialog.getWindow().findViewById(android.R.id.button2);
        buttonPositive.setTypeface(typeface);
        buttonNegative.setTypeface(typeface);
        text.setTypeface(typeface);
        textTitle.setTypeface(typeface);

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this app's system settings page, where the user can grant the permissions. Code
        // 101 matches neither picker code, so returning from settings changes no state here.
        startActivityForResult(intent, 101);
    }

    /**
     * Asks for the school's classes, using the school ID from the session. If success is 1 the
     * spinner is filled; any other value shows the server's message. A null body, as with an HTTP
     * error status, is ignored without notice.
     */
    private void GetAllClass() {

        JsonObject object = new JsonObject();
        object.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsClass> call = apiInterface.GetAllClass(object);
        call.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(@NonNull Call<ItemsClass> call, @NonNull Response<ItemsClass> response) {

                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllClass> items = response.body().getItems();
                        ListNameClass(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsClass> call, @NonNull Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                // A transport failure is shown as a network error toast and logged. The spinner
                // keeps only its starting text.
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Splits the list into parallel arrays. Items {5,"A"} and {9,"B"} give IDClass {5,9} and names
     * {"A","B"}, so picking "B" sets ID_Class to 9. An empty list leaves nothing to pick.
     */
    private void ListNameClass(List<AllClass> ListNameClass) {

        IDClass = new int[ListNameClass.size()];
        String[] NameClass = new String[ListNameClass.size()];
        for (int i = 0; i < ListNameClass.size(); i++) {
            IDClass[i] = ListNameClass.get(i).getID_Class();
            NameClass[i] = ListNameClass.get(i).getName_Class();
        }
        Input_Class.setItems(NameClass);
    }

    /**
     * Same flow as GetAllClass, for sections. Its result feeds ListNameSection.
     */
    private void GetAllSections() {

        JsonObject object = new JsonObject();
        object.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSections> call = apiInterface.GetAllSections(object);
        call.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(@NonNull Call<ItemsSections> call, @NonNull Response<ItemsSections> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllSections> items = response.body().getItems();
                        ListNameSection(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsSections> call, @NonNull Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Builds IDSection in the same order as the names shown in the section spinner.
     */
    private void ListNameSection(List<AllSections> ListNameSection) {

        IDSection = new int[ListNameSection.size()];
        String[] NameSection = new String[ListNameSection.size()];
        for (int i = 0; i < ListNameSection.size(); i++) {
            IDSection[i] = ListNameSection.get(i).getID_Section();
            NameSection[i] = ListNameSection.get(i).getName_Section();
        }
        Input_Section.setItems(NameSection);
    }

    /**
     * Same flow as GetAllClass, for materials. Its result feeds ListNameMaterial.
     */
    private void GetAllMaterial() {

        JsonObject object = new JsonObject();
        object.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMaterial> call = apiInterface.GetAllMaterial(object);
        call.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMaterial> call, @NonNull Response<ItemsMaterial> response) {

                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllMaterial> items = response.body().getItems();
                        ListNameMaterial(items);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMaterial> call, @NonNull Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Builds IDMaterial in the same order as the names shown in the material spinner.
     */
    private void ListNameMaterial(List<AllMaterial> ListNameMaterial) {
        IDMaterial = new int[ListNameMaterial.size()];
        String[] NameMaterial = new String[ListNameMaterial.size()];
        for (int i = 0; i < ListNameMaterial.size(); i++) {
            IDMaterial[i] = ListNameMaterial.get(i).getID_Material();
            NameMaterial[i] = ListNameMaterial.get(i).getName_Material();
        }
        Input_Material.setItems(NameMaterial);
    }

    /**
     * A non-cancelable progress dialog covers the screen until the request ends. The JSON sends
     * the current field values: the title read by validateAdd, the IDs as changed by any spinner
     * picks, and the active flag.
     */
    private void EditExamForAdminAndTeacher() {

        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل الامتحان الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject object = new JsonObject();
        object.addProperty("ID_Ready_Exam", ID_Ready_Exam);
        object.addProperty("Title_Ready_Exam", Title_Ready_Exam);
        object.addProperty("ID_Class", ID_Class);
        object.addProperty("ID_Section", ID_Section);
        object.addProperty("ID_Material", ID_Material);
        object.addProperty("Active_Ready_Exam", New_Active_Ready_Exam);

        // Add the parameters
        RequestBody parametersPart = RequestBody.create(object.toString(), MultipartBody.FORM);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = apiInterface.Exam_Edit(
                parametersPart,
                multipartBodyQuastion,
                multipartBodyAnswer);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        // The toast uses the application context, so it stays on screen after the
                        // activity closes.
                        finish();
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after both branches and also when the body is null, so the dialog closes in
                // every response case.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                // Dismissed first so that a failed request never leaves the screen blocked.
                pDialog.dismiss();
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Closes the screen without saving. Picked files and edits are dropped.
     */
    @OnClick(R.id.BTN_Finish_Activity)
    void Fun_Finish_Activity() {
        finish();
    }

    /**
     * Validation runs first, then the connection check, and only then the request. A failure at
     * either step leaves the form as it was.
     */
    @OnClick(R.id.BTN_Save)
    public void Fun_Save(View view) {
        if (validateAdd()) {
            if (cd.networkConnectivity()) {
                EditExamForAdminAndTeacher();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean validateAdd() {
        boolean valid = true;
        // Storing the title in the field here is what makes it available to
        // EditExamForAdminAndTeacher.
        Title_Ready_Exam = Input_Title_Ready_Exam.getText().toString();
        String Class = Input_Class.getText().toString();
        String Section = Input_Section.getText().toString();
        String Material = Input_Material.getText().toString();

        // Each field is checked without stopping early, so all errors show at once, and a valid
        // field's old error is cleared. Only emptiness is checked, so a title of spaces passes.
        if (Title_Ready_Exam.isEmpty()) {
            Input_Title_Ready_Exam.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title_Ready_Exam.setError(null);
        }

        // The spinner texts come pre-filled from the Intent, so these checks fail only when a name
        // extra was missing or empty and nothing was picked.
        if (Class.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        if (Section.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (Material.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Material.setError(null);
        }

        return valid;
    }
}
