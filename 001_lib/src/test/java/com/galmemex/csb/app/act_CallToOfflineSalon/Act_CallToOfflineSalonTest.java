/*
 * Opens the offline-salon call screen with no extras and checks that its content view holds
 * exactly one root view.
 */
package com.galmemex.csb.app.act_CallToOfflineSalon;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Act_CallToOfflineSalonTest {

    @Test
    public void opensWithItsLayout() {
        Act_CallToOfflineSalon act = Robolectric.buildActivity(Act_CallToOfflineSalon.class).setup().get();
        ViewGroup content = act.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
