package com.welrario.ad46omheym;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.androidemu.snes.EmulatorActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainATest {
	/**
	 * The tests expect this uri in the intents sent to ReActivity and to EmulatorActivity.
	 */
	static final Uri ROM = Uri.parse("file:///sdcard/roms/sfc/46omhe.sfc");
	final Context app = RuntimeEnvironment.getApplication();
	final File romFile = new File(Environment.getExternalStorageDirectory(), "roms/sfc/46omhe.sfc");
	/**
	 * Set by launch or directly by a test; pause, stop/restart and destroy steps use it.
	 */
	ActivityController<MainA> controller;

	SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, 0);
	}

	/** Stands for the online config server's answer. */
	void config(String key, String value) {
		// commit writes synchronously, so the value is in place before the next launch reads it.
		prefs("mobclick_online_config").edit().putString(key, value).commit();
	}

	/** Test code alone gives the Youmi stand-in points. */
	void points(int points) {
		prefs("youmi_points").edit().putInt("points", points).commit();
	}

	MainA launch() throws InterruptedException {
		// Launch.settle waits for ContThread and drains the main looper, so the activity returned
		// has already handled the background result.
		controller = Robolectric.buildActivity(MainA.class, new Intent(Intent.ACTION_MAIN)).setup();
		Launch.settle();
		return controller.get();
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static void assertGameStarted(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so a second call yields null if
		// only one activity was started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ROM, started.getData());
	}

	MainA pressStart(int points) throws InterruptedException {
		// allad "on" keeps the points screen up, so clicking nextb reaches the points check.
		config("allad", "on");
		points(points);
		MainA main = launch();
		main.findViewById(R.id.nextb).performClick();
		return main;
	}

	static String title(AlertDialog dialog) {
		return String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void bootBroadcastStartsAirpush() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logs("Airpush").size());
	}

	@Test
	public void firstLaunchWithoutOnlineConfigCopiesTheRomAndShowsThePointsScreen() throws Exception {
		// settle is not called yet, so the first asserts see the screen before ContThread's
		// message arrives; no config is written, so every getConfigParams call returns "".
		controller = Robolectric.buildActivity(MainA.class, new Intent(Intent.ACTION_MAIN)).setup();
		MainA main = controller.get();
		assertNull(main.findViewById(R.id.PointsTextView));
		assertTrue(main.adView.isAttachedToWindow());
		assertEquals("Ad", main.adView.getText().toString());
		assertEquals("yadonem", main.channel);
		assertEquals("updateOnlineConfig", logs("MobclickAgent").get(0));
		assertEquals(1, logs("AppOffersManager").size());
		Launch.settle();
		try (InputStream asset = app.getAssets().open("huanxiang")) {
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(romFile.toPath()));
		}
		assertTrue(prefs("lisence").getBoolean("times", false));
		assertTrue(logs("Airpush").isEmpty());
		assertEquals("积分: 0", main.pointsTextView.getText().toString());
		assertEquals(6, main.<ViewGroup>findViewById(R.id.rootId).getChildCount());
	}

	@Test
	public void failedCopyIsNotRemembered() throws Exception {
		config("allad", "on");
		// A plain file is made where the folder roms/sfc belongs, so FileUtils cannot make that
		// folder and the copy throws IOException.
		romFile.getParentFile().getParentFile().mkdirs();
		romFile.getParentFile().createNewFile();
		launch();
		assertFalse(prefs("lisence").getBoolean("times", false));
	}

	@Test
	public void laterLaunchStartsAirpushWithoutCopying() throws Exception {
		config("allad", "on");
		prefs("lisence").edit().putBoolean("times", true).commit();
		launch();
		assertFalse(romFile.exists());
		assertEquals(1, logs("Airpush").size());
	}

	@Test
	public void switchesOffStartTheGameOnceAndLeaveOnReturn() throws Exception {
		// Each case pairs a switch key with the channel it is checked under; channel is set before
		// settle delivers the message.
		String[][] cases = {{"allad", "yadonem"}, {"ymadone", "yadonem"}, {"ymadtwo", "yadtwom"}};
		for (String[] offCase : cases) {
			config(offCase[0], "off");
			controller = Robolectric.buildActivity(MainA.class).setup();
			controller.get().channel = offCase[1];
			Launch.settle();
			MainA main = controller.get();
			assertGameStarted(main);
			assertNull(shadowOf(main).getNextStartedActivity());
			assertNull(main.findViewById(R.id.PointsTextView));
			// Coming back through stop and restart must finish the activity.
			controller.stop().restart();
			assertTrue(main.isFinishing());
			// Clearing the store leaves the next case with only its own switch.
			prefs("mobclick_online_config").edit().clear().commit();
		}
	}

	@Test
	public void switchOfAnotherChannelShowsThePointsScreen() throws Exception {
		// The channel stays the default "yadonem", so a switch keyed to another channel does not
		// skip the screen.
		config("ymadtwo", "off");
		MainA main = launch();
		assertTrue(main.adScreenShown);
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void pointsScreenButtons() throws Exception {
		config("allad", "on");
		MainA main = launch();
		// Points are written after launch; clicking moreb must read them again and show 7.
		points(7);
		main.findViewById(R.id.moreb).performClick();
		assertEquals("积分: 7", main.pointsTextView.getText().toString());
		main.findViewById(R.id.radvb).performClick();
		assertEquals("Offer wall", title(ShadowAlertDialog.getLatestAlertDialog()));
		main.findViewById(R.id.advice).performClick();
		assertEquals("Feedback", title(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void underFiftyPointsTheGameStaysLocked() throws Exception {
		// 49 is one point below the 50 that unlocks the game.
		MainA main = pressStart(49);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("敬告", title(warning));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(prefs("lisence").getBoolean("jump", false));
		warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog button's listener runs through a posted message, so the looper is idled
		// before checking for the offer wall.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Offer wall", title(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void fiftyPointsUnlockTheGameForGood() throws Exception {
		MainA main = pressStart(50);
		assertGameStarted(main);
		assertTrue(main.isFinishing());
		// With points back at 0 and the switch off, the relaunch still starts the game exactly
		// once, so the unlock outlasts the points.
		points(0);
		config("allad", "off");
		main = launch();
		assertGameStarted(main);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.isFinishing());
	}

	@Test
	public void reActivityHandsTheRomToTheEmulator() {
		ReActivity re = Robolectric.buildActivity(ReActivity.class, new Intent(Intent.ACTION_VIEW, ROM)).setup().get();
		Intent started = shadowOf(re).getNextStartedActivity();
		assertEquals(EmulatorActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ROM, started.getData());
		assertTrue(re.isFinishing());
	}

	@Test
	public void bannerIsRemovedOnce() throws Exception {
		config("allad", "on");
		MainA main = launch();
		// A dismissed banner must be detached after the looper runs; the second launch's banner is
		// never dismissed and must be detached after destroy too.
		main.onDismissScreen(main.adView);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.adView.isAttachedToWindow());
		controller.destroy();
		main = launch();
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.adView.isAttachedToWindow());
	}

	@Test
	public void resumeAndPauseAreReported() throws Exception {
		config("allad", "on");
		launch();
		// Pausing must leave onPause as the last analytics entry, after the earlier onResume.
		controller.pause();
		List<String> logs = logs("MobclickAgent");
		assertTrue(logs.contains("onResume " + MainA.class.getName()));
		assertEquals("onPause " + MainA.class.getName(), logs.get(logs.size() - 1));
	}
}
