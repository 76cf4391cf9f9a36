/*
 * Holds a currency label and its spot value as strings; Gson maps them to the JSON keys country
 * and price, and toString serializes the object with those keys.
 */
package com.calnera.calcpro.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Currency {
	@SerializedName("country")
	private final String currency;
	@SerializedName("price")
	private final String spot;

	public Currency(String currency, String spot) {
		this.currency = currency;
		this.spot = spot;
	}

	public String currency() {
		return currency;
	}

	public String spot() {
		return spot;
	}

	@Override public String toString() {
		return new Gson().toJson(this, Currency.class);
	}
}
