/*
 * Firebase builds one of these per child of the Matchs node, using the empty constructor and the
 * setters. Each setter name must therefore match a child key, and a key missing from a child
 * leaves its field at 0 or null.
 */
package com.ixravia.superbet;

/**
 * A tip of the "Matchs" node. location says which list shows it; logo is the result code
 * (0 waiting, 1 won, 2 lost) until the list screens replace it with its drawable.
 */
public class Matchs {

    private String match;
    private String tip;
    private String odds;
    private int location;
    /**
     * The same field holds the result code as read from Firebase and, after conversion, the
     * drawable id.
     */
    private int logo;

    public Matchs() {
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
