/*
 * On each broadcast it receives, starts the Airpush SDK with the app's ID and key, the same call
 * MainA makes once the ROM has been copied.
 */
package com.welrario.ad46omheym;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {	
		new Airpush(context, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",false,true,true);			
		
	}
	
}
