// Stand-in for Firebase Realtime Database's DatabaseError (not served by any registry here): the
// app uses it only as the parameter type of onCancelled. The tree held in this process never
// fails a read, so nothing creates one.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
