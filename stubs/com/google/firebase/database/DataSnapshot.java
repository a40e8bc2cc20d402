// Stand-in for Firebase Realtime Database's DataSnapshot (not served by any registry here): the
// value at one path as it was when the event happened. A node's value is a Map<String, Object>
// sorted by key (a TreeMap, nested nodes as nested maps), so its text is "{k1=v1, k2=v2}"; a
// leaf is the value as it was written; a missing path has the value null.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        return new DataSnapshot(node);
    }

    public Object getValue() {
        return value;
    }

    /** The value as the given type (the app asks only for String), or null when there is none. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
