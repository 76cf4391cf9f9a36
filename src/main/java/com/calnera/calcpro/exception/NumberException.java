package com.calnera.calcpro.exception;

/**
 * Checked exception for text that is not a valid number. Not related to MyExceptionState: both
 * are caught side by side in one multi-catch.
 */
public class NumberException extends Exception {
    final String message;

    public NumberException() {
        super("");
        message = "";
    }

    public NumberException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
