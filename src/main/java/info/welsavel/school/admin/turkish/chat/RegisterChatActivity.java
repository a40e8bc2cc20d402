/*
 * The number from the first panel goes to verifyPhoneNumber with mCallbacks; onCodeSent stores the
 * verification id and resend token and switches panels. The resend button reuses the stored number
 * and token, and the verify button builds a credential from the stored id and the typed code. A
 * successful sign-in opens MainChatActivity, which then finds a current user and stays open.
 */
package info.welsavel.school.admin.turkish.chat;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.libizo.CustomEditText;

import info.welsavel.school.admin.turkish.R;

import java.util.concurrent.TimeUnit;

/**
 * Signs the user up for chat with the phone number: the first panel takes the number and sends a
 * code to it, the second takes the code and signs in, then the chat opens.
 */
public class RegisterChatActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.LinearLayout1)
    LinearLayout LinearLayout1;

    @BindView(R.id.LinearLayout2)
    LinearLayout LinearLayout2;

    @BindView(R.id.Input_Phone_Number)
    CustomEditText Input_Phone_Number;

    @BindView(R.id.Input_Verify_Phone_Number)
    PinView Input_Verify_Phone_Number;

    /**
     * Kept so the resend button can ask again for the same number.
     */
    private String Phone_Number;
    private String mVerificationId;
    /**
     * Given by onCodeSent and passed back on resend.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Built in onCreate, so the buttons work only after it has run.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_chat);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // A sent code switches to the second panel, where it is entered.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                mVerificationId = verificationId;
                mResendToken = token;
                LinearLayout1.setVisibility(View.GONE);
                LinearLayout2.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "تم إرسال رمز التحقق إلى رقم هاتفك", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * ButterKnife wires this to btnNext when bind runs in onCreate.
     */
    @OnClick(R.id.btnNext)
    void Fun_Next(View view) {
        Phone_Number = Input_Phone_Number.getText().toString().trim();
        // An empty number shows an error on the field and sends nothing.
        if (Phone_Number.isEmpty()) {
            Input_Phone_Number.setError("الرجاء إدخال رقم الهاتف");
            return;
        }
        Input_Phone_Number.setError(null);
        // The code request times out after 60 seconds and is tied to this activity.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(Phone_Number, 60, TimeUnit.SECONDS, this, mCallbacks);
    }

    @OnClick(R.id.btnResend)
    void Fun_Resend_Code(View view) {
        // The same number and callbacks as the first request, plus the saved token, so onCodeSent
        // updates the id and token again.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(Phone_Number, 60, TimeUnit.SECONDS, this, mCallbacks, mResendToken);
    }

    @OnClick(R.id.btnVerification)
    void Fun_Verify_Phone_Number(View view) {
        String code = Input_Verify_Phone_Number.getText().toString().trim();
        // The credential pairs the code with the id from the last onCodeSent, so after a resend
        // only the newest code is expected.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // After sign-in MainChatActivity sees a current user, and finish() keeps this
                // screen off the back stack.
                startActivity(new Intent(RegisterChatActivity.this, MainChatActivity.class));
                finish();
            } else {
                // The second panel stays open, so the code can be typed again or resent.
                Toast.makeText(getApplicationContext(), "رمز التحقق غير صحيح", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.image_back)
    void Fun_Finish_Activity() {
        finish();
    }
}
