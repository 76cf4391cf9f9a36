/*
 * Immutable pair of two strings, heso1 and heso2, set once in the constructor.
 */
package com.calnera.calcpro.model;

public class HeSo {
	private final String heso1, heso2;
	
	public HeSo(String heso1, String heso2) {
		this.heso1 = heso1;
		this.heso2 = heso2;
	}
	
	public String getHeso1() {
		return heso1;
	}
	
	public String getHeso2() {
		return heso2;
	}
	
	
}
