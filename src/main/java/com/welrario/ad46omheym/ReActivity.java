/*
 * Opens EmulatorActivity with a VIEW intent for the ROM file after the emulator MainActivity's own
 * onCreate has run, then finishes so this screen does not stay behind.
 */
package com.welrario.ad46omheym;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.androidemu.snes.EmulatorActivity;
import com.androidemu.snes.MainActivity;

public class ReActivity extends MainActivity {
    
    Uri uri = Uri.parse("file:///sdcard/roms/sfc/46omhe.sfc");    
    
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intenta = new Intent(Intent.ACTION_VIEW, uri, this,
				EmulatorActivity.class);
		    startActivity(intenta);
		    
		    finish();
    }
}
