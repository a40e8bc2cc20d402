// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry serves and
// which is a sign-in service that is not rebuilt here: a plain phone sign-in for this process.
// PhoneAuthProvider "sends" a code by writing it to the Android log; signInWithCredential accepts
// the last code sent to that number and makes its user the current one until the process ends.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** Last code sent to each phone number. */
    final Map<String, String> lastCodes = new HashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The user signed in in this process, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Succeeds, and signs the number's user in, only with the last code sent to that number. */
    public Task<FirebaseUser> signInWithCredential(PhoneAuthCredential credential) {
        String sent = lastCodes.get(credential.phoneNumber);
        if (sent == null || !sent.equals(credential.code)) {
            return Tasks.forException(new FirebaseException("The verification code is invalid"));
        }
        currentUser = new FirebaseUser();
        return Tasks.forResult(currentUser);
    }
}
