package models;

/** A city of the selected country. */
public class CityEntry {
    public int cityId;
    public String countryName, cityName;
}
