/*
 * Checked exception that keeps its own message field; getMessage returns that text, or an empty
 * string from the no-argument constructor.
 */
package com.calnera.calcpro.exception;

public class MyExceptionState extends Exception{
    final String message;
    public MyExceptionState() {
        super("");
        message = "";
    }

    public MyExceptionState(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
