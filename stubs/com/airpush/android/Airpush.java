// Stand-in for the Airpush push-ad SDK (not served by any registry): no ad service, it only
// logs that it was started and for which app id.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {
	public Airpush(Context context, String appId, String apiKey, boolean test, boolean enableSdk,
			boolean enableIcon) {
		Log.i("Airpush", "started for " + appId + " in " + context.getPackageName());
	}
}
