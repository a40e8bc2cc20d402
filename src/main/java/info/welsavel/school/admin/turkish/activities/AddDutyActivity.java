/*
 * Collects a new duty (title, link, class, section, material, date, active flag and an optional
 * image) and posts it to the school API as one JSON object. onCreate fires three independent
 * Retrofit requests keyed by the session's school ID; each fills a spinner and a parallel ID
 * array, and the spinner click listeners copy the chosen ID into ID_Class, ID_Section or
 * ID_Material. Picking an image stores it as a Base64 JPEG in the image field. Saving runs
 * validateAdd, which also refreshes the title, link and date fields, and then postDuty sends
 * everything and closes the screen on success.
 */
package info.welsavel.school.admin.turkish.activities;

import android.app.Activity;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jrizani.jrspinner.JRSpinner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddDutyActivity extends AppCompatActivity {

    private SessionManager session;
    private static final String TAG = AddDutyActivity.class.getSimpleName();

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
    @BindView(R.id.Input_Date)
    TextInputEditText Input_Date;
    @BindView(R.id.Input_Active)
    SwitchCompat Input_Active;
    @BindView(R.id.Image_Duty)
    ImageView Image_Duty;

    @BindView(R.id.Text_Active)
    TextView Text_Active;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    /**
     * Title_Duty, Link_Duty and Date_Duty are only refreshed by validateAdd; image stays null
     * until a picked image is decoded and encoded in onActivityResult.
     */
    private String Title_Duty, Date_Duty, image = null, Link_Duty;
    /**
     * The three IDs stay 0 until the user picks a spinner item. Active_Duty starts at 1 and only
     * changes when the switch fires its change listener.
     */
    private int ID_Class, ID_Section, ID_Material, Active_Duty = 1;
    /**
     * Parallel to the spinner labels: index i holds the server ID of the label at spinner position
     * i.
     */
    private int[] IDClass, IDSection, IDMaterial;

    /**
     * Lets onActivityResult tell the image chooser's result apart from other results, such as the
     * settings screen opened with code 101.
     */
    private static final int REQUEST_DUTY_IMAGE = 102;
    /**
     * This field copy of the font is what showSettingsDialog applies to the dialog's title,
     * message and buttons.
     */
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_duty);
        ButterKnife.bind(this);

        //Changing systemUI (Status Bar)
        setSupportActionBar(toolbar);
        // Hides the status bar on KitKat and later by making the window fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        typeface = ResourcesCompat.getFont(this, R.font.gess_light);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        // Without a connection nothing is requested, so the spinners stay empty and the date field
        // stays blank until the user picks a date.
        if (cd.networkConnectivity()) {
            GetAllClass();
            GetAllSections();
            GetAllMaterial();
            LoadDateDuty();
        } else {
            Toast.makeText(this, "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
        }

        // A separate local lookup of the same font, applied to the text inputs and spinners.
        Typeface typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Title.setTypeface(typeface);
        Input_Link.setTypeface(typeface);
        Input_Class.setTypeface(typeface);
        Input_Section.setTypeface(typeface);
        Input_Material.setTypeface(typeface);

        // Keeps Active_Duty (1 or 0) and the label under the switch in step with the switch state.
        Input_Active.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Active_Duty = 1;
                Text_Active.setText(getResources().getString(R.string.active));
            } else {
                Active_Duty = 0;
                Text_Active.setText(getResources().getString(R.string.inactive));
            }
        });

        // Positions come from the labels set by ListNameClass, so a click can only happen once
        // IDClass has been filled with matching indexes.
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
     * Pre-fills the date field with the current moment in the pattern the picker also produces, so
     * a date is sent even if the user never opens the picker.
     */
    private void LoadDateDuty() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String strDate = dateFormat.format(new Date());
        Input_Date.setText(strDate);
    }

    /**
     * Opens a date picker that starts on today; the chosen day replaces only the date part of the
     * text.
     */
    @OnClick(R.id.Input_Date)
    public void DateDuty(View v) {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The picker reports a zero-based month, which matches Calendar.MONTH, so it can be set
        // directly.
        new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            // Hour, minute and second stay at the time cal was created, so the text keeps the
            // "yyyy-MM-dd HH:mm:ss" shape with the current time of day.
            cal.set(Calendar.YEAR, year1);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DATE, dayOfMonth);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String strDate = dateFormat.format(cal.getTime());
            Input_Date.setText(strDate);
        }, year, month, day).show();
    }

    /**
     * Requests the school's classes. On success 1 the items go to ListNameClass; any other success
     * value shows the server's message.
     */
    private void GetAllClass() {

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsClass> call = apiService.GetAllClass(requestObject);
        call.enqueue(new Callback<ItemsClass>() {
            @Override
            public void onResponse(Call<ItemsClass> call, Response<ItemsClass> response) {
                // A null body (for example a non-2xx HTTP status) is ignored without any message.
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
            public void onFailure(Call<ItemsClass> call, Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Builds the labels and IDs in the same order. For items {ID 7, "A"} and {ID 9, "B"}, choosing
     * position 1 sets ID_Class to 9. An empty list gives an empty spinner.
     */
    private void ListNameClass(List<AllClass> items) {
        String[] stringsClass;
        IDClass = new int[items.size()];
        stringsClass = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            IDClass[i] = items.get(i).getID_Class();
            stringsClass[i] = items.get(i).getName_Class();
        }
        Input_Class.setItems(stringsClass);
    }

    /**
     * Same request and response handling as GetAllClass, but for sections, feeding
     * ListNameSection.
     */
    private void GetAllSections() {

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsSections> call = apiService.GetAllSections(requestObject);
        call.enqueue(new Callback<ItemsSections>() {
            @Override
            public void onResponse(Call<ItemsSections> call, Response<ItemsSections> response) {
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
            public void onFailure(Call<ItemsSections> call, Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Fills IDSection and the section spinner index by index, so spinner position i maps to
     * IDSection[i].
     */
    private void ListNameSection(List<AllSections> items) {
        String[] stringsSection;
        IDSection = new int[items.size()];
        stringsSection = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            IDSection[i] = items.get(i).getID_Section();
            stringsSection[i] = items.get(i).getName_Section();
        }
        Input_Section.setItems(stringsSection);
    }

    /**
     * Same request and response handling as GetAllClass, but for materials, feeding
     * ListNameMaterial.
     */
    private void GetAllMaterial() {

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("ID_School", session.Get_Id_School());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsMaterial> call = apiService.GetAllMaterial(requestObject);
        call.enqueue(new Callback<ItemsMaterial>() {
            @Override
            public void onResponse(Call<ItemsMaterial> call, Response<ItemsMaterial> response) {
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
            public void onFailure(Call<ItemsMaterial> call, Throwable t) {
                // Log error here since request failed
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Fills IDMaterial and the material spinner index by index, so spinner position i maps to
     * IDMaterial[i].
     */
    private void ListNameMaterial(List<AllMaterial> items) {
        String[] stringsMaterial;
        IDMaterial = new int[items.size()];
        stringsMaterial = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            IDMaterial[i] = items.get(i).getID_Material();
            stringsMaterial[i] = items.get(i).getName_Material();
        }
        Input_Material.setItems(stringsMaterial);
    }

    /**
     * Shows a blocking progress dialog, sends the duty as JSON, and on success 1 toasts the server
     * message and finishes the activity. Any other result keeps the form open for another try.
     */
    private void postDuty(String title_Duty, String link_Duty, int id_Class, int id_Section, int id_Material, int active_Duty, String image) {

        // Not cancelable, so the user cannot leave or resubmit while the request is in flight;
        // each callback path dismisses it.
        pDialog = new ProgressDialog(new ContextThemeWrapper(this,R.style.CustomFontDialog));
        pDialog.setMessage("جاري رفع الواجب الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("Title_Duty", title_Duty);
        requestObject.addProperty("Link_Duty", link_Duty);
        requestObject.addProperty("ID_Class", id_Class);
        requestObject.addProperty("ID_Section", id_Section);
        requestObject.addProperty("ID_Material", id_Material);
        // When no image was picked, image is null and Gson's addProperty stores it as JSON null.
        requestObject.addProperty("Image_Duty", image);
        // User and school IDs come from the stored session, not from the form.
        requestObject.addProperty("ID_User", session.Get_Id_User());
        requestObject.addProperty("ID_School", session.Get_Id_School());
        // Reads the Date_Duty field that validateAdd just set, rather than a parameter.
        requestObject.addProperty("Date_Duty", Date_Duty);
        requestObject.addProperty("Active_Duty", active_Duty);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ItemsMessage> call = apiService.PostDuty(requestObject);
        call.enqueue(new Callback<ItemsMessage>() {
            @Override
            public void onResponse(Call<ItemsMessage> call, Response<ItemsMessage> response) {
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
                // Runs for success, server error and a null body alike, so the dialog never stays
                // open after a response.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsMessage> call, Throwable t) {
                // Log error here since request failed
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    /**
     * validateAdd must run first: it both checks the form and copies the current input text into
     * the fields passed to postDuty.
     */
    @OnClick(R.id.btnSave)
    public void Fun_Save(View v) {
        if (validateAdd()) {
            if (cd.networkConnectivity()) {
                postDuty(Title_Duty, Link_Duty, ID_Class, ID_Section, ID_Material, Active_Duty, image);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks for camera and storage permissions together and opens the system content chooser for
     * any image type only when both are granted.
     */
    @OnClick(R.id.Image_Duty)
    void onClickImageDuty() {
        Dexter.withContext(this)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted or not
                if (report.areAllPermissionsGranted()) {
                    // If some permission is denied but not permanently, nothing opens; tapping the
                    // image again asks again.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "SELECT IMAGE"), REQUEST_DUTY_IMAGE);
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show settings dialog
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing an explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Handles only a successful result from the image chooser; other request codes and cancelled
     * picks fall through with no change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_DUTY_IMAGE && resultCode == Activity.RESULT_OK) {
            // Get the url from data
            final Uri selectedImageUri = data == null ? null : data.getData();
            Bitmap bitmap = null;
            try {
                // Decodes the full image from the content resolver and encodes it into image
                // before the preview is loaded, so the stored string matches the picked image.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                image = getStringImage(bitmap);
                if (null != selectedImageUri) {
                    loadProfile(selectedImageUri.toString());
                }
            } catch (IOException e) {
                // On a read failure the error is only printed; image keeps any earlier value and
                // the preview is not changed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide loads the picked content URI into the duty image view as a preview.
     */
    private void loadProfile(String url) {
        Glide.with(this).load(url).into(Image_Duty);
    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes the bytes. Android's DEFAULT flag wraps
     * the output with line breaks every 76 characters.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Explains that a permission was permanently denied and offers to open the app's settings
     * page, laid out right to left in the custom font.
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
        AlertDialog alertDialog = builder.create();
        // Window attributes are changed after create() but before show() so the direction and
        // animation apply when the dialog first appears.
        alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertDialog.show();

        // The title, message and buttons exist only after show(), so they are looked up here; only
        // the message view is null-checked.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        TextView textViewTitle = alertDialog.getWindow().findViewById(R.id.alertTitle);
        Button bt1 = alertDialog.getWindow().findViewById(android.R.id.button1);
        Button bt2 = alertDialog.getWindow().findViewById(android.R.id.button2);
        bt1.setTypeface(typeface);
        bt2.setTypeface(typeface);
        if (textView != null)
            textView.setTypeface(typeface);
        textViewTitle.setTypeface(typeface);
    }

    /**
     * Opens this app's system details page, built from the package name, where permissions can be
     * changed.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Every check runs even after a failure, so all empty required fields get their error at once
     * and fixed ones are cleared. Title, class, material and date must be non-empty; the link may
     * be empty.
     */
    public boolean validateAdd() {
        boolean valid = true;

        // These assignments are the only place the text values sent by postDuty are captured.
        Title_Duty = Input_Title.getText().toString();
        Link_Duty = Input_Link.getText().toString();
        // A spinner's text is empty until an item has been chosen, which is how an unselected
        // spinner fails the check.
        String strClass = Input_Class.getText().toString();
        String strSection = Input_Section.getText().toString();
        String strMaterial = Input_Material.getText().toString();
        Date_Duty = Input_Date.getText().toString();

        if (Title_Duty.isEmpty()) {
            Input_Title.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Title.setError(null);
        }

        if (strClass.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        if (strMaterial.isEmpty()) {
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
