// Stand-in for the AMap search SDK: the address a reverse-geocode finds.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String province;
    private String city;
    private String district;
    private String formatAddress;

    public RegeocodeAddress(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = province.equals(city) ? city + district : province + city + district;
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

    public String getFormatAddress() {
        return formatAddress;
    }
}
