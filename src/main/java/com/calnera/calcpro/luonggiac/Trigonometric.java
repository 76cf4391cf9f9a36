/*
 * Classifies a BigDecimal for sine, cosine and tangent by reducing its absolute value with a
 * modulus picked by the types flag and testing the remainder against two fixed lists. getTypeSin,
 * getTypeCos and getTypeTan all share getTypeTrigonometric. It checks isNhanPia before isCongAA,
 * so a remainder found in both lists takes the isNhanPia category.
 */
package com.calnera.calcpro.luonggiac;

import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;

public class Trigonometric {
	
	/**
	 * Maps the shared category to a 1400x code, and anything other than 1, 2 or 3 gives 14000.
	 * Example: x = -585 with types 0 reduces to 225, which isNhanPia accepts, so the result is
	 * 14002.
	 */
	public static int getTypeCos(BigDecimal x, int types) {
		switch (getTypeTrigonometric(x.abs(), types)){
			case 1: return 14001;
			case 2: return 14002;
			case 3: return 14003;
		}
		return 14000;
	}

	public static int getTypeSin(BigDecimal x, int types) {
		switch (getTypeTrigonometric(x.abs(), types)){
			case 1: return 13001;
			case 2: return 13002;
			case 3: return 13003;
		}
		return 13000;
	}

	public static int getTypeTan(BigDecimal x, int types) {
		switch (getTypeTrigonometric(x.abs(), types)){
			case 1: return 15001;
			case 2: return 15002;
			case 3: return 15003;
		}
		return 15000;
	}
	
	/**
	 * Uses modulus 360 for types 0, BigNumber.toBigDecimal(2 * Math.PI) for types 1 and 400 for
	 * any other value. Callers pass x.abs(), so the remainder is never negative. The result is 2,
	 * then 3, then -1; for example, 210 with types 0 is in both lists yet yields 2.
	 */
	public static int getTypeTrigonometric(BigDecimal abs, int types) {
		BigDecimal x;
		// -1 khong dac biet
		if (types == 0){
			x= abs.remainder(BigNumber.toBigDecimal(360));
		} else if (types == 1){
			x= abs.remainder(BigNumber.toBigDecimal(2 * Math.PI));
		} else x= abs.remainder(BigNumber.toBigDecimal(400));
		
		if (isNhanPia(x, types)) return 2;
		if (isCongAA(x, types)) return 3;
		return -1;
	}
	
	
	
	/**
	 * For types 0 a remainder must pass BigNumber.isIntValue and equal a listed integer, otherwise
	 * it falls through to false. For other types it matches when its plain string begins with a
	 * listed prefix, so later digits are ignored.
	 */
	public static boolean isCongAA(BigDecimal x, int types) {
		if (types == 0){
			if (BigNumber.isIntValue(x)){
				int d= x.intValue();
				return d == 75 || d == 165 || d == 210|| d == 105 ||
						d == 195 || d == 255|| d == 285; 
			}
		} else if (types == 1) {
			String value= BigNumber.toPlainString(x);
			return value.startsWith("1.30899693899574708")||
					value.startsWith("2.87979326579064358")||
					value.startsWith("3.66519142918809183")||
					value.startsWith("1.83259571459404591")||
					value.startsWith("3.40339204138894241")||
					value.startsWith("4.45058959258554008")||
					value.startsWith("4.974188368183838916");
		} else {
			String value= BigNumber.toPlainString(x);
			return value.startsWith("83.333333333333333333")||
					value.startsWith("183.33333333333333")||
					value.startsWith("233.333333333333333")||
					value.startsWith("116.666666666666666")||
					value.startsWith("216.666666666666666")||
					value.startsWith("283.333333333333333")||
					value.startsWith("316.666666666666666");
		}
		return false;
	}

	/**
	 * Follows the same scheme as isCongAA with its own lists: integer comparison for types 0 and
	 * string-prefix comparison otherwise.
	 */
	public static boolean isNhanPia(BigDecimal x, int types) {
		if (types == 0){
			if (BigNumber.isIntValue(x)){
				int d= x.intValue();
				return d == 210 || d == 225 || d == 240 ||
						d == 270 || d == 300 || d== 315 ||
						d == 330 || d == 360; 
			}
		} else if (types == 1){
			String value= BigNumber.toPlainString(x);
			return value.startsWith("3.6651914291880")||
					value.startsWith("3.9269908169872") ||
					value.startsWith("4.1887902047863") ||
					value.startsWith("4.7123889803846") ||
					value.startsWith("5.23598775598") ||
					value.startsWith("5.4977871437821") ||
					value.startsWith("5.759586531581287") ||
					value.startsWith("6.2831853071795");
		} else {
			String value= BigNumber.toPlainString(x);
			return value.startsWith("233.333333333333333") || 
					value.startsWith("250") ||
					value.startsWith("266.6666666666666") ||
					value.startsWith("300") ||
					value.startsWith("333.333333333333333") ||
					value.startsWith("350") ||
					value.startsWith("366.666666666666666") ||
					value.startsWith("400");
		}
		
		return false;
	}
	
	
}
