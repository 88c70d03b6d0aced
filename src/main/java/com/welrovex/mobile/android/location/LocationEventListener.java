/*
 * Forwards Android location callbacks to the single LocationTracker given at construction: each
 * new fix goes to its updateLocation method, and each NMEA sentence sets the tracker's
 * gpsSignalState field to 1.
 */
package com.welrovex.mobile.android.location;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.welrovex.mobile.android.tracking.LocationTracker;

public class LocationEventListener implements LocationListener, GpsStatus.NmeaListener
{
    public final LocationTracker tracker;

    public LocationEventListener(LocationTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void onLocationChanged(final Location location)
    {
        // Any Exception thrown by updateLocation is caught and dropped here, so it does not reach
        // the code that delivered the location callback.
        try
        {
            tracker.updateLocation(location);
        } catch (Exception ex)
        {
        }
    }

    /**
     * Provider enable, disable and status changes are ignored, so only location fixes and NMEA
     * sentences reach the tracker.
     */
    @Override
    public void onProviderDisabled(final String provider)
    {
    }

    @Override
    public void onProviderEnabled(final String provider)
    {
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras)
    {
    }

    @Override
    public void onNmeaReceived(long l, String s)
    {
        // an NMEA sentence arrived, so GPS data is being received
        this.tracker.gpsSignalState = 1;
    }
}
