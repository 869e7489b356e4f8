// Plain stand-in for the location service: one position fix as the LocationClient reports it.
package com.baidu.location;

/**
 * Latitude/longitude in the coordinate type given by getCoorType(). The address fields stay null:
 * the stand-in does no reverse geocoding.
 */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private String coorType;
    private int locType;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String adCode;
    private String town;
    private String addrStr;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius, String coorType, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.coorType = coorType;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    /** How the fix was made: LocationClient.TYPE_GPS or LocationClient.TYPE_NETWORK. */
    public int getLocType() {
        return locType;
    }

    public String getCountry() {
        return country;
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

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
