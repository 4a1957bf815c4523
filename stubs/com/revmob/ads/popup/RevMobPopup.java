package com.revmob.ads.popup;

/**
 * Stand-in for RevMob's popup ad; the app only declares a field of this type.
 */
public class RevMobPopup {
}
