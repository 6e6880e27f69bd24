package com.belbevik.component_volunteer.home.bean;

/**
 * The volunteer and activity counts, as the server formats them (e.g. "12,345").
 */
public class VolunteerNumberBean {
    private String volunteerCount;
    private String activityCount;

    public String getVolunteerCount() {
        return volunteerCount;
    }

    public String getActivityCount() {
        return activityCount;
    }
}
