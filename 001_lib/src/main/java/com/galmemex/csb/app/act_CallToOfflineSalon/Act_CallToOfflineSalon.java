/*
 * Activity that only displays the act_call_to_offline_salon layout and holds no logic of its own.
 */
package com.galmemex.csb.app.act_CallToOfflineSalon;

import android.app.Activity;
import android.os.Bundle;

import com.galmemex.csb.R;

public class Act_CallToOfflineSalon extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_call_to_offline_salon);

    }


}
