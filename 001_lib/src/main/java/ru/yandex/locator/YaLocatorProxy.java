/*
 * Wraps a WifiAndCellCollector behind start/stop calls, an on-demand location request and a
 * caller-supplied listener. The collector reports to the inner locatorListener, which keeps the
 * latest LbsInfo, adds the collector's last GPS fix to it if there is one, and then passes it on
 * to the external listener. generateUUID makes random identifiers with no hyphens.
 */
package ru.yandex.locator;

import android.content.Context;
import android.location.Location;

import java.util.UUID;

public class YaLocatorProxy {

    String api_key;
    String client_uuid;
    Context cont;
    WifiAndCellCollector wifiAndCellCollector;
    LbsLocationListener external_locatorListener;
    public LbsInfo lastLbsInfo;

    public YaLocatorProxy(Context _cont, String _api_key, String _client_uuid) {
        this.cont = _cont;
        this.api_key = _api_key;
        this.client_uuid = _client_uuid;

        // locatorListener is a field initializer, so it is already set when the constructor body
        // runs and passes it here.
        wifiAndCellCollector = new WifiAndCellCollector(_cont, locatorListener, _client_uuid);
        wifiAndCellCollector.API_KEY = _api_key;
    }

    public void startCollect(){
        wifiAndCellCollector.startCollect();
    }

    public void stopCollect() {
        wifiAndCellCollector.stopCollect();
    }

    public void setLocaltorListener(LbsLocationListener _localtorListener) {
        this.external_locatorListener = _localtorListener;
    }

    LbsLocationListener locatorListener = new LbsLocationListener() {

        public void onGotLocatorResponce(LbsInfo lbsInfo) {
            if (lbsInfo != null) {
                lastLbsInfo = lbsInfo;

                // lastLbsInfo and lbsInfo are the same object, so the GPS fields written below
                // also reach the forwarded lastLbsInfo.
                Location loc = wifiAndCellCollector.lastGpsFix;
                if (loc != null) {
                    lbsInfo.gpsLatitude  = wifiAndCellCollector.formatCoord(loc.getLatitude());
                    lbsInfo.gpsLongtitude  = wifiAndCellCollector.formatCoord(loc.getLongitude());
                    lbsInfo.gpsAccuracy = wifiAndCellCollector.formatCoord(loc.getAccuracy());
                    // speed is converted from m/s to km/h
                    lbsInfo.gpsSpeed  = wifiAndCellCollector.formatCoord(loc.getSpeed()*3.6f);
                }

                // With no external listener set, responses are only kept in lastLbsInfo.
                if (external_locatorListener != null) {
                    external_locatorListener.onGotLocatorResponce(lastLbsInfo);
                }
            }
        }

        public void onGpsLocationChange(Location loc) {
            if (external_locatorListener != null) {
                external_locatorListener.onGpsLocationChange(loc);
            }
        }

    };

    public void requestLocation() {
        // Each call starts its own thread, so the caller is not blocked and overlapping calls run
        // at the same time.
        new Thread() {
            public void run() {
                wifiAndCellCollector.requestMyLocation();
            }
        }.start();
    }

    public static String generateUUID() {
        UUID guid = UUID.randomUUID();
        StringBuilder res = new StringBuilder(guid.toString());

        // Deletes hyphens until none are left. A UUID string never starts with one, so p>0 catches
        // each of them, turning 36 characters into 32 hex digits.
        while(true){
            int p = res.indexOf("-");
            if (p>0) {
                res.deleteCharAt(p);
            } else break;
        }

        return res.toString();
    }


}
