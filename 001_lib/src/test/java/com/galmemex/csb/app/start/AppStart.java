package com.galmemex.csb.app.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galmemex.csb.app.AppTestSupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The README's start command, not a test (surefire's default names leave it out; -Dtest=AppStart runs
 * it): starts the app as its host does, from the manifest's launcher intent, against the CSBWS server
 * at -Dcsbws.baseUrl, with the manifest's permissions granted; where Robolectric has its native
 * graphics for this machine, saves a picture of the screen as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String cBaseUrl = System.getProperty("csbws.baseUrl");
        if (cBaseUrl == null || cBaseUrl.isEmpty())
            throw new IllegalArgumentException("-Dcsbws.baseUrl=http://127.0.0.1:PORT (the stand-in server) is needed");
        AppTestSupport.grantManifestPermissions();
        AppTestSupport.pointAppAt(cBaseUrl);
        Activity cAct = AppTestSupport.launch().get();
        AppTestSupport.waitFor(() -> false, 1000);
        System.out.println("[AppStart] " + cAct.getClass().getName() + " started from the launcher intent, server " + cBaseUrl);

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("[AppStart] Robolectric has no native graphics for " + System.getProperty("os.name") + "/"
                    + System.getProperty("os.arch") + ": no picture of the screen");
            return;
        }
        View cRoot = cAct.getWindow().getDecorView();
        Bitmap cBmp = Bitmap.createBitmap(cRoot.getWidth(), cRoot.getHeight(), Bitmap.Config.ARGB_8888);
        cRoot.draw(new Canvas(cBmp));
        File cFile = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream cOut = new FileOutputStream(cFile)) {
            cBmp.compress(Bitmap.CompressFormat.PNG, 100, cOut);
        }
        System.out.println("[AppStart] picture of the screen: " + cFile);
    }
}
