/*
 * Describes one language entry with an stt number, an id, code, frag and name strings, and a
 * status flag. Only status can change after construction, through setStatus, and statusOn reads
 * it.
 */
package com.calnera.calcpro.model;

public class Language {
    private final String code;
    private final String frag;
    private final String name;

    private boolean status;

    private final int id;

    private final int stt;

    public Language(
        int stt,
        int id,
        String code,
        String frag,
        String name,
        boolean status) {
        this.stt=stt;
        this.id=id;
        this.code=code;
        this.frag=frag;
        this.name=name;
        this.status=status;
    }
    public String getCode() {
        return code;
    }
    public String getFrag() {
        return frag;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getStt() {
        return stt;
    }
    public void setStatus(boolean status) {
        this.status=status;
    }
    public boolean statusOn() {
        return status;
    }
}
