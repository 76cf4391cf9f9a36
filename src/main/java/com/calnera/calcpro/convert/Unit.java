package com.calnera.calcpro.convert;

import com.calnera.calcpro.bigdecimal.BigNumber;

import java.math.BigDecimal;

/**
 * One unit of a conversion. A value in this unit times getConversionToBaseUnit() gives the value
 * in the conversion's base unit, and a base value times getConversionFromBaseUnit() gives it back
 * in this unit. Factors are decimal texts, read with BigNumber.getBigDec.
 */
public class Unit {
    private final int id;
    private final String label;
    private final String unitString;
    private final String toBase;
    private final String fromBase;

    /**
     * The factor from the base unit is the reciprocal of toBase, to 40 digits.
     */
    public Unit(int id, String label, String unitString, String toBase) {
        this(id, label, unitString, toBase,
                BigNumber.chia(BigDecimal.ONE, BigNumber.getBigDec(toBase)).stripTrailingZeros().toPlainString());
    }

    /**
     * Both factors given, for units that are not a plain multiple of the base (the inverse fuel
     * unit 302 uses 100 both ways).
     */
    public Unit(int id, String label, String unitString, String toBase, String fromBase) {
        this.id = id;
        this.label = label;
        this.unitString = unitString;
        this.toBase = toBase;
        this.fromBase = fromBase;
    }

    public int getId() {
        return id;
    }

    /**
     * String resource of the unit text; -1, as here, means none, so callers show getUnitString().
     */
    public int donvi() {
        return -1;
    }

    public String getUnitString() {
        return unitString;
    }

    public String getLabelResource() {
        return label;
    }

    public String getConversionToBaseUnit() {
        return toBase;
    }

    public String getConversionFromBaseUnit() {
        return fromBase;
    }
}
