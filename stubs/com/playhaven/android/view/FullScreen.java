package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for PlayHaven's full-screen content activity: a solid screen that names the placement.
 */
public class FullScreen extends Activity {
	public static final String PLACEMENT = "placementTag";

	public static Intent createIntent(Context context, String placementTag) {
		Intent intent = new Intent(context, FullScreen.class);
		intent.putExtra(PLACEMENT, placementTag);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setBackgroundColor(Color.rgb(120, 40, 160));
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		// Shows only the placement tag, unlike PlayHaven, which displays its fetched content.
		view.setText(getIntent().getStringExtra(PLACEMENT));
		setContentView(view);
	}
}
