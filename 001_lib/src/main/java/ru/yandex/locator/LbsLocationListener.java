package ru.yandex.locator;

import android.location.Location;

/**
 * GPS fixes and locator responses arrive through separate callbacks.
 */
public interface LbsLocationListener
{
    // Will be notified on gps location receive
    public void onGpsLocationChange(Location location);
    
    // Will be notified on locator response received
    public void onGotLocatorResponce(LbsInfo location);
}
