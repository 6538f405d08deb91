// Stand-in for the SNES emulator's activity base (a host program with a native core that no
// registry serves): a plain Activity.
package com.androidemu.snes;

import android.app.Activity;

public class MainActivity extends Activity {
}
