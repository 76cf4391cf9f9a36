/*
 * Describes one formula with a title, an image name, a share key and calculation text, which stays
 * empty when the three-argument constructor is used.
 */
package com.calnera.calcpro.model;

public class ItemFormulas{
	private String calculation= "";
	private final String titleFormulas;
	private final String nameimage;
	private final String keyShare;

	public ItemFormulas(String titleFormulas, String nameimage, String keyShare) {
		this.titleFormulas = titleFormulas;
		this.nameimage = nameimage;
		this.keyShare= keyShare;
	}
	
	public ItemFormulas(String titleFormulas, String nameimage, String calculation,
	String keyShare) {
		this.titleFormulas = titleFormulas;
		this.nameimage = nameimage;
		this.calculation= calculation;
		this.keyShare= keyShare;
	}

	public String getCalculation() {
		if (calculation.contains("<")) calculation= calculation.replaceAll("<", "\u225a");
		if (calculation.contains(">")) calculation= calculation.replaceAll(">", "\u225c");
		return calculation;
	}

	public String getKeyShare() {
		return keyShare;
	}

	public String getTitleFormulas() {
		return titleFormulas;
	}

	public String nameImage() {
		return nameimage;
	}
}
