package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network's banner: a plain view with a solid background that
 * measures to the width it is offered and the size's fixed height. No ad server: a non-empty
 * placement id loads, a null or empty one reports an error. Events are posted to the main looper;
 * a destroyed banner reports none.
 */
public class AdView extends RelativeLayout implements Ad {
	String placementId;
	AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		this.placementId = placementId;
		setBackgroundColor(Color.rgb(59, 89, 152));
		setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getSuggestedMinimumHeight());
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * No request is made in this stub, while Audience Network's banner fetches and renders an ad.
	 */
	public void loadAd() {
		final Ad ad = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (placementId == null || placementId.length() == 0) listener.onError(ad, new AdError(1001, "No fill"));
				else listener.onAdLoaded(ad);
			}
		});
	}
}
