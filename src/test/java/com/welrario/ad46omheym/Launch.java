package com.welrario.ad46omheym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start (mvn -B test -Dtest=Launch): does the host's part only. It launches MainA as
 * Android's launcher would, lets ContThread's message through and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		MainA main = Robolectric.buildActivity(MainA.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		settle();
		print(main.getWindow().getDecorView());
	}

	/** Waits for ContThread, then delivers its message to the main thread. */
	static void settle() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MainA.ContThread) {
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
