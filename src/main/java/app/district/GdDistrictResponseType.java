/*
 * Gson type token used to parse JSON into a GdDistrictResponse.
 */
package app.district;

import com.brivevel.calendar.weather.bean.GdDistrictResponse;

import com.google.gson.reflect.TypeToken;

public final class GdDistrictResponseType extends TypeToken<GdDistrictResponse> {
}
