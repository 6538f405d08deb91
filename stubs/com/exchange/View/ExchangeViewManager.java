// Stand-in for the old Umeng app-exchange SDK (not served by any registry): adds a plain
// "more apps" placeholder strip to the given layout.
package com.exchange.View;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class ExchangeViewManager {
	public void addView(Context context, ViewGroup layout, int type) {
		TextView strip = new TextView(context);
		strip.setText("More apps");
		strip.setBackgroundColor(Color.rgb(0, 90, 160));
		strip.setTextColor(Color.WHITE);
		layout.addView(strip);
	}
}
