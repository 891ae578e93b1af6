/*
 * Generic envelope for weather API replies: status, error, fee and a body of type T are filled
 * from the JSON keys named in @SerializedName and @FieldName, so each call picks its own body
 * type.
 */
package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import mapping.FieldName;

@Keep
public class WeatherResponse<T> {
    @SerializedName("showapi_res_id")
    @FieldName(name = "showapi_res_id")
    public String resId;
    @SerializedName("showapi_res_code")
    @FieldName(name = "showapi_res_code")
    public int resCode;
    @SerializedName("showapi_res_error")
    @FieldName(name = "showapi_res_error")
    public String resError;
    @SerializedName("showapi_fee_num")
    @FieldName(name = "showapi_fee_num")
    public int feeNum;
    @SerializedName("showapi_res_body")
    @FieldName(name = "showapi_res_body")
    public T resBody;
}
