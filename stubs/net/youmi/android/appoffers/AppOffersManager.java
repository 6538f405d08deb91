// Stand-in for the Youmi offer-wall SDK (not served by any registry). Like a billing service it
// answers unpaid: the points are those of its own store "youmi_points", 0 unless written there,
// and the plain offer wall earns nothing.
package net.youmi.android.appoffers;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class AppOffersManager {
	public static void init(Context context, String appId, String appSecret, boolean test) {
		Log.i("AppOffersManager", "init " + appId);
	}

	public static void showAppOffers(Context context) {
		new AlertDialog.Builder(context).setTitle("Offer wall")
				.setMessage("No offers are available.").setPositiveButton("OK", null).show();
	}

	public static int getPoints(Context context) {
		return context.getSharedPreferences("youmi_points", 0).getInt("points", 0);
	}
}
