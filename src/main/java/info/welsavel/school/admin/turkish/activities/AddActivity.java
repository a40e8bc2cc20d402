/*
 * A form screen with two required text inputs and a switch; only the text inputs feed validation.
 * ButterKnife.bind in onCreate fills the annotated view fields and connects the image_back and
 * btnSave clicks to Fun_Finish_Activity and Fun_Save, so no view field can be used before that
 * call. Saving first runs validateAdd, which copies both inputs into InputName and InputClass, and
 * only then checks connectivity through ConnectionDetector, showing a toast when the device is
 * offline.
 */
package info.welsavel.school.admin.turkish.activities;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;

public class AddActivity extends AppCompatActivity {

    private static final String TAG = "AddActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.Input_Name)
    TextInputEditText Input_Name;
    @BindView(R.id.Input_Class)
    TextInputEditText Input_Class;
    @BindView(R.id.Switch_Active)
    SwitchCompat Switch_Active;

    private String InputName;
    private String InputClass;
    private Typeface typeface;

    private ConnectionDetector cd;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        // Binding has to come before setSupportActionBar, because toolbar stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // The fullscreen flag is applied only on API level 19 (KITKAT) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // One loaded font is kept in a field and set on both text inputs.
        typeface = ResourcesCompat.getFont(this, R.font.gess_light);
        Input_Name.setTypeface(typeface);
        Input_Class.setTypeface(typeface);

        // The listener stores nothing; it only reports the new state, so checking the switch shows
        // "on true" and unchecking it shows "off false".
        Switch_Active.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                Toast.makeText(getApplicationContext(), "on " + isChecked, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "off " + isChecked, Toast.LENGTH_LONG).show();
            }

        });

    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }

    @OnClick(R.id.btnSave)
    public void Fun_Save(View view) {

        // Validation runs before the connectivity check, so empty-field errors appear even when
        // the device is offline.
        if (validateAdd()) {
            if (cd.networkConnectivity()) {



            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean validateAdd() {

        boolean valid = true;

        InputName = Input_Name.getText().toString();
        InputClass = Input_Class.getText().toString();

        // Both checks always run without returning early, so two empty inputs get two errors in
        // one pass and the method returns false.
        if (InputName.isEmpty()) {
            Input_Name.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            // Clearing with null removes an error left by an earlier failed attempt once the field
            // has text.
            Input_Name.setError(null);
        }

        if (InputClass.isEmpty()) {
            Input_Class.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Class.setError(null);
        }

        return valid;
    }

}
