// Stand-in for Firebase Realtime Database's FirebaseDatabase (not served by any registry here):
// one tree of values held in this process, with the listeners that watch it. Only the members
// that the app calls. A node is a TreeMap (so its children are sorted by key); a leaf is the
// value as given. Listener callbacks are posted to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The root's value: null (empty), a leaf, or a TreeMap node. */
    private Object root;
    private final List<Watch> watches = new ArrayList<>();

    private static class Watch {
        final List<String> path;
        final ValueEventListener listener;

        Watch(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Calls the listener once with the value now at path; a continuous one also on each change. */
    void listen(List<String> path, ValueEventListener listener, boolean continuous) {
        if (continuous) {
            watches.add(new Watch(path, listener));
        }
        post(listener, read(path));
    }

    void unlisten(List<String> path, ValueEventListener listener) {
        watches.removeIf(watch -> watch.path.equals(path) && watch.listener == listener);
    }

    /** Replaces the value at path (null deletes it) and tells each watcher whose value changed. */
    void write(List<String> path, Object value) {
        List<Object> before = new ArrayList<>();
        for (Watch watch : watches) {
            before.add(read(watch.path));
        }
        root = put(root, path, 0, normalize(value));
        for (int i = 0; i < watches.size(); i++) {
            Object after = read(watches.get(i).path);
            if (!Objects.equals(before.get(i), after)) {
                post(watches.get(i).listener, after);
            }
        }
    }

    /** A copy of the value at path, nodes as nested TreeMaps, or null when there is none. */
    private Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        if (value == null && !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> children = node instanceof TreeMap
                ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
        String key = path.get(depth);
        Object child = put(children.get(key), path, depth + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    /** A map becomes a node of its non-null entries; an empty one is no value at all. */
    private static Object normalize(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = normalize(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> node = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            node.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }

    private static void post(final ValueEventListener listener, final Object value) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(value)));
    }
}
