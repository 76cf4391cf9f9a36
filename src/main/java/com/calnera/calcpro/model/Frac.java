package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;

public class Frac {
	private String tuSo;
	private final String mauSo;
	
	
	public Frac(String tuSo, String mauSo) {
		if (UtilsNew.isEmpty(tuSo)) this.tuSo= "0";
		else this.tuSo = tuSo;
		
		if (UtilsNew.isEmpty(mauSo)) this.mauSo = "1";
		else this.mauSo = mauSo;
	}
	
	/**
	 * Negates by prefixing a minus sign and passing the text to UtilsCalc.fixDauLap; the
	 * denominator is untouched.
	 */
	public void convertDoiSoTuso(){
		this.tuSo= UtilsCalc.fixDauLap("-" + tuSo);
	}
	
	public String getDisplay(){
		if (mauSo.equals("1")) return Utils.updateKetQuaToMu(Utils.myFormat(this.tuSo));
		return "\u225a" + Utils.updateKetQuaToMu(Utils.myFormat(this.tuSo)) + "_" + 
				Utils.updateKetQuaToMu(Utils.myFormat(this.mauSo)) + "\u225c";
	}
	
	
	public String getDisplay2(){
		if (mauSo.equals("1")) return Utils.updateKetQuaToMu(Utils.myFormat(this.tuSo));
		
		if (tuSo.startsWith("-")){
			return "-\u225a" + Utils.updateKetQuaToMu(Utils.myFormat(this.tuSo.substring(1))) + "_" + 
					Utils.updateKetQuaToMu(Utils.myFormat(this.mauSo)) + "\u225c";
		}
		
		
		return "\u225a" + Utils.updateKetQuaToMu(Utils.myFormat(this.tuSo)) + "_" + 
				Utils.updateKetQuaToMu(Utils.myFormat(this.mauSo)) + "\u225c";
	}
	
	public String getMauSo() {
		return mauSo;
	}

	public String getTuSo() {
		return tuSo;
	}
	
	/**
	 * Unlike the exact text test in the display methods, this compares through
	 * BigNumber.isAEqualB, and any exception from it yields false.
	 */
	public boolean isDecimal(){
		try {
			return BigNumber.isAEqualB(BigDecimal.ONE, mauSo);
		} catch (Exception e) {
			return false;
		}
	}
}
