/*
 * Registers the web-service client commands with ManipulatorBot. regAll first calls
 * initWithDefaults and then registers one new instance of each of ten command classes, so regAll
 * must run before any of these commands is used.
 */
package com.galmemex.csb.app.unat;

import com.galmemex.csb.ws.clientProxy.MBC_csbws_getObjectList;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_getObjects;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_getSalonReservationTimeLineForService;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_getSalonsForService;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_login;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_pushAuthProfile;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_pushObjects_Invoice;
import com.galmemex.csb.ws.clientProxy.MBC_csbws_sendMeOneTimeCode;
import com.galmemex.csb.ws.clientProxy.MBC_loadAndUnzipUrl;
import com.galmemex.csb.ws.clientProxy.MBC_unised_getBinaryByGUID;

import lib.unat.pluginbase.ManipulatorBot;

public class Csbws_ClassRegisrator {
    public static void regAll() {
        // The defaults are set up before the first registerCommand call, so every command below is
        // added on top of them.
        ManipulatorBot.initWithDefaults();
        ManipulatorBot.registerCommand(new MBC_csbws_login());

        ManipulatorBot.registerCommand(new MBC_csbws_getObjectList());

        ManipulatorBot.registerCommand(new MBC_csbws_getSalonsForService());
        ManipulatorBot.registerCommand(new MBC_csbws_getObjects());

        ManipulatorBot.registerCommand(new MBC_loadAndUnzipUrl());

        ManipulatorBot.registerCommand(new MBC_csbws_getSalonReservationTimeLineForService());

        ManipulatorBot.registerCommand(new MBC_csbws_pushObjects_Invoice());
        ManipulatorBot.registerCommand(new MBC_csbws_pushAuthProfile());

        ManipulatorBot.registerCommand(new MBC_csbws_sendMeOneTimeCode());
        ManipulatorBot.registerCommand(new MBC_unised_getBinaryByGUID());
    }
}
