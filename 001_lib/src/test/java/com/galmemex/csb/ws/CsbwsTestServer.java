package com.galmemex.csb.ws;

import android.content.Context;

import com.galmemex.csb.stub.csbws.CSBWS_StandInServer;
import com.galmemex.csb.ws.clientProxy.CSBWS_Client_v0;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * The stand-in CSBWS server started in-process on a free port, with the client's server setting
 * (CSBWS_Client_v0.baseUrl) pointed at it, and an observer to wait for a command's reply.
 */
public class CsbwsTestServer {

	public final CSBWS_StandInServer server;

	public CsbwsTestServer(Context _cont) throws Exception {
		server = CSBWS_StandInServer.start(0);
		new CSBWS_Client_v0(_cont);
		CSBWS_Client_v0.baseUrl = server.getBaseUrl();
	}

	public String wsUrl() {
		return server.getBaseUrl() + CSBWS_StandInServer.WS_PATH;
	}

	public void stop() {
		server.stop();
	}

	/** Keeps the first object handed to update; await idles the main looper until it comes. */
	public static class Reply implements Observer {
		volatile boolean done;
		volatile Object data;

		@Override
		public void update(Observable _o, Object _data) {
			if (!done) {
				data = _data;
				done = true;
			}
		}

		@SuppressWarnings("unchecked")
		public <T> T await() throws InterruptedException {
			long cEnd = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20);
			while (!done && System.currentTimeMillis() < cEnd) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
			if (!done)
				throw new AssertionError("no reply within 20 s");
			return (T) data;
		}
	}
}
