package models;

/** A job category. */
public class CategoryEntry {
    public int id;
    public String name, image;
}
