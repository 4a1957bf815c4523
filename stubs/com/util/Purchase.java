package com.util;

/**
 * Stand-in for the in-app billing helper's purchase record.
 */
public class Purchase {
	String mSku;

	/**
	 * Takes the SKU directly; the helper's Purchase parses it from purchase JSON.
	 */
	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
