/*
 * Immutable pair of an int label and a string value, set once in the constructor.
 */
package com.calnera.calcpro.model;

public class HypModel {
	private final int label;
	private final String value;
	
	public HypModel(int label, String value){
		this.label= label;
		this.value= value;
	}

	public int getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
	
	
}
