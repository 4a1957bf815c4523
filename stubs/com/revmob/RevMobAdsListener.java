package com.revmob;

/**
 * Stand-in for RevMob's listener: every event does nothing unless overridden.
 */
public abstract class RevMobAdsListener {
	public void onRevMobSessionIsStarted() {}
	public void onRevMobSessionNotStarted(String message) {}
	public void onRevMobAdReceived() {}
	public void onRevMobAdNotReceived(String message) {}
	public void onRevMobAdDismissed() {}
	public void onRevMobAdClicked() {}
	public void onRevMobAdDisplayed() {}
	public void onRevMobVideoLoaded() {}
	public void onRevMobVideoNotCompletelyLoaded() {}
	public void onRevMobVideoStarted() {}
	public void onRevMobVideoFinished() {}
	public void onRevMobRewardedVideoLoaded() {}
	public void onRevMobRewardedVideoNotCompletelyLoaded() {}
	public void onRevMobRewardedPreRollDisplayed() {}
	public void onRevMobRewardedVideoStarted() {}
	public void onRevMobRewardedVideoFinished() {}
	public void onRevMobRewardedVideoCompleted() {}
	public void onRevMobEulaIsShown() {}
	public void onRevMobEulaWasAcceptedAndDismissed() {}
	public void onRevMobEulaWasRejected() {}
}
