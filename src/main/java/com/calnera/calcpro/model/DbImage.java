package com.calnera.calcpro.model;

/**
 * A row of the image table: an image's name and its PNG bytes.
 */
public class DbImage {
    private final int id;
    private final String name;
    private final byte[] image;

    public DbImage(int id, String name, byte[] image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
