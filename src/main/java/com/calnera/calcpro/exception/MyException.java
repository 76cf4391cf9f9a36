package com.calnera.calcpro.exception;

/**
 * Checked exception of the calculation code; getMessage returns the message given at
 * construction, which the calculator may show as the result.
 */
public class MyException extends Exception {
    final String message;

    public MyException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
