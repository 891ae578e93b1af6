// Stand-in for the QWeather SDK's city lookup result (com.qweather.sdk.bean.geo.GeoBean).
package com.qweather.sdk.bean.geo;

import java.util.List;

public class GeoBean {
    private final List<LocationBean> locationBean;

    public GeoBean(List<LocationBean> locationBean) {
        this.locationBean = locationBean;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    /** One place: its name and id (the admin code), position, province (adm1) and city (adm2). */
    public static class LocationBean {
        private final String name, id, lat, lon, adm1, adm2;

        public LocationBean(String name, String id, String lat, String lon, String adm1, String adm2) {
            this.name = name;
            this.id = id;
            this.lat = lat;
            this.lon = lon;
            this.adm1 = adm1;
            this.adm2 = adm2;
        }

        public String getName() { return name; }
        public String getId() { return id; }
        public String getLat() { return lat; }
        public String getLon() { return lon; }
        public String getAdm1() { return adm1; }
        public String getAdm2() { return adm2; }
    }
}
