package com.revmob.ads.link;

/**
 * Stand-in for RevMob's link ad; the app only declares a field of this type.
 */
public class RevMobLink {
}
