/*
 * Immutable pair of a ModelTypeNum and an int type code, both set once in the constructor.
 */
package com.calnera.calcpro.model;

public class CalcResult {
	private final int type;
	private final ModelTypeNum typeNum;

	public CalcResult(ModelTypeNum typeNum, int type) {
		this.typeNum = typeNum;
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public ModelTypeNum getTypeNum() {
		return typeNum;
	}
	
	
}
