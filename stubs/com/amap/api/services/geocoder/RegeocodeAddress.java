// Stand-in for the AMap search SDK: the address a reverse-geocode finds.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String province;
    private String city;
    private String district;
    private String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
