/*
 * Both coordinates are kept as strings exactly as stored, and readers parse them before use.
 */
package com.belbevik.component_volunteer.home.bean;

/**
 * The location stored under "location_info".
 */
public class LocationBean {
    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
