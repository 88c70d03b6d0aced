/*
 * Mutable holder for one photo or video in a story. Media type and identifier are fixed at
 * construction. Checksum, creation date, location, duration, asset and thumbnail URIs,
 * reverse-geocoded place parts and an image analysis string are set later. Each reverse-geocode
 * field has its own setter, so they can be filled independently.
 */
package com.minonia.android.stories.api.dto;

import android.net.Uri;

import java.util.Date;

public class MediaStoryItem {

    /**
     * NONE is a third value beside PHOTO and VIDEO, so a switch over it needs a branch beyond
     * photo and video.
     */
    public enum MediaType {NONE, PHOTO, VIDEO}

    private final MediaType mediaType;

    private final String identifier;

    private String checkSum;

    private Date creationDate;

    /**
     * Latitude and longitude default to 0.0 and change only together through setLocation, so an
     * item never given a location reads as 0,0.
     */
    private double latitude;

    private double longitude;

    /**
     * Stays 0 unless setDuration is called; its unit is whatever the setter is given.
     */
    private long duration;

    /**
     * Both URIs are null until set.
     */
    private Uri assetUri;

    private Uri thumbnailUri;

    private String reverseGeoPlaceName;

    private String reverseGeoCity;

    private String reverseGeoState;

    private String reverseGeoCountry;

    /**
     * Stored and returned as an opaque string; this class does not parse it.
     */
    private String imageAnalysisInfo;

    public MediaStoryItem(MediaType mediaType, String identifier) {
        this.mediaType = mediaType;
        this.identifier = identifier;
    }

    public Uri getAssetUri() {
        return assetUri;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public long getDuration() {
        return duration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageAnalysisInfo() {
        return imageAnalysisInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getReverseGeoCity() {
        return reverseGeoCity;
    }

    public String getReverseGeoCountry() {
        return reverseGeoCountry;
    }

    public String getReverseGeoPlaceName() {
        return reverseGeoPlaceName;
    }

    public String getReverseGeoState() {
        return reverseGeoState;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setAssetUri(Uri assetUri) {
        this.assetUri = assetUri;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImageAnalysisInfo(String imageAnalysisInfo) {
        this.imageAnalysisInfo = imageAnalysisInfo;
    }

    /**
     * Sets both coordinates at once, since there are no separate latitude or longitude setters.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setReverseGeoCity(String reverseGeoCity) {
        this.reverseGeoCity = reverseGeoCity;
    }

    public void setReverseGeoCountry(String reverseGeoCountry) {
        this.reverseGeoCountry = reverseGeoCountry;
    }

    public void setReverseGeoPlaceName(String reverseGeoPlaceName) {
        this.reverseGeoPlaceName = reverseGeoPlaceName;
    }

    public void setReverseGeoState(String reverseGeoState) {
        this.reverseGeoState = reverseGeoState;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }
}
