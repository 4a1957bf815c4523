package com.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing helper's inventory: the SKUs the user owns.
 */
public class Inventory {
	Set<String> mOwned = new HashSet<String>();

	public boolean hasPurchase(String sku) {
		return mOwned.contains(sku);
	}
}
