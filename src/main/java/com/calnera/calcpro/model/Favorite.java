/*
 * Mutable record of an id, a values string, a time string and an int locationContro. Each
 * same-name method reads with no argument and writes with one, and toString returns Gson JSON.
 */
package com.calnera.calcpro.model;

import com.google.gson.Gson;

public class Favorite {
	private String mValues, mTime;
	private int id, locationContro;
	
	/**
	 * mPhepToan becomes the values string, while mKetQua is not kept.
	 */
	public Favorite(int id, String mPhepToan, String mKetQua, String mTime, int locationContro) {
		this.id= id;
		this.mValues = mPhepToan;
		this.mTime = mTime;
		this.locationContro = locationContro;
	}
	
	public int id() {
		return id;
	}
	
	public void id(int id) {
		this.id = id;
	}

	public int locationContro() {
		return locationContro;
	}
	
	public void locationContro(int locationContro) {
		this.locationContro = locationContro;
	}
	
	public String time() {
		return mTime;
	}
	
	public void time(String mTime) {
		this.mTime = mTime;
	}
	
	@Override public String toString() {
		return new Gson().toJson(this, Favorite.class);
	}

	public String values() {
		return mValues;
	}

	public void values(String mValues) {
		this.mValues = mValues;
	}
	
}
