/*
 * Holds a type string, a value string and a flag haveX. The two-argument constructor sets haveX
 * when the value contains any of three marker characters. The three-argument constructor takes the
 * flag as given, even if it does not match the value.
 */
package com.calnera.calcpro.equation;

public class ItemEquation {
    private final String type;
    private final String valueInItem;
    private final boolean haveX;

    public ItemEquation(String type, String valueInItem) {
        this.type = type;
        this.valueInItem = valueInItem;
        this.haveX = valueInItem.contains("⨲") || valueInItem.contains("⧫") || valueInItem.contains("⧥");
    }

    public ItemEquation(String type, String valueInItem, boolean haveX) {
        this.type = type;
        this.valueInItem = valueInItem;
        this.haveX = haveX;
    }

    public String getType() {
        return type;
    }

    public String getValueInItem() {
        return valueInItem;
    }

    public boolean isHaveX() {
        return haveX;
    }
    
    
}
