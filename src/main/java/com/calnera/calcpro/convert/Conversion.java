package com.calnera.calcpro.convert;

import java.util.List;

/**
 * The units of one category (id 1000 ... 15000, as in FragConvertMain) with its default source
 * and target units.
 */
public class Conversion {
    private final int id;
    private final int fromDefault;
    private final int toDefault;
    private final List<Unit> units;

    public Conversion(int id, int fromDefault, int toDefault, List<Unit> units) {
        this.id = id;
        this.fromDefault = fromDefault;
        this.toDefault = toDefault;
        this.units = units;
    }

    public int getId() {
        return id;
    }

    public Unit getFromDefault() {
        return getFromDefault(fromDefault);
    }

    /**
     * The unit with this id. An id the category no longer has (a saved currency that the rates
     * dropped) gives the first unit.
     */
    public Unit getFromDefault(int unitId) {
        for (Unit unit : units) {
            if (unit.getId() == unitId) return unit;
        }
        return units.get(0);
    }

    public Unit getToDefault() {
        return getFromDefault(toDefault);
    }

    public List<Unit> getUnits() {
        return units;
    }
}
