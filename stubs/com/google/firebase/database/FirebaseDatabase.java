/*
 * Stand-in for Firebase Realtime Database, not Google's SDK: a small working replacement whose
 * tree is the JSON file named by the system property firebase.database.file (by default the
 * sample data stubs/sample-database.json, read from the project's folder).
 */
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";
    static final String DEFAULT_FILE = "stubs/sample-database.json";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }
}
