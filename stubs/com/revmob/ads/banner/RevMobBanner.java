package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for RevMob's banner: a plain View with a solid background and a fixed height.
 */
public class RevMobBanner extends View {
	public RevMobBanner(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(200, 40, 40));
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void hide() {
		setVisibility(GONE);
	}
}
