/*
 * A plain data holder that Firebase fills from one child of the Announcement node, using the empty
 * constructor and the setters.
 */
package com.ixravia.superbet;

/**
 * A text of the "Announcement" node, shown above the list whose location it names.
 */
public class Announcement {

    private int location;
    private String announcement;

    /**
     * The setter names must match the child's keys; a missing key leaves its field at 0 or null.
     */
    public Announcement() {
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }
}
