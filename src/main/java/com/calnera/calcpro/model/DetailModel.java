/*
 * Holds the values and result text of a calculation detail along with a type code and flags. Both
 * constructors pass the two detail strings through fixData, while the setters store their
 * arguments unchanged.
 */
package com.calnera.calcpro.model;

public class DetailModel {
	private final int typeDetail;
	private String detailResult;
	private String detailValues;
	private final boolean isShowDetail;
	private final String result;
	private final String valueCalc;

	public DetailModel(int typeDetail, String detailValues, String detailResult, boolean isShowDetail,
			String valueCalc, String result) 
	{
		this.typeDetail = typeDetail;

		this.detailValues = fixData(detailValues);
		this.detailResult = fixData(detailResult);;

		this.isShowDetail = isShowDetail;
		this.valueCalc = valueCalc;
		this.result = result;
	}

	/**
	 * Short form with type 0, the detail hidden, and empty calculation and result strings.
	 */
	public DetailModel(String detailValues, String detailResult) {
		typeDetail = 0;

		this.detailValues = fixData(detailValues);
		this.detailResult = fixData(detailResult);

		isShowDetail = false;
		valueCalc = "";
		result = "";

	}

	private String fixData(String s){
		if (s.startsWith("+")) s= s.substring(1);

		// fix lai cac ky tu
		if (s.contains("\u29ba")){
			s= s.replaceAll("\u29ba", "-");
		}

		return s;
	}

	public String getDetailResult() {
		return detailResult;
	}

	public String getDetailValues() {
		return detailValues;
	}

	public String getResult() {
		return result;
	}

	public int getTypeDetail() {
		return typeDetail;
	}

	public String getValueCalc() {
		return valueCalc;
	}

	public boolean isShowDetail() {
		return isShowDetail;
	}

	/**
	 * Unlike the constructors, this stores the text without passing it through fixData.
	 */
	public void setDetailResult(String detailResult) {
		this.detailResult = detailResult;
	}

	public void setDetailValues(String detailValues) {
		this.detailValues = detailValues;
	}

	

	
	
}
