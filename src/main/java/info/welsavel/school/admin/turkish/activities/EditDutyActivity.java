/*
 * Edits an existing duty record. The launching intent supplies the duty's current values and ids,
 * and onCreate copies them into the form. Three requests scoped to the school fill the class,
 * section and material pickers, and each picker's ids are kept in a parallel array. The active
 * switch, the date dialog, picker selections and an optional gallery image update the fields that
 * will be sent. On save, validateEdit copies the form text into fields, and postEditDuty sends
 * everything with the session's user and school ids, closing the screen when the server reports
 * success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.AppConfig;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.model.AllClass;
import info.welsavel.school.admin.turkish.model.AllMaterial;
import info.welsavel.school.admin.turkish.model.AllSections;
import info.welsavel.school.admin.turkish.model.ItemsClass;
import info.welsavel.school.admin.turkish.model.ItemsMaterial;
import info.welsavel.school.admin.turkish.model.ItemsMessage;
import info.welsavel.school.admin.turkish.model.ItemsSections;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditDutyActivity extends AppCompatActivity {

    private static final String TAG = "EditDutyActivity";
    /**
     * Request code that ties the gallery chooser result back to onActivityResult; the settings
     * screen is started with its own code, 101.
     */
    private static final int REQUEST_DUTY_IMAGE = 102;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.Input_Title)
    TextInputEditText Input_Title;
    @BindView(R.id.Input_Link)
    TextInputEditText Input_Link;
    @BindView(R.id.Input_Class)
    JRSpinner Input_Class;
    @BindView(R.id.Input_Section)
    JRSpinner Input_Section;
    @BindView(R.id.Input_Material)
    JRSpinner Input_Material;
    @BindView(R.id.Image_Duty)
    ImageView Image_Duty;
    @BindView(R.id.Text_Image)
    TextView Text_Image;
    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;
    @BindView(R.id.Input_Active)
    SwitchCompat Input_Active;
    @BindView(R.id.Text_Active)
    TextView Text_Active;

    private ProgressDialog pDialog;

    private Typeface typeface;

    private ConnectionDetector cd;

    private SessionManager session;

    /**
     * Ids start from the intent extras, which are 0 when an extra is missing. A picker selection
     * replaces them, and if the user picks nothing they are sent unchanged.
     */
    private long ID_Duty;
    private int ID_Class;
    private int ID_Section;
    private int ID_Material;
    /**
     * 1 means active and 0 inactive; set in onCreate from the Active_Duty extra and afterwards
     * only by the switch listener.
     */
    private int New_Active_Duty = 1;
    /**
     * Title, link and date are filled only by validateEdit, just before saving; the same-named
     * locals in onCreate never touch these fields.
     */
    private String Title_Duty;
    private String Link_Duty;
    private String Date_Duty;
    /**
     * Base64 JPEG of a newly picked image; it stays null unless the user picks one and is sent as
     * Image_Duty either way.
     */
    private String image = null;

    /**
     * Parallel to each picker's item array: the label at index i has its server id at index i
     * here. Each array is null until its list response arrives.
     */
    private int[] IDClass;
    private int[] IDSection;
    private int[] IDMaterial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_duty);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Fullscreen is requested only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Missing int and long extras default to 0; missing string extras stay null and leave
        // their inputs empty.
        ID_Duty = getIntent().getLongExtra("ID_Duty", 0);
        String Title_Duty = getIntent().getStringExtra("Title_Duty");
        String Link_Duty = getIntent().getStringExtra("Link_Duty");
        String Date_Duty = getIntent().getStringExtra("Date_Duty");
        int Active_Duty = getIntent().getIntExtra("Active_Duty", 0);
        ID_Material = getIntent().getIntExtra("ID_Material", 0);
        String Name_Material = getIntent().getStringExtra("Name_Material");
        ID_Class = getIntent().getIntExtra("ID_Class", 0);
        String Name_Class = getIntent().getStringExtra("Name_Class");
        ID_Section = getIntent().getIntExtra("ID_Section", 0);
        String Name_Section = getIntent().getStringExtra("Name_Section");
        String Image_Duty = getIntent().getStringExtra("Image_Duty");

        cd = new ConnectionDetector(getApplicationContext());

        session = new SessionManager(getApplicationContext());

        // The three list requests are asynchronous and can finish in any order, because each one
        // fills only its own picker and id array. Without a connection at start-up the pickers get
        // no items, but the preset names from the intent are still shown.
        if (cd.networkConnectivity()) {
            GetAllClass();
            GetAllSections();
            GetAllMaterial();

            // The stored image is loaded from the duty image base URL with the file name appended;
            // the placeholder text is hidden only when such a name exists.
            if (Image_Duty != null && !Image_Duty.isEmpty()) {
                loadProfile(AppConfig.URL_IMAGE_DUTY + Image_Duty);
                Text_Image.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(EditDutyActivity.this,
                    "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                    Toast.LENGTH_LONG).show();
        }

        // Kept in a field because showSettingsDialog applies the same font to its views later.
        typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Title.setTypeface(typeface);
        Input_Link.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);

        Input_Title.setText(Title_Duty);
        Input_Link.setText(Link_Duty);
        Input_Date.setText(Date_Duty);
        Input_Material.setText(Name_Material);
        Input_Class.setText(Name_Class);
        Input_Section.setText(Name_Section);

        // Any value other than 1, including the default 0 for a missing extra, shows the duty as
        // inactive.
        if (Active_Duty == 1) {
            New_Active_Duty = 1;
            Input_Active.setChecked(true);
            Text_Active.setText(getResources().getString(R.string.active));
        } else {
            New_Active_Duty = 0;
            Input_Active.setChecked(false);
            Text_Active.setText(getResources().getString(R.string.inactive));
        }

        // Keeps New_Active_Duty and the label in step with the switch, so the value sent on save
        // matches what the user sees.
        Input_Active.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                New_Active_Duty = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                New_Active_Duty = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });

        // Maps the picked position back to its server id through the parallel array. For example,
        // with items {A, B} and ids {7, 9}, picking position 1 sets ID_Class to 9.
        Input_Class.setOnItemClickListener(position -> ID_Class = IDClass[position]);

        Input_Section.setOnItemClickListener(position -> ID_Section = IDSection[position]);

        Input_Material.setOnItemClickListener(position -> ID_Material = IDMaterial[position]);
    }

    @OnClick(R.id.Input_Date)
    public void DateDuty(View view) {
        // The dialog opens on today's date, and the same Calendar is then changed in the callback.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // The picker's month is zero-based like Calendar.MONTH, so it is stored without
        // adjustment.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view1, year1, monthOfYear, dayOfMonth) -> {
            c.set(Calendar.YEAR, year1);
            c.set(Calendar.MONTH, monthOfYear);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Only year, month and day are overwritten, so the time part is the moment the dialog
            // opened. HH is the 00–23 hour field. Locale.ENGLISH keeps ASCII digits whatever the
            // device locale is.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Input_Date.setText(sdf.format(c.getTime()));
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Sends the session's school id and asks for its classes. On success code 1 the list goes to
     * ListNameClass; for any other code the server's message is shown. A null body is ignored
     * silently.
     */
    private void GetAllClass() {

        JsonObject body = new JsonObject();
        body.addProperty("ID_School", session.Get_Id_School());

        // A new service proxy is created for each request.
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsClass> call = api.GetAllClass(body);
        call.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(@NonNull Call<ItemsClass> call, @NonNull Response<ItemsClass> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllClass> allClass = response.body().getItems();
                        ListNameClass(allClass);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsClass> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Builds the picker labels and the id array in a single pass so their indexes stay aligned. An
     * empty list gives empty arrays and a picker with no items.
     */
    private void ListNameClass(List<AllClass> allClass) {
        IDClass = new int[allClass.size()];
        String[] items = new String[allClass.size()];

        for (int i = 0; i < allClass.size(); i++) {
            IDClass[i] = allClass.get(i).getID_Class();
            items[i] = allClass.get(i).getName_Class();
        }

        Input_Class.setItems(items);
    }

    /**
     * Same request and response handling as GetAllClass, for sections; results go to
     * ListNameSection.
     */
    private void GetAllSections() {

        JsonObject body = new JsonObject();
        body.addProperty("ID_School", session.Get_Id_School());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsSections> call = api.GetAllSections(body);
        call.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(@NonNull Call<ItemsSections> call, @NonNull Response<ItemsSections> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllSections> allSections = response.body().getItems();
                        ListNameSection(allSections);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsSections> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Same alignment rule as ListNameClass: label i and IDSection[i] describe one section.
     */
    private void ListNameSection(List<AllSections> allSections) {
        IDSection = new int[allSections.size()];
        String[] items = new String[allSections.size()];

        for (int i = 0; i < allSections.size(); i++) {
            IDSection[i] = allSections.get(i).getID_Section();
            items[i] = allSections.get(i).getName_Section();
        }

        Input_Section.setItems(items);
    }

    /**
     * Same request and response handling as GetAllClass, for materials; results go to
     * ListNameMaterial.
     */
    private void GetAllMaterial() {

        JsonObject body = new JsonObject();
        body.addProperty("ID_School", session.Get_Id_School());

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMaterial> call = api.GetAllMaterial(body);
        call.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMaterial> call, @NonNull Response<ItemsMaterial> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        List<AllMaterial> allMaterial = response.body().getItems();
                        ListNameMaterial(allMaterial);
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMaterial> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Label i and IDMaterial[i] describe one material.
     */
    private void ListNameMaterial(List<AllMaterial> allMaterial) {
        IDMaterial = new int[allMaterial.size()];
        String[] items = new String[allMaterial.size()];

        for (int i = 0; i < allMaterial.size(); i++) {
            IDMaterial[i] = allMaterial.get(i).getID_Material();
            items[i] = allMaterial.get(i).getName_Material();
        }

        Input_Material.setItems(items);
    }

    /**
     * Sends the whole duty in one JSON body, and the session adds the user and school ids. It is
     * called only from Fun_Save, after validation and a connectivity check.
     */
    private void postEditDuty(final long ID_Duty,
                              String Title_Duty,
                              String Link_Duty,
                              final int ID_Class,
                              final int ID_Section,
                              int ID_Material,
                              String Date_Duty,
                              final int Active_Duty,
                              String Image_Duty) {

        // The progress dialog cannot be cancelled by the user, so it stays up until one of the
        // callbacks below dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(EditDutyActivity.this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تعديل الواجب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject body = new JsonObject();
        body.addProperty("ID_Duty", ID_Duty);
        body.addProperty("Title_Duty", Title_Duty);
        body.addProperty("Link_Duty", Link_Duty);
        body.addProperty("ID_Class", ID_Class);
        body.addProperty("ID_Section", ID_Section);
        body.addProperty("Image_Duty", Image_Duty);
        body.addProperty("ID_Material", ID_Material);
        body.addProperty("ID_User", session.Get_Id_User());
        body.addProperty("ID_School", session.Get_Id_School());
        body.addProperty("Date_Duty", Date_Duty);
        body.addProperty("Active_Duty", Active_Duty);

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsMessage> call = api.DutyEdit(body);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(@NonNull Call<ItemsMessage> call, @NonNull Response<ItemsMessage> response) {
                // Success shows the server's message and closes the screen. Any other code shows
                // the message and keeps the form open for another try. A null body shows nothing.
                if (response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
                // Dismissed on every response path, including a null body; onFailure dismisses it
                // too, so the screen is not left blocked.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<ItemsMessage> call, @NonNull Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick({R.id.Back_Finish})
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick({R.id.Btn_Save})
    public void Fun_Save(View view) {
        // Order matters here: validateEdit must run first because it copies the title, link and
        // date from the form into the fields passed below.
        if (validateEdit()) {
            if (cd.networkConnectivity()) {
                postEditDuty(ID_Duty, Title_Duty, Link_Duty,
                        ID_Class, ID_Section, ID_Material,
                        Date_Duty, New_Active_Duty, image);
            } else {
                Toast.makeText(getApplicationContext(),
                        "الرجاء التأكد من الأتصال بالأنترنيت أولاً",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.Btn_Duty_Image)
    void onClickImageDuty() {

        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "SELECT IMAGE"), REQUEST_DUTY_IMAGE);


                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown; the system permission request continues straight
                        // away.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the gallery request is handled; cancelled picks and the
        // settings screen's result are ignored.
        if (requestCode == REQUEST_DUTY_IMAGE && resultCode == RESULT_OK) {
            Uri filePath = null;

            if (data != null) {
                filePath = data.getData();
            }
            try {

                // Decodes the full picked image and then re-encodes it as Base64 text so it can
                // travel inside the JSON body. If decoding throws IOException, the trace is
                // printed and image keeps its previous value.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                image = getStringImage(bitmap);

                if (filePath != null) {
                    // The preview shows the picked content URI, not the encoded bytes.
                    loadProfile(filePath.toString());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide loads asynchronously into the duty image view. It is used both for the server URL of
     * the stored image and for a newly picked content URI.
     */
    private void loadProfile(String url) {
        Glide.with(this)
                .load(url)
                .into(Image_Duty);
    }

    /**
     * JPEG quality is 70 on a 0–100 scale. Base64 turns every 3 bytes into 4 characters, so a
     * 30,000-byte JPEG becomes 40,000 characters, and the DEFAULT flag also inserts line breaks.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Shown when a permission was permanently denied, because at that point the app's settings
     * page is the only place to grant it.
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
        // Forces right-to-left layout for the dialog's contents.
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // The message, title and button views exist only after show() has built the dialog, so the
        // lookups below must come after it.
        dialog.show();

        TextView textView = dialog.findViewById(android.R.id.message);
        TextView textViewTitle = dialog.getWindow().findViewById(R.id.alertTitle);
        Button button1 = dialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = dialog.getWindow().findViewById(android.R.id.button2);

        // Uses the same font as the form; typeface is loaded in onCreate, which runs before this
        // dialog can appear.
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
        if (textView != null) {
            textView.setTypeface(typeface);
        }
        textViewTitle.setTypeface(typeface);
    }

    // navigating user to app settings
    private void openSettings() {
        // Opens this app's details page in system settings, using a package URI built from the
        // app's own package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Copies the title, link and date into fields for Fun_Save, then checks that these three and
     * the three picker texts are non-empty. Every check runs, so all empty fields get their error
     * at once, not just the first one.
     */
    public boolean validateEdit() {
        boolean valid = true;

        Title_Duty = Input_Title.getText().toString();
        Link_Duty = Input_Link.getText().toString();
        String Class_Duty = Input_Class.getText().toString();
        String Section_Duty = Input_Section.getText().toString();
        String Material_Duty = Input_Material.getText().toString();
        Date_Duty = Input_Date.getText().toString();

        if (Title_Duty.isEmpty()) {
            Input_Title.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clearing the error removes a marker left over from an earlier failed save.
            Input_Title.setError(null);
        }

        // Only the picker's text is checked, not whether an id was picked; a preset name from the
        // intent counts as filled.
        if (Class_Duty.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        if (Section_Duty.isEmpty()) {
            Input_Section.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Section.setError(null);
        }

        if (Material_Duty.isEmpty()) {
            Input_Material.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Material.setError(null);
        }

        if (Date_Duty.isEmpty()) {
            Input_Date.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Date.setError(null);
        }

        return valid;
    }
}
