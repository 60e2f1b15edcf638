/*
 * Stand-in for Firebase Realtime Database, not Google's SDK: a path into the JSON tree. A value
 * listener gets the node as it is in the file when the listener is added, and again on each
 * FirebaseDatabase.fileChanged until it is removed, delivered on the main looper after the caller
 * returns, as Firebase delivers it; an unreadable file reaches onCancelled.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Any key passes here, unlike Firebase, which throws DatabaseException on ".", "#", "$",
        // "[" or "]".
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.LISTENERS.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        List<ValueEventListener> attached = FirebaseDatabase.LISTENERS.get(path);
        if (attached != null) {
            attached.remove(listener);
        }
    }

    void deliver(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        try {
            final DataSnapshot snapshot = new DataSnapshot(readNode());
            mainThread.post(() -> listener.onDataChange(snapshot));
        } catch (IOException | JsonParseException e) {
            final DatabaseError error = new DatabaseError("Cannot read the database: " + e);
            mainThread.post(() -> listener.onCancelled(error));
        }
    }

    private JsonElement readNode() throws IOException {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, FirebaseDatabase.DEFAULT_FILE);
        JsonElement node;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        }
        for (String key : path) {
            // A key into a JSON array gives null here, unlike Firebase, which stores an array's
            // elements as children keyed "0", "1" and so on.
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }
}
