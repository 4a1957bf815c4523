package com.applovin.sdk;

/**
 * Stand-in for AppLovin's SDK settings; the app uses the defaults.
 */
public class AppLovinSdkSettings {
}
