package com.calnera.calcpro.model;

/**
 * One help section: the key words search matches, and the section's HTML.
 */
public class DocumentMode {
    private final String key;
    private final String content;

    public DocumentMode(String key, String content) {
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
