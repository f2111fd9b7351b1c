package models;

/** A country the user can pick. */
public class Country {
    public String id;
}
