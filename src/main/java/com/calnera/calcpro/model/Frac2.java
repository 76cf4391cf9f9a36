/*
 * Immutable fraction of two longs, normalized so the denominator is positive and the sign sits on
 * the numerator.
 */
package com.calnera.calcpro.model;

public class Frac2 {
	private final long  tuSo, mauSo;
	
	
	/**
	 * A zero denominator throws ArithmeticException. Example: (3, -4) stores -3 over 4, and (-3,
	 * -4) stores 3 over 4.
	 */
	public Frac2(long tuSo, long mauSo) {
		if (mauSo == 0) throw new ArithmeticException("Denominator = 0");
		
		boolean NegativeNumber= (tuSo < 0) ^ (mauSo < 0);
		tuSo= Math.abs(tuSo);
		mauSo= Math.abs(mauSo);
		
		tuSo= NegativeNumber?-tuSo:tuSo;
		
		this.tuSo= tuSo;
		this.mauSo = mauSo;
	}
	
	
	public String getDisplay(){
		if (mauSo ==1) return tuSo+"";
		return "\u225a" + tuSo + "_" + mauSo+ "\u225c";
	}

	public long getMauSo() {
		return mauSo;
	}

	public long getTuSo() {
		return tuSo;
	}
	
	
}
