/*
 * Immutable pair of a report's style code and its text content, as read by the report sender.
 */
package com.calnera.calcpro.report;

public class ReportModel {

    private final String content;
    private final String style;

    public ReportModel(String style, String content) {
        this.style = style;
        this.content = content;
    }

    public String content() {
        return content;
    }

    public String style() {
        return style;
    }
}
