/*
 * Models one factor of a term as a variable, a value inside the power, an exponent and display
 * data. Only the exponent can change after construction, through setN, and getKey and toString
 * return the fields joined by a separator.
 */
package com.calnera.calcpro.polynomials;

public class XPower {
    private final char variable; //  biến số
    private final String value; // đặt những giá trị bên trong mũ.
    private String exponent; // hệ số của số bên trong mũ.
    private final String data;

    public XPower(char variable, String value, String exponent, String data){
        this.exponent = exponent;
        this.variable = variable;
        this.value = value;
        this.data = data;
    }

    public XPower clone(){
        return new XPower(variable, value, exponent, data);
    }

    public String getData() {
        return data;
    }

    /**
     * Leaves data out, so two factors that differ only in display data share the same key.
     * toString adds data as a fourth part.
     */
    public String getKey(){
        return variable + "⩘" + value + "⩘" + exponent;
    }

    public String getN() {
        return exponent;
    }

    public String getValue() {
        return value;
    }

    public char getVariable() {
        return variable;
    }

    public void setN(String nPower){
        this.exponent = nPower;
    }

    public String toString(){
        return variable + "⩘" + value + "⩘" + exponent + "⩘" + data;
    }
}
