package com.calnera.calcpro.graph;

/** Domain-level parse error, caught at the InputActivity layer to show a toast. */
public class ParseException extends Exception {
    final int pos;

    /**
     * The message has " at " and the position appended, for example "msg at 5". pos is kept for
     * callers.
     */
    ParseException(String msg, int pos) {
        super(msg + " at " + pos);
        this.pos = pos;
    }
}
