/*
 * Stand-in for Firebase Realtime Database, not Google's SDK: why a node could not be read.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    /**
     * Has no getMessage or getCode, unlike the SDK's.
     */
    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
