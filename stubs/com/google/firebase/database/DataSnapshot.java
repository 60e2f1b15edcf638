/*
 * Stand-in for Firebase Realtime Database, not Google's SDK: one node of the JSON tree. Children
 * come in Firebase's key order (keys that are integers first, by value, then the others by
 * text); getValue maps the node onto a bean with Gson, ignoring keys the bean lacks.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lacks getKey, exists and getChildrenCount, which the SDK's DataSnapshot has.
 */
public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInteger(a);
        Integer y = asInteger(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public Iterable<DataSnapshot> getChildren() {
        Map<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (node != null && node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                children.put(entry.getKey(), entry.getValue());
            }
        }
        List<DataSnapshot> snapshots = new ArrayList<>();
        for (JsonElement child : children.values()) {
            if (!child.isJsonNull()) {
                snapshots.add(new DataSnapshot(child));
            }
        }
        return snapshots;
    }

    public <T> T getValue(Class<T> valueType) {
        return node == null || node.isJsonNull() ? null : GSON.fromJson(node, valueType);
    }

    private static Integer asInteger(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
