package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;

public class CanN {
	private final long index, radicand, coefficient;
	

	public CanN(long coefficient, long index, long radicand) {
		this.coefficient= coefficient;
		this.index = index;
		this.radicand = radicand;
	}

	public static CanN getByValue(String value){
		try {
			String[] array = value.split("\u2a59");
			return new CanN(Long.parseLong(array[0]),
					Long.parseLong(array[2]),
					Long.parseLong(array[1]));
		} catch (Exception e) {
			return null;
		}
		
	}
	public long a() {
		return coefficient;
	}

	public long b() {
		return radicand;
	}

	/**
	 * A coefficient of 1 is left out, -1 shows as a bare minus sign, and any other coefficient is
	 * prefixed as its decimal text.
	 */
	public String getDisplay(){
		if (coefficient == 1){
			return Utils.can(index, radicand+"");
		} else if (coefficient == -1){
			return "-" + Utils.can(index, radicand+"");
		} else return coefficient  + Utils.can(index, radicand+"");
	}

	public String getValue(){
		return coefficient + "\u2a59" + radicand +
				"\u2a59" + index;
	}

	public long n() {
		return index;
	}
}
