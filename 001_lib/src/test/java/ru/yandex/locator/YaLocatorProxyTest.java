/*
 * Drives YaLocatorProxy with Robolectric's location shadow. GPS fixes from the simulated
 * LocationManager reach the listener while collecting. A location request combines the last
 * network location with the last GPS fix into an LbsInfo answer, and stopCollect stops further
 * fixes.
 */
package ru.yandex.locator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class YaLocatorProxyTest {

    final List<Location> gpsFixes = new ArrayList<Location>();
    /**
     * Written by the listener from whatever thread delivers the answer, hence volatile for the
     * polling loop.
     */
    volatile LbsInfo answer;

    @Test
    public void requestedLocationReachesListenerWithTheLastGpsFix() throws Exception {
        Context cont = RuntimeEnvironment.getApplication();
        ShadowLocationManager locManager = shadowOf((LocationManager) cont.getSystemService(Context.LOCATION_SERVICE));
        String uuid = YaLocatorProxy.generateUUID();
        // A generated UUID is 32 lowercase hex digits with no dashes.
        assertTrue(uuid, uuid.matches("[0-9a-f]{32}"));

        YaLocatorProxy proxy = new YaLocatorProxy(cont, "key", uuid);
        proxy.setLocaltorListener(new LbsLocationListener() {
            public void onGpsLocationChange(Location location) {
                gpsFixes.add(location);
            }

            public void onGotLocatorResponce(LbsInfo location) {
                answer = location;
            }
        });

        proxy.startCollect();
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(55.7512);
        gps.setLongitude(37.6184);
        gps.setAccuracy(12f);
        gps.setSpeed(2.5f);
        locManager.simulateLocation(gps);
        // Simulated fixes are delivered through the main looper, so it is idled before counting.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, gpsFixes.size());

        Location net = new Location(LocationManager.NETWORK_PROVIDER);
        net.setLatitude(55.7);
        net.setLongitude(37.5);
        // The network location is set as the last known one, not simulated, so the proxy has to
        // read it when asked.
        locManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, net);
        proxy.requestLocation();
        // The answer comes back asynchronously, so the loop polls up to 100 rounds of 20 ms,
        // idling the looper each time: about 2 s in all.
        for (int i = 0; i < 100 && answer == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(answer);
        assertEquals(55.7, Double.parseDouble(answer.lbsLatitude), 1e-6);
        assertEquals(55.7512, Double.parseDouble(answer.gpsLatitude), 1e-6);
        // 2.5 m/s times 3.6 gives 9.0.
        assertEquals(9.0, Double.parseDouble(answer.gpsSpeed), 1e-4);   // m/s to km/h

        proxy.stopCollect();
        // After stopCollect the same fix must no longer reach the listener, so the count stays at
        // 1.
        locManager.simulateLocation(gps);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, gpsFixes.size());
    }
}
