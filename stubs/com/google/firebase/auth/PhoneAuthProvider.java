// Stand-in for Firebase Authentication's phone verification; see FirebaseAuth.java. No SMS service
// exists here: each request makes a new random six-digit code and logs it under the tag
// "FirebaseAuth" as "Verification code for <number>: <code>". The verification id is the number.
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static PhoneAuthProvider instance;
    private final SecureRandom random = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static synchronized PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Sends a code to the number; timeout is not enforced here, a code holds until the next one. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        verifyPhoneNumber(phoneNumber, timeout, unit, activity, callbacks, null);
    }

    /** Sends a new code to the number, replacing the one sent before. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        FirebaseAuth.getInstance().lastCodes.put(phoneNumber, code);
        Log.i("FirebaseAuth", "Verification code for " + phoneNumber + ": " + code);
        activity.runOnUiThread(() -> callbacks.onCodeSent(phoneNumber, new ForceResendingToken()));
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onCodeSent(String verificationId, ForceResendingToken token);
    }

    /** Handed to onCodeSent; passing it back asks for the code to be sent again. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
