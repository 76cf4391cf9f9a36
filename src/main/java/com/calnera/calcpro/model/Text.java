package com.calnera.calcpro.model;

/**
 * One downloaded UI text: its key, its value and the language code it belongs to.
 */
public class Text {
    private final String name;
    private final String content;
    private final int code;

    public Text(String name, String content, int code) {
        this.name = name;
        this.content = content;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }
}
