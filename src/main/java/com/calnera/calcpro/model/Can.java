/*
 * Keeps two numbers as strings and rebuilds a BigDecimal from them on each call to a() or b(). The
 * long constructor stores their decimal text, and the BigDecimal constructor stores
 * BigNumber.toPlainString output.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;

public class Can {
	private final String firstValue, secondValue;

	public Can(long firstValue, long secondValue) {
		this.firstValue= firstValue+ ""; 
		this.secondValue= secondValue+ "";
	}

	public Can(BigDecimal firstValue, BigDecimal secondValue) {
		this.firstValue= BigNumber.toPlainString(firstValue); 
		this.secondValue= BigNumber.toPlainString(secondValue);
	}
	
	public BigDecimal a() {
		return BigNumber.getBigDec(firstValue);
	}

	public BigDecimal b() {
		return BigNumber.getBigDec(secondValue);
	}
	
	
}
