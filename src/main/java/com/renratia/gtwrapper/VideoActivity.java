package com.renratia.gtwrapper;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the raw movie named by the "fileName" extra in the delegate's layout, and finishes when
 * it completes.
 */
public class VideoActivity extends Activity {
	VideoView mVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// GTWrapper.wrapperDelegate must be set before this activity starts, or this line throws.
		setContentView(GTWrapper.wrapperDelegate.getVideoViewBaseView());
		mVideo = (VideoView) findViewById(GTWrapper.wrapperDelegate.getVideoView());
		mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/raw/" + getIntent().getStringExtra("fileName")));
		mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		mVideo.requestFocus();
		mVideo.start();
	}
}
