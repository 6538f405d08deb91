// Stand-in for the old Umeng feedback SDK (not served by any registry): a plain feedback
// dialog with a text field; nothing is sent.
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(Context context) {
		new AlertDialog.Builder(context).setTitle("Feedback").setView(new EditText(context))
				.setPositiveButton("OK", null).show();
	}
}
