/*
 * An immutable summary of a note: its id, title, short content and creation time, all stored as
 * given.
 */
package com.calnera.calcpro.model;

public class NoteShort {
    private final int id;

    private final String title;
    private final String shortContent;
    private final String timeCreate;

    public NoteShort(int id, String title, String shortContent, String timeCreate) {
        this.id = id;
        this.title = title;
        this.shortContent = shortContent;

        this.timeCreate = timeCreate;
    }

    public int getId() {
        return id;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getTimeCreate() {
        return timeCreate;
    }

    public String getTitle() {
        return title;
    }
}
