/*
 * A purchasable store entry used as a BaseItem, filled by one of several constructors or from
 * JSON. purchaseType decides which field getDisplayText shows.
 */
package com.ixnevan.object;

import com.ixnevan.utils.NumberFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreProduct extends BaseItem {
	public long coins;
	public long chips;
	public long bonusChips;
	public String productId;
	public String skuCode;
	public String money;
	public String badgeText;
	public int purchaseType;
	public String localPrice;
	public String currencyCode;
	public int sortOrder;
	public String displayName;
	public String tagline;
	public String description;
	public String iconUrl;
	public String name;
	public boolean visible = true;
	/** An SMS amount's number and message. */
	public String smsNumber;
	public String smsBody;

	public StoreProduct(long coins, long chips, long bonusChips, String name) {
		this.coins = coins;
		this.chips = chips;
		// When the bonus equals chips, bonusChips stays 0, and getBonusText then returns an empty
		// string.
		if (bonusChips != chips) {  // bonus is kept only when it differs from chips
			this.bonusChips = bonusChips;
		}
		this.name = name;
	}

	public StoreProduct(long coins, long chips, String name) {
		this.coins = coins;
		this.chips = chips;
		this.name = name;
	}

	

	public StoreProduct(String productId, String skuCode, String localPrice, String currencyCode) {
		this.productId = productId;
		this.skuCode = skuCode;
		this.localPrice = localPrice;
		this.currencyCode = currencyCode;
	}

	public StoreProduct(JSONObject json) {
		try {
			// Set before parsing, so it stays 2 even when a key is missing and the catch runs.
			this.purchaseType = 2;
			// get data from json
			productId = json.getString("productId");
			money = json.getString("money");
			chips = json.getLong("chips");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public final void setIndex(int index) {
		this.index = index;
	}

	@Override
	public final int getIndex() {
		return index;
	}

	@Override
	public final String getDisplayText() {
		// Types 1 and 5 show the abbreviated coins plus the display name, type 2 the money string,
		// type 0 the SKU code. Any other type falls back to coins and chips, so 500 and 20 give
		// "500_20".
		switch (this.purchaseType) {
		case 1:
		case 5:
			return NumberFormatter.formatSuffix(coins) + " " + (displayName != null ? displayName : "");
		case 2:
			return money;
		case 0:
			return skuCode;
		default:
			return coins + "_" + chips;
		}
	}

	@Override
	public final int getOrder() {
		return sortOrder;
	}

	@Override
	public final String getChipsText() {
		// Zero chips give empty text instead of "0".
		return chips == 0 ? "" : NumberFormatter.formatSuffix(chips);
	}

	@Override
	public final String getBonusText() {
		return bonusChips == 0 ? "" : NumberFormatter.formatSuffix(bonusChips);
	}

}
