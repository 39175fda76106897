package com.ixnevan.object;

import java.io.Serializable;

/**
 * Base of the shop's items (chip products and payment methods): the title, count and index, the
 * item's code and price type for the server, and the texts its grid cell shows.
 */
public abstract class BaseItem implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and changing
	 * these members changes it.
	 */
	public String title;
	public int count;
	public int index;
	public String mCode;
	public int priceType;

	public String getTitle() {
		return title;
	}

	public abstract String getDisplayText();

	public abstract int getOrder();

	public abstract String getChipsText();

	public abstract String getBonusText();

	/**
	 * A subclass decides what this returns; it need not be the index field.
	 */
	public abstract int getIndex();
}
