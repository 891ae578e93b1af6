package app.district;

import com.brivevel.calendar.weather.bean.GdDistrictResponse;

import typing.TypeHolder;

/**
 * The subclass records GdDistrictResponse as TypeHolder's type argument, readable at runtime.
 */
public final class GdDistrictResponseType extends TypeHolder<GdDistrictResponse> {
}
