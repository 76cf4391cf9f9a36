/*
 * Groups a list of ItemFormulas under a title together with an int priotitize value that
 * setPriotitize can change later.
 */
package com.calnera.calcpro.model;

import java.util.List;

public class ItemSonFormulas {
	private final String title;
	private final List<ItemFormulas> listContent;
	/**
	 * Starts at 0 unless set by the constructor, and otherwise changes only through setPriotitize.
	 */
	private int priotitize= 0;

	public ItemSonFormulas(String title, List<ItemFormulas> listContent) {
		this.title = title;
		this.listContent = listContent;
	}
	
	public ItemSonFormulas(String title, List<ItemFormulas> listContent, int priotitize) {
		this.title = title;
		this.listContent = listContent;
		this.priotitize = priotitize;
	}

	/**
	 * Returns the same list reference given to the constructor, so changes made through it are
	 * seen by every holder of this object.
	 */
	public List<ItemFormulas> getListContent() {
		return listContent;
	}

	public int getPriotitize() {
		return priotitize;
	}

	public String getTitle() {
		return title;
	}

	public void setPriotitize(int priotitize) {
		this.priotitize = priotitize;
	}
	
	
}
