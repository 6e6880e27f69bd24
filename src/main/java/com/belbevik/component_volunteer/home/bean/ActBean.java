/*
 * Holds one nearby activity as the server sends it. Every field stays a raw string, distance
 * included, so code that sorts or compares by distance must parse it first.
 */
package com.belbevik.component_volunteer.home.bean;

/**
 * One nearby activity of data.infos; distance is in metres.
 */
public class ActBean {
    private String id;
    private String title;
    private String state;
    private String start;
    private String end;
    private String department;
    private String distance;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getState() {
        return state;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDepartment() {
        return department;
    }

    public String getDistance() {
        return distance;
    }
}
