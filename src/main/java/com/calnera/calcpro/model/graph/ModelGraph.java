package com.calnera.calcpro.model.graph;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;
import com.calnera.calcpro.UtilsCalc;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.enum_app.TYPE_GRAPH;
import com.calnera.calcpro.model.ModelTypeNum;

import java.io.Serializable;
import java.util.List;

public class ModelGraph implements Serializable {

    /**
     * Display strings for the four slots; they are null only after the five-argument constructor,
     * and toString writes null as "0" while isEmpty treats it as empty.
     */
    private String valuesA, valuesB, valuesC, valuesD;
    /**
     * Results paired with each slot; toString and equals call getValue on all four, so each must
     * be non-null by then.
     */
    private ModelTypeNum resultA, resultB, resultC, resultD;
    private TYPE_GRAPH type;


    public ModelGraph(String data) {
        List<String> strings = Utils4.splitValue2(data, '\u22bd');
        if (strings.size() == 0) strings.add("0");
        while (strings.size() < 5) {
            strings.add("0\u2a5a0");
        }

        // Integer.parseInt is outside any try, so the first field must be an integer string or the
        // constructor throws NumberFormatException.
        type = TYPE_GRAPH.getTypeGraph(Integer.parseInt(strings.get(0)));

        // Every slot is read the same way: the value at index 0 is cleaned by fixValue, and the
        // result at index 1 falls back to instanceZ(0) whenever reading it throws.
        List<String> listData = getListData(strings.get(1));
        valuesA = fixValue(listData.get(0));
        try {
            resultA = ModelTypeNum.instanceByValue(listData.get(1));
        } catch (Exception e) {
            resultA = ModelTypeNum.instanceZ(0);
        }

        listData = getListData(strings.get(2));
        valuesB = fixValue(listData.get(0));
        try {
            resultB = ModelTypeNum.instanceByValue(listData.get(1));
        } catch (Exception e) {
            resultB = ModelTypeNum.instanceZ(0);
        }

        listData = getListData(strings.get(3));
        valuesC = fixValue(listData.get(0));
        try {
            resultC = ModelTypeNum.instanceByValue(listData.get(1));
        } catch (Exception e) {
            resultC = ModelTypeNum.instanceZ(0);
        }

        listData = getListData(strings.get(4));
        valuesD = fixValue(listData.get(0));
        try {
            resultD = ModelTypeNum.instanceByValue(listData.get(1));
        } catch (Exception e) {
            resultD = ModelTypeNum.instanceZ(0);
        }
    }

    /**
     * Only the index of the first '|' is handed to Utils.xoaNhay; a value without '|' is returned
     * unchanged.
     */
    private String fixValue(String value) {
        int index = value.indexOf("|");
        if (index >= 0) {
            return Utils.xoaNhay(value, index);
        }
        return value;
    }


    /**
     * Adds a "0" result when the split has fewer than two items; from one item this gives two, but
     * from none it gives only one, so the caller's get(1) throws inside its try and the result
     * becomes instanceZ(0).
     */
    private List<String> getListData(String data) {
        List<String> strings = Utils4.splitValue2(data, '\u2a5a');
        if (strings.size() < 2) strings.add("0");
        return strings;
    }

    /**
     * Reads a flat list as value/result pairs at indexes 0-1, 2-3, 4-5 and 6-7, padding the
     * caller's own list with "0" up to eight items, so that list must allow add; for ["2","2"],
     * slots B, C and D get value "0" and a result read from "0".
     */
    public ModelGraph(TYPE_GRAPH type, List<String> listData) {
        this.type = type;
        int size = listData.size();
        while (size < 8) {
            listData.add("0");
            size = listData.size();
        }

        valuesA = fixValue(listData.get(0));
        try {
            resultA = ModelTypeNum.instanceByValue(listData.get(1));
        } catch (Exception e) {
            resultA = ModelTypeNum.instanceZ(0);
        }

        valuesB = fixValue(listData.get(2));
        try {
            resultB = ModelTypeNum.instanceByValue(listData.get(3));
        } catch (Exception e) {
            resultB = ModelTypeNum.instanceZ(0);
        }

        valuesC = fixValue(listData.get(4));
        try {
            resultC = ModelTypeNum.instanceByValue(listData.get(5));
        } catch (Exception e) {
            resultC = ModelTypeNum.instanceZ(0);
        }

        valuesD = fixValue(listData.get(6));
        try {
            resultD = ModelTypeNum.instanceByValue(listData.get(7));
        } catch (Exception e) {
            resultD = ModelTypeNum.instanceZ(0);
        }
    }

    /**
     * Leaves all four value strings null; toString writes them as "0" and the display methods skip
     * them as empty.
     */
    public ModelGraph(TYPE_GRAPH type, ModelTypeNum resultA, ModelTypeNum resultB, ModelTypeNum resultC, ModelTypeNum resultD) {
        this.type = type;
        this.resultA = resultA;
        this.resultB = resultB;
        this.resultC = resultC;
        this.resultD = resultD;
    }

    public ModelTypeNum getResultA() {
        return resultA;
    }

    public ModelTypeNum getResultB() {
        return resultB;
    }

    public ModelTypeNum getResultC() {
        return resultC;
    }

    public ModelTypeNum getResultD() {
        return resultD;
    }

    public TYPE_GRAPH getType() {
        return type;
    }

    public String getValuesA() {
        return valuesA;
    }

    public String getValuesB() {
        return valuesB;
    }

    public String getValuesC() {
        return valuesC;
    }

    public String getValuesD() {
        return valuesD;
    }

    /**
     * Clears only the value strings; results and type stay, and since "" counts as empty, the
     * display methods then return "".
     */
    public void reset() {
        valuesA = "";
        valuesB = "";
        valuesC = "";
        valuesD = "";
    }

    public void setResultA(ModelTypeNum resultA) {
        this.resultA = resultA;
    }

    public void setResultB(ModelTypeNum resultB) {
        this.resultB = resultB;
    }

    public void setResultC(ModelTypeNum resultC) {
        this.resultC = resultC;
    }

    public void setResultD(ModelTypeNum resultD) {
        this.resultD = resultD;
    }

    public void setValuesA(String valuesA) {
        this.valuesA = valuesA;
    }

    public void setValuesB(String valuesB) {
        this.valuesB = valuesB;
    }

    public void setValuesC(String valuesC) {
        this.valuesC = valuesC;
    }

    public void setValuesD(String valuesD) {
        this.valuesD = valuesD;
    }

    @NonNull
    @Override
    public String toString() {
        return type.get_id() + "\u22bd"
                + (valuesA == null ? "0" : valuesA) + "\u2a5a" + resultA.getValue() + "\u22bd"
                + (valuesB == null ? "0" : valuesB) + "\u2a5a" + resultB.getValue() + "\u22bd"
                + (valuesC == null ? "0" : valuesC) + "\u2a5a" + resultC.getValue() + "\u22bd"
                + (valuesD == null ? "0" : valuesD) + "\u2a5a" + resultD.getValue() + "\u22bd";
    }

    /**
     * Equality follows the serialized text, so type id, value strings and result values all count,
     * and a null value equals "0" because both serialize as "0".
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ModelGraph) {
            return obj.toString().equals(toString());
        }
        return false;
    }

    /**
     * Only BAC1, BAC2 and BAC3 produce text; other types give "". For BAC2 and BAC3 this call may
     * rewrite the slots and the type.
     */
    public String valueShow() {
        switch (type) {
            case BAC1 -> {
                return valueBac1();
            }
            case BAC2 -> {
                return valueBac2();
            }
            case BAC3 -> {
                return valueBac3();
            }
        }
        return "";
    }

    /**
     * A slot is empty when null, when UtilsNew.isEmpty says so, or when it is exactly "0"; "0.0"
     * or "-0" still count as terms.
     */
    private boolean isEmpty(String s) {
        return s == null || UtilsNew.isEmpty(s) || s.equals("0");
    }

    /**
     * Appends A followed by X, then B, each through valuesAdd, with only A marked as first; with A
     * "2" and B "3" this gives "2X+3", and with A "0" the leading '+' of "+3" is stripped to give
     * "3".
     */
    private String valueBac1() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X");
        }
        if (!isEmpty(valuesB)) {
            stringBuilder.append(valuesAdd(valuesB, false));
        }

        String value = stringBuilder.toString();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        // Repeats Utils.xoaNhay until no '|' is left in the text.
        while (value.contains("|")) {
            value = Utils.xoaNhay(value);
        }

        return value;
    }

    /**
     * With A present, appends A with the marker pair around 2 after X, then B with X, then C; with
     * A empty it moves B, C and D down one slot, turns this graph into BAC1 and formats that, so
     * the stored fields change.
     */
    private String valueBac2() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X\u2ab52\u2ab6");

            if (!isEmpty(valuesB)) {
                stringBuilder.append(valuesAdd(valuesB, false))
                        .append("X");
            }

            if (!isEmpty(valuesC)) {
                stringBuilder.append(valuesAdd(valuesC, false));
            }

            String value = stringBuilder.toString();
            if (value.startsWith("+")) {
                value = value.substring(1);
            }

            while (value.contains("|")) {
                value = Utils.xoaNhay(value);
            }

            return value;
        } else {
            //A = B
            //B = C
            //C = D
            type = TYPE_GRAPH.BAC1;

            // valuesD and resultD are not cleared, so after the shift slots C and D hold the same
            // pair.
            valuesA = valuesB;
            resultA = resultB;

            valuesB = valuesC;
            resultB = resultC;

            valuesC = valuesD;
            resultC = resultD;

            return valueBac1();
        }
    }

    /**
     * Same scheme one level up: A with 3, B with 2, C with X, then D. If A is empty, the slots
     * shift down, the type becomes BAC2 and valueBac2 runs, which may shift again; A "0", B "0", C
     * "2", D "5" becomes 0,2,5,5 as BAC2, then 2,5,5 as BAC1, giving "2X+5" with type left at
     * BAC1.
     */
    private String valueBac3() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X\u2ab53\u2ab6");

            if (!isEmpty(valuesB)) {
                stringBuilder.append(valuesAdd(valuesB, false))
                        .append("X\u2ab52\u2ab6");
            }

            if (!isEmpty(valuesC)) {
                stringBuilder.append(valuesAdd(valuesC, false))
                        .append("X");
            }

            if (!isEmpty(valuesD)) {
                stringBuilder.append(valuesAdd(valuesD, false));
            }

            String value = stringBuilder.toString();
            if (value.startsWith("+")) {
                value = value.substring(1);
            }

            while (value.contains("|")) {
                value = Utils.xoaNhay(value);
            }

            return value;
        } else {
            //A = B, B = C, C = D
            valuesA = valuesB;
            resultA = resultB;

            valuesB = valuesC;
            resultB = resultC;

            valuesC = valuesD;
            resultC = resultD;

            // The type is set after the shift, so valueBac2 works on the moved slots.
            type = TYPE_GRAPH.BAC2;

            return valueBac2();
        }
    }

    private String valuesAdd(String value, boolean isFist) {
        if (value.startsWith("-")) {
            value = "\u29ba" + value.substring(1);
        } else if (value.startsWith("+")) {
            value = value.substring(1);
        }

        if (value.contains("+") || value.contains("-") || value.contains("\u00d7") || value.contains("\u00f7")) {
            value = "(" + value + ")";
        }

        // Later terms get a '+' joiner, so a single negative value first reads like "+-3" before
        // UtilsCalc.fixDauLap processes the text.
        if (!isFist) {
            value = "+" + value;
            value = value.replaceAll("\u29ba", "-");
            value = UtilsCalc.fixDauLap(value);
        } else {
            value = value.replaceAll("\u29ba", "-");
        }

        return value;
    }

    /**
     * Formats the current slots for the given type without shifting or changing any field; an
     * empty slot only drops its term, and a leading '+' left behind is stripped. Other types give
     * "".
     */
    public String valueShow(TYPE_GRAPH type) {

        switch (type) {
            case BAC1 -> {
                return valueBac1_2();
            }
            case BAC2 -> {
                return valueBac2_2();
            }
            case BAC3 -> {
                return valueBac3_2();
            }
        }
        return "";
    }

    private String valueBac1_2() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X");
        }

        if (!isEmpty(valuesB)) {
            stringBuilder.append(valuesAdd(valuesB, false));
        }

        String value = stringBuilder.toString();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        while (value.contains("|")) {
            value = Utils.xoaNhay(value);
        }

        return value;
    }

    /**
     * Unlike valueBac2, an empty A does not move B and C, so their terms keep their own powers: A
     * "0", B "3", C "1" gives "3X+1".
     */
    private String valueBac2_2() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X\u2ab52\u2ab6");
        }

        if (!isEmpty(valuesB)) {
            stringBuilder.append(valuesAdd(valuesB, false))
                    .append("X");
        }

        if (!isEmpty(valuesC)) {
            stringBuilder.append(valuesAdd(valuesC, false));
        }

        String value = stringBuilder.toString();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        while (value.contains("|")) {
            value = Utils.xoaNhay(value);
        }

        return value;
    }

    /**
     * Reads all four slots; an empty leading slot just drops its term, with no shifting.
     */
    private String valueBac3_2() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!isEmpty(valuesA)) {
            stringBuilder.append(valuesAdd(valuesA, true))
                    .append("X\u2ab53\u2ab6");
        }

        if (!isEmpty(valuesB)) {
            stringBuilder.append(valuesAdd(valuesB, false))
                    .append("X\u2ab52\u2ab6");
        }

        if (!isEmpty(valuesC)) {
            stringBuilder.append(valuesAdd(valuesC, false))
                    .append("X");
        }

        if (!isEmpty(valuesD)) {
            stringBuilder.append(valuesAdd(valuesD, false));
        }

        String value = stringBuilder.toString();
        if (value.startsWith("+")) {
            value = value.substring(1);
        }

        while (value.contains("|")) {
            value = Utils.xoaNhay(value);
        }

        return value;
    }
}
