package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for RevMob's banner: a plain View with a solid background that
 * measures to the width it is offered and a fixed height of 50 dp.
 */
public class RevMobBanner extends View {
	public RevMobBanner(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(200, 40, 40));
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumHeight());
	}

	public void hide() {
		setVisibility(GONE);
	}
}
