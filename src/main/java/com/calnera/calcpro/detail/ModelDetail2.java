package com.calnera.calcpro.detail;

import com.calnera.calcpro.model.Matrix;
import com.calnera.calcpro.model.Vector;

/**
 * One record of ParserModelDetail, stored under its key ⧫n⋼. type is the operator or function
 * character (' ' for a plain number), tinh the operand keys or values joined by ⩙, mode says
 * which operands are results of earlier records (0 none), and sourceVl is the text the record
 * stands for. am marks a record read with a leading minus.
 */
public class ModelDetail2 {
    private final char type;
    private final String tinh;
    private final int mode;
    private final String sourceVl;
    private boolean am;

    public ModelDetail2(char type, String tinh, int mode, String sourceVl) {
        this.type = type;
        this.tinh = tinh;
        this.mode = mode;
        this.sourceVl = sourceVl;
    }

    public ModelDetail2(char type, String tinh, String sourceVl) {
        this(type, tinh, 0, sourceVl);
    }

    public static ModelDetail2 instanceNum(String value) {
        return new ModelDetail2(' ', value, 0, value);
    }

    public static ModelDetail2 instanceMatrix(Matrix matrix) {
        String value = matrix.toString();
        return new ModelDetail2('\u219c', value, 0, "\u219c" + value + "\u219d");
    }

    public static ModelDetail2 instanceVector(Vector vector) {
        String value = String.join("\u2a59", vector.getDatas());
        return new ModelDetail2('\u219a', value, 0, "\u219a" + value + "\u219b");
    }

    public char getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public String getSourceVl() {
        return sourceVl;
    }

    public void setAm(boolean am) {
        this.am = am;
    }
}
