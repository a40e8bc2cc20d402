/*
 * Collects a ready-made exam's title, class, section and material plus two PDF files, one for the
 * question and one for the answer, and uploads them in one Retrofit multipart request. On
 * creation, if the network is available, three independent requests fill the class, section and
 * material spinners and build matching ID arrays. Picking a spinner row copies the matching ID
 * into a field. The two upload buttons ask for storage permissions through Dexter and then open a
 * PDF-only file picker; onActivityResult routes each result by request code, storing the path and
 * building a multipart part. Saving runs validateAdd first, then sends the JSON fields with both
 * file parts and closes the screen when the server reports success.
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

public class AddReadyExamActivity extends AppCompatActivity {

    /**
     * Log tag used by every onFailure callback in this class.
     */
    private static final String TAG = AddReadyExamActivity.class.getSimpleName();
    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.Input_Title_Ready_Exam)
    TextInputEditText Input_Title_Ready_Exam;
    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    /**
     * Pressing either button starts the permission and picker flow; after a pick, the button shows
     * the chosen file's name instead of its label.
     */
    @BindView(R.id.Input_Quastion_Ready_Exam)
    FancyButton Input_Quastion_Ready_Exam;
    @BindView(R.id.Input_Answer_Ready_Exam)
    FancyButton Input_Answer_Ready_Exam;
    @BindView(R.id.Input_Active_Ready_Exam)
    SwitchCompat Input_Active_Ready_Exam;
    @BindView(R.id.Text_Active)
    TextView Text_Active;
    /**
     * Error labels that validateAdd shows when the question or answer PDF has not been picked.
     */
    @BindView(R.id.Text_Error_Quastion)
    TextView Text_Error_Quastion;
    @BindView(R.id.Text_Error_Answer)
    TextView Text_Error_Answer;

    private ConnectionDetector cd;
    private SessionManager session;
    private ProgressDialog pDialog;
    private Typeface typeface;
    /**
     * Built in onActivityResult and passed unchanged to Exam_Add; each stays null until its file
     * is picked.
     */
    private MultipartBody.Part multipartBodyQuastion, multipartBodyAnswer;
    /**
     * Paths returned by the picker; validateAdd treats null here as the sign that a file is
     * missing.
     */
    private String path_Quastion, path_Answer;
    /**
     * The ID fields stay 0 until a spinner row is clicked. Active_Ready_Exam starts at 1 and is
     * then set to 1 or 0 by the switch listener.
     */
    private int ID_Class, ID_Section, ID_Material,Active_Ready_Exam = 1;

    /**
     * Each array runs parallel to its spinner's names: index i holds the ID of the i-th name
     * shown. Each array is rebuilt whenever its list request succeeds.
     */
    private int[] IDClass, IDSection, IDMaterial;

    /**
     * Read from the title input inside validateAdd, so it only holds the current text after
     * validation has run.
     */
    private String Title_Ready_Exam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exam);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        // This field is the font that showSettingsDialog applies to the dialog's texts.
        typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        // The three list requests run concurrently and may finish in any order; each fills only
        // its own spinner and ID array. Without a connection none runs, and nothing else in this
        // class requests the lists again.
        if (cd.networkConnectivity()) {
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
        } else {
            Toast.makeText(this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Title_Ready_Exam.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);

        // Keeps Active_Ready_Exam and its label in step with the switch; the number is sent as-is
        // in the save request.
        Input_Active_Ready_Exam.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Active_Ready_Exam = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Ready_Exam = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });


        // The clicked position indexes the ID array built in the same order as the names. For
        // example, if the server returned classes with IDs 7 and 9, choosing the second row sets
        // ID_Class to 9.
        Input_Class.setOnItemClickListener(position -> {
            ID_Class = IDClass[position];
        });
        Input_Section.setOnItemClickListener(position -> {
            ID_Section = IDSection[position];
        });
        Input_Material.setOnItemClickListener(position -> {
            ID_Material = IDMaterial[position];
        });

    }

    /**
     * Posts the session's school ID. When success is 1, the items go to ListNameClass; any other
     * success value shows the server's message. A null body, as Retrofit gives for a non-2xx
     * status, is ignored without feedback.
     */
    private void GetAllClass() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsClass> Call = apiService.GetAllClass(jsonObject);
        Call.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(Call<ItemsClass> call, Response<ItemsClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllClass> Items = response.body().getItems();
                        ListNameClass(Items);
                    } else {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsClass> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Requests read and write storage permissions. The question picker opens only when all of them
     * are granted. A permanent denial shows the settings dialog instead; an ordinary denial does
     * nothing, so the user has to tap again.
     */
    @OnClick(R.id.Input_Quastion_Ready_Exam)
    public void Upload_Quastion(View view) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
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
                // Continuing without showing a rationale makes the system permission prompt appear
                // again directly.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Same permission flow as Upload_Quastion, but the picker is built inline with the answer
     * request code, so its result lands in the answer branch of onActivityResult.
     */
    @OnClick(R.id.Input_Answer_Ready_Exam)
    public void Upload_Answer(View view) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // The regex lists only names ending in .pdf, and hidden files are included in
                    // the listing.
                    new MaterialFilePicker()
                            .withActivity(AddReadyExamActivity.this)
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
     * Opens the picker for the question file; its request code selects the question branch in
     * onActivityResult.
     */
    private void showPdfPickerOptions() {
        new MaterialFilePicker()
                .withActivity(AddReadyExamActivity.this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE_Quastion)
                .withHiddenFiles(true)
                .withFilter(Pattern.compile(".*\\.pdf$"))
                .withTitle("Select PDF File")
                .start();
    }

    /**
     * Request codes that tell the two picker launches apart in onActivityResult; they must differ
     * from each other and from the 101 used by openSettings.
     */
    public static final int FILE_PICKER_REQUEST_CODE_Quastion = 1;
    public static final int FILE_PICKER_REQUEST_CODE_Answer = 2;

    /**
     * Any result that is not RESULT_OK leaves the earlier path and part untouched, so a previous
     * pick survives a cancelled one. A new pick of the same kind replaces both the path and the
     * part.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE_Quastion && resultCode == RESULT_OK) {
            // The picker returns the chosen file's path in the result_file_path extra.
            path_Quastion = data.getStringExtra("result_file_path");

            // Create a File instance with the selected file's path
            File file = new File(path_Quastion);
            // The name shown is the text after the last slash; for example,
            // /storage/emulated/0/Download/exam1.pdf gives exam1.pdf. A path with no slash is
            // shown whole, because lastIndexOf returns -1 and the substring starts at 0.
            String slectedPDFileName = path_Quastion.substring(path_Quastion.lastIndexOf("/") + 1);
            Input_Quastion_Ready_Exam.setText(slectedPDFileName);


            // Prepare the file part for uploading with Retrofit
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("application/pdf"));
            // file_Quastion is the form field name the request uses for the question PDF. OkHttp
            // reads the file's bytes when the request is written, not here.
            multipartBodyQuastion = MultipartBody.Part.createFormData("file_Quastion", file.getName(), requestFile);
        } else if (requestCode == FILE_PICKER_REQUEST_CODE_Answer && resultCode == RESULT_OK) {
            // Get the selected file path
            path_Answer = data.getStringExtra("result_file_path");

            // Create a File instance with the selected file's path
            File file = new File(path_Answer);
            String slectedPDFileName = path_Answer.substring(path_Answer.lastIndexOf("/") + 1);
            Input_Answer_Ready_Exam.setText(slectedPDFileName);

            // Prepare the file part for uploading with Retrofit
            RequestBody requestFile = RequestBody.create(file, MediaType.parse("application/pdf"));
            // Same as the question branch, but the part is named file_Answer.
            multipartBodyAnswer = MultipartBody.Part.createFormData("file_Answer", file.getName(), requestFile);
        }

    }

    /**
     * Explains that a permission was permanently denied and offers to open the app's system
     * settings page. The dialog is laid out right to left and uses the custom font.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_permission_title));
        builder.setMessage(getString(R.string.dialog_permission_message));
        builder.setPositiveButton(getString(R.string.go_to_settings),
                (dialog, which) -> {
                    dialog.cancel();
                    openSettings();
                });
        builder.setNegativeButton(getString(android.R.string.cancel),
                (dialog, which) -> dialog.cancel());
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.show();

        // These views exist only once show() has run, which is why the fonts are applied
        // afterwards. button1 and button2 are the dialog's positive and negative buttons.
        TextView message = alertDialog.findViewById(android.R.id.message);
        TextView alertTitle = alertDialog.getWindow().findViewById(R.id.alertTitle);
        Button btnPositive = alertDialog.getWindow().findViewById(android.R.id.button1);
        Button btnNegative = alertDialog.getWindow().findViewById(android.R.id.button2);

        btnPositive.setTypeface(typeface);
        btnNegative.setTypeface(typeface);
        message.setTypeface(typeface);
        alertTitle.setTypeface(typeface);
    }

    // navigating user to app settings
    private void openSettings() {
        // A package: URI for this app makes the settings action open this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds the spinner's name array and the ID array in a single pass, so their positions line
     * up. An empty list leaves both arrays empty.
     */
    private void ListNameClass(List<AllClass> Items) {
        IDClass = new int[Items.size()];
        String[] DataList = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDClass[i] = Items.get(i).getID_Class();
            DataList[i] = Items.get(i).getName_Class();
        }
        Input_Class.setItems(DataList);
    }

    /**
     * Same request and response handling as GetAllClass, but for sections, which feed
     * ListNameSection.
     */
    private void GetAllSections() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSections> Call = apiService.GetAllSections(jsonObject);
        Call.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(Call<ItemsSections> call, Response<ItemsSections> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllSections> Items = response.body().getItems();
                        ListNameSection(Items);
                    } else {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsSections> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Fills the section spinner and IDSection in matching order.
     */
    private void ListNameSection(List<AllSections> Items) {
        IDSection = new int[Items.size()];
        String[] DataList = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDSection[i] = Items.get(i).getID_Section();
            DataList[i] = Items.get(i).getName_Section();
        }
        Input_Section.setItems(DataList);
    }

    /**
     * Same request and response handling as GetAllClass, but for materials, which feed
     * ListNameMaterial.
     */
    private void GetAllMaterial() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMaterial> Call = apiService.GetAllMaterial(jsonObject);
        Call.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(Call<ItemsMaterial> call, Response<ItemsMaterial> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllMaterial> Items = response.body().getItems();
                        ListNameMaterial(Items);
                    } else {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemsMaterial> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Fills the material spinner and IDMaterial in matching order.
     */
    private void ListNameMaterial(List<AllMaterial> Items) {
        IDMaterial = new int[Items.size()];
        String[] DataList = new String[Items.size()];
        for (int i = 0; i < Items.size(); i++) {
            IDMaterial[i] = Items.get(i).getID_Material();
            DataList[i] = Items.get(i).getName_Material();
        }
        Input_Material.setItems(DataList);
    }

    // APi Save Exam For Admin And Teacher
    private void AddExamForAdminAndTeacher() {
        // The dialog cannot be cancelled, so the screen waits for a callback; both onResponse and
        // onFailure dismiss it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع الامتحانات الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        // The title comes from validateAdd and the IDs from spinner clicks, so this request
        // depends on validateAdd having run just before.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Title_Ready_Exam", Title_Ready_Exam);
        jsonObject.addProperty("ID_Class", ID_Class);
        jsonObject.addProperty("ID_Section", ID_Section);
        jsonObject.addProperty("ID_Material", ID_Material);
        jsonObject.addProperty("ID_User", session.Get_Id_User());
        jsonObject.addProperty("ID_School", session.Get_Id_School());
        jsonObject.addProperty("Active_Ready_Exam", Active_Ready_Exam);

        // The whole JSON string is sent as one body with the multipart form media type, alongside
        // the two file parts from onActivityResult.
        RequestBody body = RequestBody.create(jsonObject.toString(), MultipartBody.FORM);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> Call = apiService.Exam_Add(body, multipartBodyQuastion, multipartBodyAnswer);
        Call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
                if (response.body() != null) {
                    // Only success 1 closes the screen; any other value shows the server's message
                    // and keeps the form filled so the user can try again.
                    if (response.body().getSuccess() == 1) {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String Message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), Message, Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every response, including one with a null body, so the progress
                // dialog never stays open.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }


    /**
     * The back image closes the screen without saving anything.
     */
    @OnClick(R.id.img_back_add_exam)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.Input_Save_Add_Exam)
    public void Fun_Save(View view) {
        // Validation runs before the connectivity check, so field errors still appear while
        // offline.
        if (validateAdd()) {
            if (cd.networkConnectivity()) {
                AddExamForAdminAndTeacher();
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all errors appear at once. It
     * returns true only when all six checks pass. The three spinners are judged by their displayed
     * text, not by the ID fields.
     */
    public boolean validateAdd() {
        boolean valid = true;
        Title_Ready_Exam = Input_Title_Ready_Exam.getText().toString();
        String classs = Input_Class.getText().toString();
        String sections = Input_Section.getText().toString();
        String materials = Input_Material.getText().toString();
        if (Title_Ready_Exam.isEmpty()) {
            Input_Title_Ready_Exam.setError("هذا الحقل مطلوب");
            valid = false;
        } else
            Input_Title_Ready_Exam.setError(null);

        if (classs.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else
            Input_Class.setError(null);
        if (sections.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else
            Input_Section.setError(null);
        if (materials.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else
            Input_Material.setError(null);

        // A null path means no successful picker result has arrived for the question file yet.
        if (path_Quastion == null) {
            Text_Error_Quastion.setVisibility(View.VISIBLE);
            Text_Error_Quastion.setText("الرجاء اختيار ملف PDF");
            valid = false;
        } else
            Text_Error_Quastion.setText(null);

        // The same check for the answer file, using its own error label.
        if (path_Answer == null) {
            Text_Error_Answer.setVisibility(View.VISIBLE);
            Text_Error_Answer.setText("الرجاء اختيار ملف PDF");
            valid = false;
        } else
            Text_Error_Answer.setText(null);


        return valid;
    }
}
