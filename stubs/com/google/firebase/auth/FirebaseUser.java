// Stand-in for Firebase Authentication's signed-in user; see FirebaseAuth.java. The app only tells
// whether one exists.
package com.google.firebase.auth;

public class FirebaseUser {

    FirebaseUser() {
    }
}
