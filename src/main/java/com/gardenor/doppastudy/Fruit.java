/*
 * Holds one list entry's display name and drawable resource id, both fixed at construction because
 * nothing sets them later.
 */
package com.gardenor.doppastudy;

/**
 * One row of a fruit list: the name it shows and the drawable of its picture.
 */
public class Fruit {
    private String name;
    private int imageId;

    public Fruit(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
