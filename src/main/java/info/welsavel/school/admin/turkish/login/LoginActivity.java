/*
 * Signs a user in by posting the typed credentials to a staff login endpoint and, when that reply
 * does not report success code 1, to a driver login endpoint. A staff success copies the profile
 * into SessionManager, then reads or creates a Teacher node in Firebase Realtime Database and
 * opens MainActivity unless that node says the account is online. A driver success writes a
 * drivers node and opens MapsActivity with the driver id, refusing when the stored isSharing is
 * "true". validateLogin must run before the requests because it fills the username and password
 * fields they use; the ProgressDialog from checkLogin is shared and is dismissed by whichever
 * callback ends the flow.
 */
package info.welsavel.school.admin.turkish.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import info.welsavel.school.admin.turkish.Api.ApiClient;
import info.welsavel.school.admin.turkish.Api.ApiInterface;
import info.welsavel.school.admin.turkish.MainActivity;
import info.welsavel.school.admin.turkish.R;
import info.welsavel.school.admin.turkish.helper.ConnectionDetector;
import info.welsavel.school.admin.turkish.helper.SessionManager;
import info.welsavel.school.admin.turkish.maps.MapsActivity;
import info.welsavel.school.admin.turkish.model.AllDriver;
import info.welsavel.school.admin.turkish.model.CheckLogin;
import info.welsavel.school.admin.turkish.model.ItemsDriver;
import info.welsavel.school.admin.turkish.model.ItemsLogin;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Both inputs are assigned by ButterKnife.bind through LoginActivity_ViewBinding, so they are
     * null until onCreate has bound them.
     */
    @BindView(R.id.Input_Username)
    TextInputEditText Input_Username;
    @BindView(R.id.Input_Password)
    TextInputEditText Input_Password;

    /**
     * Written by validateLogin: username is trimmed, password is kept exactly as typed.
     */
    private String username, password;
    private ConnectionDetector cd;
    private SessionManager session;
    /**
     * Created only in checkLogin; checkDriver dismisses this same instance, so it relies on
     * checkLogin having shown it first.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and it has to precede the typeface calls that use the fields.
        ButterKnife.bind(this);
        Typeface typeface = ResourcesCompat .getFont(LoginActivity.this, R.font.gess_light);
        Input_Username.setTypeface(typeface);
        Input_Password.setTypeface(typeface);

        cd = new ConnectionDetector(getApplicationContext());
        session = new SessionManager(getApplicationContext());

        // Prefills both inputs with the credentials saved on the last successful staff or driver
        // login, when either saved value is non-empty.
        if (!session.Get_Username().isEmpty() || !session.Get_Password().isEmpty()) {
            Input_Username.setText(session.Get_Username());
            Input_Password.setText(session.Get_Password());
        }

    }

    /**
     * Invoked by the click listener set in LoginActivity_ViewBinding; when offline, only a toast
     * is shown and no request is sent.
     */
    @OnClick(R.id.btnLogin)
    public void Fun_Login(View view) {
        if (validateLogin()) {
            if (cd.networkConnectivity()) {
                checkLogin(username, password);
            } else {
                Toast.makeText(getApplicationContext(), "الرجاء التأكد من الأتصال بالأنترنيت أولاً", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then posts the staff credentials plus the device
     * token from session.getRegId(); the reply decides between the staff path, the driver fallback
     * and an error toast.
     */
    private void checkLogin(String username, String password) {
        pDialog = new ProgressDialog(new ContextThemeWrapper(LoginActivity.this, R.style.CustomFontDialog));
        pDialog.setMessage("جاري تسجيل الدخول الرجاء الانتظار ...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Username_User", username);
        jsonObject.addProperty("Password_User", password);
        jsonObject.addProperty("Token_User", session.getRegId());

        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsLogin> call = apiInterface.checkLogin(jsonObject);

        // enqueue runs the request in the background and Retrofit delivers these callbacks on the
        // main thread, so the dialog and toasts can be touched here directly.
        call.enqueue(new Callback<ItemsLogin>() {
            @Override
            public void onResponse(Call<ItemsLogin> call, Response<ItemsLogin> response) {
                if (response.body() != null) {
                    // Any success value other than 1 goes to the driver check with the dialog
                    // still showing.
                    if (response.body().getSuccess() == 1) {
                        // Login type 1 marks a staff session; the driver path stores 2.
                        session.Set_Id_Login(1);
                        session.Set_Username(username);
                        session.Set_Password(password);

                        CheckLogin checkLogin = response.body().getItems();

                        int ID_User = checkLogin.getID_User();
                        String Fullname_User = checkLogin.getFullname_User();
                        String Phone_User = checkLogin.getPhone_User();
                        String Image_User = checkLogin.getImage_User();
                        int ID_School = checkLogin.getID_School();
                        String LastLogin_Users = checkLogin.getLastLogin_Users();
                        // The phone number is not saved in the session; it is passed straight into
                        // the Firebase record.
                        String ID_Staff = checkLogin.getID_Staff();

                        session.Set_Id_User(ID_User);
                        session.Set_FullNameUser(Fullname_User);
                        session.Set_ImageUser(Image_User);
                        session.Set_Id_School(ID_School);
                        session.Set_LastLoginUser(LastLogin_Users);
                        session.Set_ID_Staff(ID_Staff);

                        // Dismissed before the Firebase lookup, so no dialog is shown while the
                        // Teacher node is being read or written.
                        pDialog.dismiss();
                        createUserInDatabase(Phone_User);
                    } else {
                        // Not a staff account; try the driver login instead
                        checkDriver(username, password);
                    }
                } else {
                    // Retrofit gives a null body for non-2xx replies and empty bodies, which ends
                    // the flow here.
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ItemsLogin> call, Throwable t) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Reads Users/Teacher/<Id_User> once; for Id_User 42 the path is Users/Teacher/42. The user id
     * must already be in the session, which checkLogin stores just before calling this.
     */
    private void createUserInDatabase(String phone_user) {
        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child("Users").child("Teacher").child(String.valueOf(session.Get_Id_User()));
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // No node yet: writes the profile and moves on to MainActivity only if the write
                // succeeds; a failed write leaves the user here with a toast.
                if (!snapshot.exists()) {
                    HashMap<String, Object> userdataMap = new HashMap<>();
                    userdataMap.put("Token_User", session.getRegId());
                    userdataMap.put("Phone_User", phone_user);
                    userdataMap.put("FullName_User", session.Get_FullNameUser());
                    // Stored as the string "true", the same form the existing-node branch compares
                    // against.
                    userdataMap.put("Online_User", String.valueOf(true));
                    userdataMap.put("Image_User", session.Get_ImageUser());
                    userdataMap.put("ID_User", session.Get_Id_User());
                    userdataMap.put("ID_School", session.Get_Id_School());
                    mDatabase.setValue(userdataMap).addOnCompleteListener(task1 -> {
                        if (task1.isSuccessful()){
                            GoToMainActivity();
                        } else {
                            Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Existing node: "true" blocks the login with a toast, any other string
                    // continues, and a missing Online_User value does nothing, so the screen stays
                    // open.
                    String status = snapshot.child("Online_User").getValue(String.class);
                    if (status != null) {
                        if (status.equals("true")) {
                            Toast.makeText(getApplicationContext(), "هذا الحساب مسجل فعلا الان", Toast.LENGTH_LONG).show();
                        } else {
                            GoToMainActivity();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Marks the session logged in before starting MainActivity; finish() removes this screen from
     * the back stack.
     */
    private void GoToMainActivity() {
        session.setLogin(true);
        Intent i = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Reached only from checkLogin's non-success branch while the dialog is still up; the driver
     * endpoint expects its own field names and no token.
     */
    private void checkDriver(String username, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Username_Maps_Drivers", username);
        jsonObject.addProperty("Password_Maps_Drivers", password);

        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ItemsDriver> call = apiInterface.checkDriver(jsonObject);

        call.enqueue(new Callback<ItemsDriver>() {
            @Override
            public void onResponse(Call<ItemsDriver> call, Response<ItemsDriver> response) {
                if (response.body() != null) {
                    // 150 is the driver success code; any other value shows the server's message
                    // as is.
                    if (response.body().getSuccess() == 150) {
                        session.Set_Id_Login(2);
                        session.Set_Username(username);
                        session.Set_Password(password);

                        AllDriver allDriver = response.body().getItems();

                        int ID_Maps_Drivers = allDriver.getID_Maps_Drivers();
                        String Username_Maps_Drivers = allDriver.getUsername_Maps_Drivers();
                        String Fullname_Maps_Drivers = allDriver.getFullname_Maps_Drivers();
                        String Address_Maps_Drivers = allDriver.getAddress_Maps_Drivers();
                        String Phone_Maps_Drivers = allDriver.getPhone_Maps_Drivers();
                        String Typecar_Maps_Drivers = allDriver.getTypecar_Maps_Drivers();
                        String Colorcar_Maps_Drivers = allDriver.getColorcar_Maps_Drivers();
                        String Numbercar_Maps_Drivers = allDriver.getNumbercar_Maps_Drivers();
                        String Date_Maps_Drivers = allDriver.getDate_Maps_Drivers();

                        // School and driver ids go into the session before the Firebase read,
                        // because the record built below reads the school id back from the
                        // session.
                        session.Set_Id_School(allDriver.getID_School());
                        session.Set_ID_Maps_Driver(ID_Maps_Drivers);
                        // One node per driver id, e.g. id 7 maps to drivers/7.
                        final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child("drivers").child(String.valueOf(ID_Maps_Drivers));
                        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // New driver: the record starts with isSharing "false" and lat and
                                // log set to "na"; only a successful write marks the session
                                // logged in and opens MapsActivity with the id as an int extra.
                                if (!snapshot.exists()) {
                                    HashMap<String, Object> userdataMap = new HashMap<>();
                                    // Ids are stored as strings, unlike the Teacher node, which
                                    // stores numbers.
                                    userdataMap.put("ID_Maps_Drivers", String.valueOf(ID_Maps_Drivers));
                                    userdataMap.put("Username_Maps_Drivers", Username_Maps_Drivers);
                                    userdataMap.put("Fullname_Maps_Drivers", Fullname_Maps_Drivers);
                                    userdataMap.put("Address_Maps_Drivers", Address_Maps_Drivers);
                                    userdataMap.put("Phone_Maps_Drivers", Phone_Maps_Drivers);
                                    userdataMap.put("Typecar_Maps_Drivers", Typecar_Maps_Drivers);
                                    userdataMap.put("Colorcar_Maps_Drivers", Colorcar_Maps_Drivers);
                                    userdataMap.put("Numbercar_Maps_Drivers", Numbercar_Maps_Drivers);
                                    userdataMap.put("Date_Maps_Drivers", Date_Maps_Drivers);
                                    userdataMap.put("ID_School", String.valueOf(session.Get_Id_School()));
                                    userdataMap.put("isSharing", "false");
                                    userdataMap.put("lat", "na");
                                    userdataMap.put("log", "na");
                                    mDatabase.setValue(userdataMap)
                                            .addOnCompleteListener(task1 -> {
                                                if (task1.isSuccessful()) {
                                                    Toast.makeText(getApplicationContext(), "تم التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                    session.setLogin(true);
                                                    Intent i = new Intent(LoginActivity.this, MapsActivity.class);
                                                    i.putExtra("ID_Maps_Drivers", ID_Maps_Drivers);
                                                    startActivity(i);
                                                    finish();
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "لم تكتمل عملية تسجيل السائق", Toast.LENGTH_LONG).show();
                                                }
                                            });
                                } else {
                                    // Existing driver: isSharing "true" refuses the login, any
                                    // other value rewrites the node, and a missing value does
                                    // nothing.
                                    String status = snapshot.child("isSharing").getValue(String.class);
                                    if (status != null) {
                                        if (status.equals("true")) {
                                            Toast.makeText(getApplicationContext(), "هذا الحساب مسجل فعلا الان", Toast.LENGTH_LONG).show();
                                        } else {
                                            // setValue replaces the whole node, so children not
                                            // listed here are removed and isSharing, lat and log
                                            // are reset to their starting values.
                                            HashMap<String, Object> userdataMap = new HashMap<>();
                                            userdataMap.put("ID_Maps_Drivers", String.valueOf(ID_Maps_Drivers));
                                            userdataMap.put("Username_Maps_Drivers", Username_Maps_Drivers);
                                            userdataMap.put("Fullname_Maps_Drivers", Fullname_Maps_Drivers);
                                            userdataMap.put("Address_Maps_Drivers", Address_Maps_Drivers);
                                            userdataMap.put("Phone_Maps_Drivers", Phone_Maps_Drivers);
                                            userdataMap.put("Typecar_Maps_Drivers", Typecar_Maps_Drivers);
                                            userdataMap.put("Colorcar_Maps_Drivers", Colorcar_Maps_Drivers);
                                            userdataMap.put("Numbercar_Maps_Drivers", Numbercar_Maps_Drivers);
                                            userdataMap.put("Date_Maps_Drivers", Date_Maps_Drivers);
                                            userdataMap.put("ID_School", String.valueOf(session.Get_Id_School()));
                                            userdataMap.put("isSharing", "false");
                                            userdataMap.put("lat", "na");
                                            userdataMap.put("log", "na");
                                            mDatabase.setValue(userdataMap)
                                                    .addOnCompleteListener(task1 -> {
                                                        if (task1.isSuccessful()) {
                                                            Toast.makeText(getApplicationContext(), "تم التسجيل بنجاح", Toast.LENGTH_LONG).show();
                                                            session.setLogin(true);
                                                            Intent i = new Intent(LoginActivity.this, MapsActivity.class);
                                                            i.putExtra("ID_Maps_Drivers", ID_Maps_Drivers);
                                                            startActivity(i);
                                                            finish();
                                                        } else {
                                                            Toast.makeText(getApplicationContext(), "لم تكتمل عملية تسجيل السائق", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                        }
                                    }
                                }
                            }

                            // A cancelled read only shows a toast; the session already holds the
                            // driver and school ids but is not marked logged in.
                            @Override
                            public void onCancelled(DatabaseError error) {
                                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        String message = response.body().getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                }
                // Runs as soon as the Firebase listener is registered, not when it fires, so the
                // dialog closes while the driver node is still being read or written; it covers
                // every onResponse outcome.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ItemsDriver> call, Throwable t) {
                // Transport failures such as no connection or a parse error end here; only the
                // throwable's text is logged.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ بالشبكة", Toast.LENGTH_LONG).show();
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Returns false when either field is empty and marks each empty field with an error, clearing
     * errors on filled ones; "  ali " becomes "ali", while a password of only spaces counts as
     * non-empty and passes.
     */
    public boolean validateLogin() {
        boolean valid = true;

        username = Input_Username.getText().toString().trim();
        password = Input_Password.getText().toString();

        if (username.isEmpty()) {
            Input_Username.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Username.setError(null);
        }

        if (password.isEmpty()) {
            Input_Password.setError("هذا الحقل مطلوب");
            valid = false;
        } else {
            Input_Password.setError(null);
        }

        return valid;
    }
}
