/*
 * Hosts the game engine and serves as both the GTWrapper delegate and the AdsListener given to
 * GTAdsBridge. onCreate wires the bridge, the wrapper and the Facebook UI helper. It then starts
 * ad mediation with the raw gtads plist, its download URL and the content view as the parent for
 * banners. Purchase and popup callbacks go straight to GTWrapperBridge. Every AdsListener callback
 * only logs its own name under "TAG".
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.cysavel.clowndown.R;
import com.facebook.UiLifecycleHelper;
import com.renratia.GTAdsBridge;
import com.renratia.GTWrapperBridge;
import com.renratia.ads.AdsListener;
import com.renratia.gtwrapper.GTWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: joins the platform wrapper and the ad mediation to the engine, and hands
 * their results on to the native code through GTWrapperBridge.
 */
public class AppActivity extends Cocos2dxActivity implements GTWrapper.GTWrapperDelegate, AdsListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GTWrapperBridge.initGTWrapperBridge(this);
		GTWrapper.initialize(this);
		GTWrapper.setDelegate(this);
		// GTWrapper.uiHelper is a static field filled here, and onActivityResult calls it, so it
		// must exist before any result arrives.
		GTWrapper.uiHelper = new UiLifecycleHelper(this, new GTWrapper.SessionStatusCallback());
		GTWrapper.uiHelper.onCreate(savedInstanceState);
		
		GTAdsBridge.initGTAdsBridge(this, R.raw.gtads, getString(R.string.gtads_url), (ViewGroup) findViewById(android.R.id.content), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GTWrapper sees each result first. Only when it returns false do the activity's own
		// handling and the Facebook helper get the result.
		if (!GTWrapper.onActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
			GTWrapper.uiHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// GTWrapper is torn down before the superclass; PlatformTest expects its billing helper to
		// be null afterwards.
		GTWrapper.onDestroy();
		super.onDestroy();
	}

	// GTWrapper.GTWrapperDelegate
	@Override
	public String getAppName() {
		return getString(R.string.app_name);
	}

	@Override
	public int getVideoViewBaseView() {
		return R.layout.videoactivity;
	}

	@Override
	public int getVideoView() {
		return R.id.videoView1;
	}

	@Override
	public void buyInAppSucessForIAPID(String iapID) {
		GTWrapperBridge.buyInAppSucessForIAPID(iapID);
	}

	@Override
	public void buyInAppFailedForIAPID(String iapID) {
		GTWrapperBridge.buyInAppFailedForIAPID(iapID);
	}

	@Override
	public void positiveButtonCliked(int popupType) {
		GTWrapperBridge.positiveButtonCliked(popupType);
	}

	@Override
	public void negativeButtonCliked(int popupType) {
		GTWrapperBridge.negativeButtonCliked(popupType);
	}

	// AdsListener
	@Override
	public void onAdLoaded() {
		// Each callback logs its bare name with no space, which Game.events relies on to tell
		// these lines from the wrappers' longer messages.
		Log.d("TAG", "onAdLoaded");
	}

	@Override
	public void onAdFailed() {
		Log.d("TAG", "onAdFailed");
	}

	@Override
	public void onAdShown() {
		Log.d("TAG", "onAdShown");
	}

	@Override
	public void onAdDissmiss() {
		Log.d("TAG", "onAdDissmiss");
	}

	@Override
	public void onAdNotShown() {
		Log.d("TAG", "onAdNotShown");
	}

	@Override
	public void onAdClicked() {
		Log.d("TAG", "onAdClicked");
	}

	@Override
	public void onVideoComplete() {
		Log.d("TAG", "onVideoComplete");
	}

	@Override
	public void onVideoClosed() {
		Log.d("TAG", "onVideoClosed");
	}

	@Override
	public void adReceived() {
		Log.d("TAG", "adReceived");
	}

	@Override
	public void adRequestSent() {
		Log.d("TAG", "adRequestSent");
	}

	@Override
	public void onMoreAppsLoaded() {
		Log.d("TAG", "onMoreAppsLoaded");
	}

	@Override
	public void onMoreAppsFailed() {
		Log.d("TAG", "onMoreAppsFailed");
	}

	@Override
	public void onMoreAppsShown() {
		Log.d("TAG", "onMoreAppsShown");
	}

	@Override
	public void onMoreAppsClosed() {
		Log.d("TAG", "onMoreAppsClosed");
	}

	@Override
	public void onMoreAppsClicked() {
		Log.d("TAG", "onMoreAppsClicked");
	}
}
