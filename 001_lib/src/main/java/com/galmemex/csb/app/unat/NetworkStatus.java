/*
 * Holds a timeout that starts at 1000, and the last measured time and speed, which are always set
 * together.
 */
package com.galmemex.csb.app.unat;

public class NetworkStatus {
    public long timeout = 1000;

    public long time;
    public long speed_bps;
    public void setLastSpeed(long _time, long _speed_bps) {
        this.time = _time;
        this.speed_bps = _speed_bps;
    }
}
