package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's error kinds.
 */
public class CBError {
	public enum CBImpressionError {
		INVALID_LOCATION, NO_AD_FOUND
	}
}
