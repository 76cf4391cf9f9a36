/*
 * Immutable history entry holding an id, the mPhepToan and mKetQua strings and a time string, each
 * returned by a same-name accessor.
 */
package com.calnera.calcpro.model;

public class HistoryStand {
	private final int id;
	private final String mPhepToan;

	private final String mKetQua;
	private final String mTime;
	
	public HistoryStand(int id, String mPhepToan, String mKetQua, String mTime) {
		this.mPhepToan = mPhepToan;
		this.mKetQua = mKetQua;
		this.id= id;
		this.mTime = mTime;
	}
	
	public int id() {
		return id;
	}

	public String ketQua() {
		return mKetQua;
	}

	public String phepToan() {
		return mPhepToan;
	}

	public String time() {
		return mTime;
	}
	
}
