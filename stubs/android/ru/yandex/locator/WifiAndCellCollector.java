package ru.yandex.locator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Locale;

/**
 * Stand-in for the Yandex locator's WifiAndCellCollector, which can't be had (it asks the
 * locator's server where the device's Wi-Fi and cell neighbours are). This one asks no outside
 * server: between startCollect and stopCollect it takes GPS fixes from Android's LocationManager,
 * keeps the last one in lastGpsFix and hands each to the listener; requestMyLocation answers the
 * listener with the device's network location, or its last known GPS one, as an LbsInfo (null
 * while the device knows neither).
 */
public class WifiAndCellCollector {

    public String API_KEY;
    public Location lastGpsFix;

    LbsLocationListener listener;
    LocationManager locationManager;

    LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location _location) {
            lastGpsFix = _location;
            listener.onGpsLocationChange(_location);
        }

        @Override
        public void onStatusChanged(String _provider, int _status, Bundle _extras) {
        }

        @Override
        public void onProviderEnabled(String _provider) {
        }

        @Override
        public void onProviderDisabled(String _provider) {
        }
    };

    public WifiAndCellCollector(Context _cont, LbsLocationListener _listener, String _uuid) {
        listener = _listener;
        locationManager = (LocationManager) _cont.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startCollect() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener,
                Looper.getMainLooper());
    }

    public void stopCollect() {
        locationManager.removeUpdates(gpsListener);
    }

    public void requestMyLocation() {
        Location cLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (cLocation == null) {
            cLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        LbsInfo cLbsInfo = null;
        if (cLocation != null) {
            cLbsInfo = new LbsInfo();
            cLbsInfo.lbsLatitude = formatCoord(cLocation.getLatitude());
            cLbsInfo.lbsLongtitude = formatCoord(cLocation.getLongitude());
        }
        listener.onGotLocatorResponce(cLbsInfo);
    }

    /**
     * A number as a dot-decimal string with six decimals (about 0.1 m of latitude), whatever the
     * device's locale.
     */
    public String formatCoord(double _value) {
        return String.format(Locale.US, "%.6f", _value);
    }
}
