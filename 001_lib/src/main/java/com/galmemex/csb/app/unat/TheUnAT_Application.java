package com.galmemex.csb.app.unat;

import android.app.Application;

public class TheUnAT_Application extends Application {

    /**
     * Last measured download speed of the web-service calls.
     */
    public static NetworkStatus netStat = new NetworkStatus();
}
