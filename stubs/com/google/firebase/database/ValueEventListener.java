// Stand-in for Firebase Realtime Database's ValueEventListener (not served by any registry here):
// what a reference calls, on the main thread, with the value at its path.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
