package app.district;

import com.brivevel.calendar.weather.bean.GdDistrict;

import java.util.List;

import typing.TypeHolder;

/**
 * The empty subclass keeps the generic List type in its superclass signature, where it can be read
 * at runtime.
 */
public final class GdDistrictListType extends TypeHolder<List<? extends GdDistrict>> {
}
