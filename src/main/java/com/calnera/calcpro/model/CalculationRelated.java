/*
 * Immutable holder of a calculation string and a display string; the constructor's int type
 * argument is not kept.
 */
package com.calnera.calcpro.model;

public class CalculationRelated {
	private final String valueCalc;
	private final String valueShow;
		
	public CalculationRelated(int type, String valueCalc, String valueShow){
		this.valueCalc= valueCalc;
		this.valueShow= valueShow;
	}

	public String getValueCalc() {
		return valueCalc;
	}

	public String getValueShow() {
		return valueShow;
	}

	
}
