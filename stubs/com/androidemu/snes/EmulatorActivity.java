// Stand-in for the SNES emulator (a host program with a native core that no registry serves):
// it runs no game, it shows the uri of the ROM it was given.
package com.androidemu.snes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class EmulatorActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView romView = new TextView(this);
		romView.setText(String.valueOf(getIntent().getData()));
		setContentView(romView);
	}
}
