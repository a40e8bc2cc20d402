// Stand-in for Firebase Authentication's phone credential; see FirebaseAuth.java.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String phoneNumber;
    final String code;

    PhoneAuthCredential(String phoneNumber, String code) {
        this.phoneNumber = phoneNumber;
        this.code = code;
    }
}
