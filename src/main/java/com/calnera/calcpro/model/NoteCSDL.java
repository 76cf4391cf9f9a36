/*
 * Mutable holder of a notepad note's fields, with a getter and setter for each; nothing is
 * validated or derived.
 */
package com.calnera.calcpro.model;

/**
 * A note of the notepad as stored in the note table. The id is -1 until the note is stored.
 */
public class NoteCSDL {
    private int id;

    private String title;
    /**
     * Kept apart from content; nothing here derives one from the other, so whoever edits content
     * must also update this one.
     */
    private String shortContent;
    private String content;
    /**
     * A plain string; no format is checked or parsed here.
     */
    private String timeCreate;

    public NoteCSDL(int id, String title, String shortContent, String content, String timeCreate) {
        this.id = id;
        this.title = title;
        this.shortContent = shortContent;
        this.content = content;
        this.timeCreate = timeCreate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }
}
