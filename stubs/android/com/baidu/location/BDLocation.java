/*
 * Stand-in for the Baidu location SDK (com.baidu.location): one position with its address.
 */
package com.baidu.location;

/**
 * Immutable position whose fields are set once by the package-private constructor; o() joins
 * province, city, district, street and street number with no separators.
 */
public final class BDLocation {
    private final String province;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;
    private final double latitude;
    private final double longitude;

    BDLocation(String province, String city, String district, String street, String streetNumber,
            double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** Street number. */
    public String q() {
        return streetNumber;
    }

    /** The whole address. */
    public String o() {
        return province + city + district + street + streetNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
