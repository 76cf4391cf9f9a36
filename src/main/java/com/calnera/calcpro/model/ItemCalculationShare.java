/*
 * Gson-mapped record of a shared calculation, with each JSON key equal to its field name. There is
 * no constructor and setCalculation is the only setter, so the other values arrive through
 * deserialization.
 */
package com.calnera.calcpro.model;

import com.google.gson.annotations.SerializedName;

public class ItemCalculationShare {
	@SerializedName("id_calc")
	private String id_calc;
	
	@SerializedName("full_name_user_share")
	private String full_name_user_share;
	
	@SerializedName("user_receiver")
	private String user_receiver;
	@SerializedName("time_id")
	private long time_id;
	@SerializedName("note")
	private String note;
	@SerializedName("calculation")
	private String calculation;
	@SerializedName("result")
	private String result;
	
	
	public String getCalculation() {
		return calculation;
	}
	public String getFull_name_user_share() {
		return full_name_user_share;
	}
	public String getNote() {
		return note;
	}
	public String getResult() {
		return result;
	}
	public long getTime_id() {
		return time_id;
	}
	public String getUser_receiver() {
		return user_receiver;
	}
	public void setCalculation(String calculation) {
		this.calculation = calculation;
	}
	
}
