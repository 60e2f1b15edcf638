/*
 * Stand-in for Firebase Realtime Database, not Google's SDK: a small working replacement whose
 * tree is the JSON file named by the system property firebase.database.file (by default the
 * sample data stubs/sample-database.json, read from the project's folder). Value listeners stay
 * attached to their path until removed; fileChanged, a test's call, hands them the edited file.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/sample-database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The value listeners attached and not yet removed, by path. */
    static final Map<List<String>, List<ValueEventListener>> LISTENERS = new HashMap<>();

    /**
     * A test's call once it has edited the file: every listener still attached gets its node
     * again, as Firebase hands a change to the listeners of a path.
     */
    public static void fileChanged() {
        for (Map.Entry<List<String>, List<ValueEventListener>> attached : LISTENERS.entrySet()) {
            for (ValueEventListener listener : attached.getValue()) {
                // Every attached listener is called again even when its node did not change,
                // unlike Firebase, which calls a value listener only when its value changes.
                new DatabaseReference(attached.getKey()).deliver(listener);
            }
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
