/*
 * Shows one driver's details as labelled text lines, reading each value from an extra of the
 * launching intent. A back control closes the screen. Views are bound with ButterKnife in
 * onCreate, so setContentView must run before bind, and bind must run before any field is used.
 * DriversAdapter sends the same seven keys that this screen reads.
 */
package info.welsavel.school.admin.turkish.drivers;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;

public class InfoDriversActivity extends AppCompatActivity {

  private static final String TAG = InfoDriversActivity.class.getSimpleName();

  /**
   * Each of these fields is filled by InfoDriversActivity_ViewBinding when ButterKnife.bind runs.
   */
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.Username_Maps_Drivers)
  TextView Username_Maps_Drivers;

  @BindView(R.id.Fullname_Maps_Drivers)
  TextView Fullname_Maps_Drivers;

  @BindView(R.id.Address_Maps_Drivers)
  TextView Address_Maps_Drivers;

  @BindView(R.id.Phone_Maps_Drivers)
  TextView Phone_Maps_Drivers;

  @BindView(R.id.Typecar_Maps_Drivers)
  TextView Typecar_Maps_Drivers;

  @BindView(R.id.Colorcar_Maps_Drivers)
  TextView Colorcar_Maps_Drivers;

  @BindView(R.id.Numbercar_Maps_Drivers)
  TextView Numbercar_Maps_Drivers;

  private Typeface typeface;
  private ConnectionDetector cd;
  private SessionManager session;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_drivers);
    ButterKnife.bind(this);
    // Uses the bound toolbar, so this must follow ButterKnife.bind.
    setSupportActionBar(toolbar);

    // On API 19 and later the window is made fullscreen, which hides the status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    typeface = ResourcesCompat.getFont(this, R.font.gess_light);

    cd = new ConnectionDetector(getApplicationContext());
    session = new SessionManager(getApplicationContext());

    Intent intent = getIntent();
    // Each line is a fixed label plus the extra's value; a missing extra is concatenated as the
    // text "null".
    if (intent != null){

      Username_Maps_Drivers.setText("اسم المستخدم: " + intent.getStringExtra("Username_Maps_Drivers"));
      Fullname_Maps_Drivers.setText("الاسم الكامل للسائق: " + intent.getStringExtra("Fullname_Maps_Drivers"));
      Address_Maps_Drivers.setText("عنوان السائق: " + intent.getStringExtra("Address_Maps_Drivers"));
      Phone_Maps_Drivers.setText("رقم الهاتف: " + intent.getStringExtra("Phone_Maps_Drivers"));
      Typecar_Maps_Drivers.setText("نوع السيارة : " + intent.getStringExtra("Typecar_Maps_Drivers"));
      Colorcar_Maps_Drivers.setText("لون السيارة: " +  intent.getStringExtra("Colorcar_Maps_Drivers"));
      Numbercar_Maps_Drivers.setText("رقم السيارة: " +  intent.getStringExtra("Numbercar_Maps_Drivers"));


    }

  }

  /**
   * The binding class calls this when the image_back view is clicked.
   */
  @OnClick(R.id.image_back)
  void Fun_Finish_Activity(){
    finish();
  }

}
