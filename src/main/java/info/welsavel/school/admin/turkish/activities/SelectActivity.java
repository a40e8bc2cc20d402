/*
 * A form of four dropdown spinners (class, section, material, month) with a Next button. onCreate
 * binds the views, gives all four spinners the same font, fills only the class spinner with two
 * fixed items and shows the chosen position in a toast. Fun_Next calls validateSelect, which reads
 * each spinner's text and marks the empty ones; when all are filled, it checks connectivity and
 * shows a toast if offline.
 */
package info.welsavel.school.admin.turkish.activities;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;

import jrizani.jrspinner.JRSpinner;

public class SelectActivity extends AppCompatActivity {
    private static final String TAG = SelectActivity.class.getSimpleName();
    @BindView(R.id.Name_Class)
    JRSpinner Name_Class;
    @BindView(R.id.Name_Section)
    JRSpinner Name_Section;
    @BindView(R.id.Name_Material)
    JRSpinner Name_Material;
    @BindView(R.id.Name_Month)
    JRSpinner Name_Month;
    private String  NameClass, NameSection, NameMaterial, NameMonth;
    private Typeface typeface;
    private ConnectionDetector cd;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());
        typeface=ResourcesCompat.getFont(this,R.font.gess_light);
        Name_Class.setTypeface(typeface);
        Name_Section.setTypeface(typeface);
        Name_Material.setTypeface(typeface);
        Name_Month.setTypeface(typeface);
        // Only the class spinner receives items in this class; the other three get none here.
        String items[] = {"سليم", "نادر"};
        Name_Class.setItems(items);
        Name_Class.setOnItemClickListener(new JRSpinner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Toast.makeText(getApplicationContext(), String.valueOf(position), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Connectivity is checked only after validation passes; when any spinner is empty, only the
     * field errors are shown.
     */
    @OnClick(R.id.btnNext)
    public void Fun_Next(View view) {
        if (validateSelect()) {
            if (!cd.networkConnectivity()) {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Every check runs even after one fails, so all empty spinners are flagged at once, and filled
     * ones have any earlier error cleared. Example: class and month empty gives two errors and
     * returns false. The read texts are kept in the Name* string fields.
     */
    public boolean validateSelect() {
        boolean valid = true;
        NameClass = Name_Class.getText().toString();
        NameSection = Name_Section.getText().toString();
        NameMaterial = Name_Material.getText().toString();
        NameMonth = Name_Month.getText().toString();
        if (NameClass.isEmpty()) {
            valid = false;
            Name_Class.setError("هذا الحقل مطلوب");
        } else {
            Name_Class.setError(null);
        }
        if (NameSection.isEmpty()) {
            valid = false;
            Name_Section.setError("هذا الحقل مطلوب");
        } else {
            Name_Section.setError(null);
        }
        if (NameMaterial.isEmpty()) {
            valid = false;
            Name_Material.setError("هذا الحقل مطلوب");
        } else {
            Name_Material.setError(null);
        }
        if (NameMonth.isEmpty()) {
            valid = false;
            Name_Month.setError("هذا الحقل مطلوب");
        } else {
            Name_Month.setError(null);
        }
        return valid;

    }
}
