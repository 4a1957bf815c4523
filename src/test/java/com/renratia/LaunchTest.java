/*
 * Drives the launch as the system would. It resolves the launcher intent, builds that activity,
 * fires its movie's completion, then builds whatever activity was started next and checks that
 * AppActivity wired the bridge, delegate and helpers. The second test feeds two playback errors to
 * PlayVideoActivity. The first switches to the streaming clip, and the second starts AppActivity
 * with an empty key. start and print build an activity from an intent's component and dump its
 * visible view tree.
 */
package com.renratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.renratia.ads.GTAds;
import com.renratia.gtwrapper.GTWrapper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, as Android does it: the launcher activity plays the intro movie, then the game's
 * activity starts and GTAds reads its plist. Prints what each screen shows; run it alone with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void introMovieThenAppActivityWithTheNetworksFromThePlist() throws Exception {
		// The launcher is taken from the package manager rather than a named class, so the test
		// follows whichever activity the manifest marks as launcher.
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity intro = start(main);
		VideoView video = (VideoView) intro.findViewById(com.cysavel.clowndown.R.id.videoView1);
		System.out.println("  playing: " + shadowOf(video).getVideoURIString());
		// The movie's end is simulated by calling the registered completion listener directly,
		// after which the intro must have recorded its next activity.
		shadowOf(video).getOnCompletionListener().onCompletion(null);

		Intent next = shadowOf(intro).getNextStartedActivity();
		System.out.println("intro finished: " + intro.isFinishing() + ", starts " + next.getComponent().getClassName() + " key=\"" + next.getStringExtra("key") + "\"");
		Activity game = start(next);
		assertTrue(game instanceof AppActivity);
		assertSame(game, GTWrapperBridge.s_activity.get());
		assertSame(game, GTWrapper.wrapperDelegate);
		assertNotNull(GTWrapper.mHelper);
		assertNotNull(GTWrapper.uiHelper);

		// The plist is read asynchronously, and VungleId, which it sets, becoming non-null is the
		// signal that reading finished.
		Game.idleUntil(() -> GTAds.VungleId != null);
		System.out.println("GTAds started the networks from the plist:");
		for (String id : new String[] { "AdMobBannerID", "AdMobFullScreenID", "ChartboostID", "RevMobID", "ApplovinFullScreenID",
				"FacebookBannerID", "FacebookFullScreenID", "FlurryID", "LeadBoltInterStitialID", "PlayhavenKey", "UnityFullScreenID", "VungleId" }) {
			// getField only sees public fields, so a renamed or non-public id field fails here
			// with NoSuchFieldException.
			System.out.println("  " + id + " = " + GTAds.class.getField(id).get(null));
		}
		System.out.println("network events that reached the app: " + Game.events());
		assertEquals("chartboost-app-id", GTAds.ChartboostID);
		assertEquals("vungle-app-id", GTAds.VungleId);
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? "showing" : "none") + ", toast: " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void movieErrorPlaysTheStreamingClipThenStartsTheGame() {
		PlayVideoActivity intro = Robolectric.buildActivity(PlayVideoActivity.class).setup().get();
		VideoView video = (VideoView) intro.findViewById(com.cysavel.clowndown.R.id.videoView1);
		// The first error only swaps the URI to the streaming movie's resource id; nothing is
		// started yet.
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		assertEquals("android.resource://com.cysavel.clowndown/" + com.cysavel.clowndown.R.raw.streamingmovie, shadowOf(video).getVideoURIString());
		assertNull(shadowOf(intro).getNextStartedActivity());

		// A second error gives up on video and starts AppActivity, with key set to the empty
		// string.
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", next.getStringExtra("key"));
	}

	static Activity start(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("screen: " + type.getName());
		print(activity.getWindow().getDecorView(), "  ");
		return activity;
	}

	static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Only ids above this bound are resolved to entry names; NO_ID and smaller ids, such as
		// the framework's, print without a name.
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			text += " #" + view.getResources().getResourceEntryName(view.getId());
		}
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
