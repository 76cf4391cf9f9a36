package com.calnera.calcpro.model;

public class History_Model{
	private final int id;
	private final String mPhepToan, mRutGon;
	private String  note= "";
	
	private final String mKetQua, time;
	
	public History_Model(int id, String mPhepToan, String mKetQua, String mRutGon, String time) {
		this.mPhepToan = mPhepToan;
		this.mKetQua = mKetQua;
		this.id= id;
		this.mRutGon= mRutGon;
		
		// the note follows the marker character in the time string
		int i= time.indexOf('\u2a18');
		// A marker in last position leaves note empty. Without a marker the whole string is the
		// time and note stays "". A null time throws.
		if (i>=0){
			if (i<time.length()-1) note= time.substring(i+1); 
			this.time= time.substring(0, i);
		} else this.time= time;
	}
	
	public String getNote() {
		return note;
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

	public String rutGon() {
		return mRutGon;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public String time() {
		return time;
	}
	
	
}
