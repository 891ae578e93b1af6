/*
 * Gson type token that keeps the generic list type, so a JSON array can be parsed into GdDistrict
 * items despite erasure.
 */
package app.district;

import com.brivevel.calendar.weather.bean.GdDistrict;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class GdDistrictListType extends TypeToken<List<? extends GdDistrict>> {
}
