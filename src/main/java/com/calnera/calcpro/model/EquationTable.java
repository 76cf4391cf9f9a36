/*
 * Pairs an integer id with a values string. getName builds a label from the letter F, the id and
 * Utils.myFormat of the argument in parentheses; with id 2, that is "F2(" followed by the
 * formatted number and ")".
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;

import java.math.BigDecimal;

public class EquationTable {
	private String values;
	private int id;

	public EquationTable(int id, String values) {
		this.id = id;
		this.values = values;
	}
	
	public String getName(BigDecimal a){
		return "F" + this.id + "(" + Utils.myFormat(a) + ")";
	}

	public String getValues() {
		return values;
	}

	public int id() {
		return id;
	}

	public void id(int id) {
		this.id = id;
	}

	public void setValues(String values) {
		this.values = values;
	}
	
	
}
