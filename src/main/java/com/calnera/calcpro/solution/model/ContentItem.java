package com.calnera.calcpro.solution.model;

/**
 * One named text block as the text servers send it: a JSON object {"name": ..., "content": ...},
 * read by Gson into these fields.
 */
public class ContentItem {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
