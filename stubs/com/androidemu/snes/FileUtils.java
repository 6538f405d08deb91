// Stand-in for the SNES emulator's file helper (no registry serves it): copies an asset to a
// file on external storage, making its folders.
package com.androidemu.snes;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public void CopyDatabase(String folder, String fileName, String asset, Context context)
			throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot make " + dir);
		}
		try (InputStream in = context.getAssets().open(asset);
				OutputStream out = new FileOutputStream(new File(dir, fileName))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
	}
}
