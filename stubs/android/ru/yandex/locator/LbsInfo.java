package ru.yandex.locator;

/**
 * Stand-in for the Yandex locator's LbsInfo, which can't be had: one answer of the locator,
 * coordinates as dot-decimal strings. The lbs fields hold the position that WifiAndCellCollector
 * found for the device; the gps fields are filled from the last GPS fix by YaLocatorProxy, and
 * stay null while there is none.
 */
public class LbsInfo {

    public String lbsLatitude;
    public String lbsLongtitude;

    public String gpsLatitude;
    public String gpsLongtitude;
    public String gpsAccuracy;
    public String gpsSpeed;
}
