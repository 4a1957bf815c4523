/*
 * Plays an intro clip from raw resources, then starts AppActivity and finishes itself. The clip is
 * chosen by the orientation string resource; on a playback error the activity swaps to a second
 * clip once, and a second error skips straight to AppActivity. getInsatnce only returns non-null
 * after onCreate has run, since the static instance is set there.
 */
package com.renratia;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.cysavel.clowndown.R;

import org.cocos2dx.cpp.AppActivity;

public class PlayVideoActivity extends Activity{
	VideoView mVideo;
	public String orientation;
	/**
	 * False until the first playback error; once it is true, the next error abandons the video.
	 */
	boolean failedToPlayTwice;
	static String  portrait ="portrait";
	static PlayVideoActivity  instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.videoactivity);
		failedToPlayTwice=false;
		instance = this;
		mVideo = (VideoView) findViewById(R.id.videoView1);

		// A value equal to "portrait" ignoring case selects the portrait clips for both attempts;
		// every other value uses the non-portrait ones.
		orientation = getString(R.string.orientation);
		
		if (orientation.equalsIgnoreCase(portrait))
		{
			
			mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.portraitmovie));
			
		}
		else
		{
			
			mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.movie));
			
		}
		
		mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
	        @Override
	        public boolean onError(MediaPlayer mp, int what, int extra) {
	            
	            // On the first failure retry with the alternate clip; on the second, go straight to the game
	            if (failedToPlayTwice != true)
	            {
					if (orientation.equalsIgnoreCase(portrait))
					{
						
						mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.streamingportraitmovie));	
						
					}
					else
					{
						
						mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.streamingmovie));
						
					}
					
					mVideo.requestFocus();
					mVideo.start();
		            failedToPlayTwice = true;
	            }
	            else
	            {
					mVideo.setVisibility(View.GONE);
					
					Intent myIntent = new Intent(PlayVideoActivity.getInsatnce(), AppActivity.class);
					myIntent.putExtra("key", ""); 
					
					startActivity(myIntent);
					finish();
					
				}
	            
	            
	            // Returning true tells the player the error was handled, so VideoView shows no
	            // error dialog and does not call the completion listener for this failure.
	            return true;
	        }
	    });
		
		mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
			
			@Override
			public void onCompletion(MediaPlayer mp) 
			{
				mVideo.setVisibility(View.GONE);
				
				// finish() is called before startActivity; the activity still starts the game
				// because finishing only takes effect after this callback returns.
				finish();
					
				Intent myIntent = new Intent(PlayVideoActivity.getInsatnce(), AppActivity.class);
				myIntent.putExtra("key", ""); 
				startActivity(myIntent);
				
			}
		});
		
		// Playback starts only after both listeners are attached, so even an immediate error or
		// completion is handled.
		mVideo.setVisibility(View.VISIBLE);
		mVideo.requestFocus();
		mVideo.start();
	}
	
	/**
	 * Returns the most recently created instance, or null before any onCreate; this class never
	 * clears the reference.
	 */
	public static PlayVideoActivity getInsatnce()
	{
		return instance;
	}
	
	
}
