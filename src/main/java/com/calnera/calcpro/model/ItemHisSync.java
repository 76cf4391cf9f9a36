/*
 * Gson-mapped record of a synced history item, with JSON keys equal to field names. It has no
 * constructor or setters, and only calculation, note, result and time_id have getters.
 */
package com.calnera.calcpro.model;

import com.google.gson.annotations.SerializedName;

public class ItemHisSync {
	@SerializedName("id_calc")
	private String id_calc;
	@SerializedName("id_user")
	private String id_user;
	@SerializedName("time_id")
	private String time_id;
	@SerializedName("note")
	private String note;
	@SerializedName("calculation")
	private String calculation;
	@SerializedName("result")
	private String result;

	public String getCalculation() {
		return calculation;
	}

	public String getNote() {
		return note;
	}

	public String getResult() {
		return result;
	}

	public String getTime_id() {
		return time_id;
	}
	
	
}
