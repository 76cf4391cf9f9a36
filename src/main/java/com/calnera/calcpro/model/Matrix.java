/*
 * Stores a named matrix as one flat row-major list of cell strings, along with its row and column
 * counts and a selected cell index. The constructor reads a colon-separated text form that
 * toString writes back. The cell list is the shared state: the array and row or column views index
 * into it as row * colum + column, and the selection moves through it with wraparound. setRows and
 * setColum keep the list length equal to rows * colum by padding with "0" or trimming from the
 * end.
 */
package com.calnera.calcpro.model;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Matrix {
    private final String name;
    private List<String> listData;
    /**
     * selection is an index into listData, not a (row, column) pair.
     */
    private int rows, colum, selection;

    /**
     * Expects "name:rows:colum:selection:v1,v2,..."; for example "A:2:2:0:1,2" gives cells
     * [1,2,0,0]. A non-integer count or selection throws NumberFormatException. Short data is
     * padded with "0" up to rows * colum, but extra values are kept.
     */
    public Matrix(String value){
        String[] arr = Utils4.splitValue(value, ':');
        name = arr[0];
        rows = Integer.parseInt(arr[1]);
        colum = Integer.parseInt(arr[2]);
        selection = Integer.parseInt(arr[3]);
        String[] arr2 = Utils4.splitValue(arr[4], ',');
        listData = new ArrayList<>(Arrays.asList(arr2));
        while (listData.size() < rows * colum) listData.add("0");
    }

    /**
     * Each cell goes through Utils.roundNum before joining, so this output can differ from the raw
     * stored strings.
     */
    private String stringList() {
        StringBuilder value = new StringBuilder();
        for (int i = 0, size = listData.size(); i < size; i++) {
            value.append(Utils.roundNum(listData.get(i))).append(",");
        }
        String vl = value + "";
        if (vl.endsWith(",")) {
            vl = vl.substring(0, (vl.length() - 1));
        }
        return vl;
    }

    @Override
    public String toString() {
        // Writes the same colon layout the constructor parses, so a matrix can be saved and
        // rebuilt, with rounded cell values.
        return name + ":" + rows + ":" + colum + ":" + selection + ":" + stringList();
    }

    /**
     * The flat index is k = i * colum + j; in a 2x3 matrix, cell (1,2) is list entry 5.
     */
    public double[][] convertToArray(){
        final double[][] a = new double[rows][colum];
        for (int i = 0; i < rows; i++){
            for (int j = 0; j < colum; j++){
                int k = i * colum + j;
                a[i][j] = Utils.getDouble(listData.get(k));
            }
        }
        return a;
    }

    /**
     * Copies the top-left refValue x refValue block, still using the full colum as row stride; in
     * a 3x3 matrix with refValue 2, cell (1,0) reads entry 3. Throws IllegalStateException when
     * refValue is larger than either dimension.
     */
    public double[][] convertToArrayDet(int refValue){
        if (refValue > rows || refValue > colum) throw new IllegalStateException("Det cap cao hon ma tran hien co");
        final double[][] a = new double[refValue][refValue];
        for (int i = 0; i < refValue; i++){
            for (int j = 0; j < refValue; j++){
                int k = i * colum + j;
                a[i][j] = Utils.getDouble(listData.get(k));
            }
        }
        return a;
    }
    /**
     * Joins raw strings with commas and no rounding; an empty list gives "".
     */
    public static String stringList(List<String> listData) {
        StringBuilder vl = new StringBuilder();
        for (int i = 0, size = listData.size(); i < size; i++) {
            vl.append(listData.get(i)).append(",");
        }
        String value = vl + "";
        if (value.endsWith(",")) {
            value = value.substring(0, (value.length() - 1));
        }
        return value;
    }

    public int getColum() {
        return colum;
    }

    /**
     * Returns "0" instead of throwing when selection falls outside the list.
     */
    public String getCurrent(){
        try {
            return listData.get(selection);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Regroups the row-major cells by column; for a 2x2 matrix [a,b,c,d] it gives [[a,c],[b,d]].
     */
    public List<List<String>> getListColums(){
        List<List<String>> list = new ArrayList<>();
        for (int i = 0; i < colum; i++){
            List<String> l = new ArrayList<>();
            for (int r = 0; r < rows; r++){
                int k = r * colum + i;
                l.add(listData.get(k));
            }
            list.add(l);
        }
        return list;
    }

    /**
     * Returns the live list, so edits here change the matrix directly.
     */
    public List<String> getListData() {
        return listData;
    }

    public List<List<String>> getListRow(){
        List<List<String>> list = new ArrayList<>();
        for (int i = 0; i < rows; i++){
            List<String> l = new ArrayList<>();
            for (int j = 0; j < colum; j++){
                int k = i * colum + j;
                l.add(listData.get(k));
            }
            list.add(l);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public int getRows() {
        return rows;
    }

    public int getSelection() {
        return selection;
    }
    /**
     * Wraps forward: with 4 cells, selection 3 goes to 0.
     */
    public void nextSelection(){
        int size = rows * colum;
        if (selection > size - 2) selection = 0;
        else selection ++;
    }

    /**
     * Wraps backward: from 0 the selection goes to the last cell, size - 1.
     */
    public void previousSelection(){
        int size = rows * colum;
        if (selection == 0) selection = size - 1;
        else selection --;
    }

    /**
     * Logs an out-of-range selection instead of throwing.
     */
    public void replaceSelection(String s){
        try {
            listData.set(selection, s);
        } catch (Exception e) {
            Utils.LOG_ERROR("Error : " + e.getMessage());
        }
    }

    /**
     * Changes the row stride without moving any values, so existing cells get new positions. Going
     * from 2x3 to 2x2 trims 6 entries to 4, and entry 3 moves from (1,0) to (1,1). The selection
     * is reset only when the list shrinks.
     */
    public void setColum(int colum) {
        this.colum = colum;
        int size = rows * colum;
        if (listData.size() > size) selection = 0;
        while (listData.size() < size) listData.add("0");
        while (listData.size() > size) listData.remove(listData.size() - 1);
    }

    /**
     * The new list replaces the old one with no check against rows * colum.
     */
    public void setListData(List<String> listData) {
        this.listData = listData;
    }

    /**
     * Because the stride stays the same, surviving rows keep their contents; rows are added or
     * removed at the end. The selection resets to 0 only when the matrix shrinks.
     */
    public void setRows(int rows) {
        this.rows = rows;
        int size = rows * colum;
        if (listData.size() > size) selection = 0;
        while (listData.size() < size) listData.add("0");
        while (listData.size() > size) listData.remove(listData.size() - 1);
    }
}
