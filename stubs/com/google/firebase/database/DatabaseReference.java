// Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry here):
// a path into the tree that FirebaseDatabase holds in this process, with the members the app
// calls. Writes change the tree at once; listeners hear of them later on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseReference {

    /** The last push() key as a number: the time in milliseconds times 1000, plus one per key made
     *  since in the same millisecond, so that keys only grow. */
    private static long lastPushKey;

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The reference below this one; "a/b" goes down two levels. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child whose key has the same length as every other and sorts after all earlier ones. */
    public DatabaseReference push() {
        lastPushKey = Math.max(System.currentTimeMillis() * 1000, lastPushKey + 1);
        return child(String.format(Locale.ROOT, "%019d", lastPushKey));
    }

    /** Puts a leaf, or a map whose entries become children (nested maps become nodes); null deletes. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    /** Stops a continuous listener that was added here; changes after this don't reach it. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }
}
