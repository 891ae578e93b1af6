package com.brivevel.calendar.weather.bean;

import androidx.annotation.Keep;

import b5.c;

import e0.d_2;

/**
 * Shared wrapper for every response. Only resBody changes with the type argument T; the other
 * fields keep the same types for every payload.
 */
@Keep
public class WeatherResponse<T> {
    @c("showapi_res_id")
    @d_2(name = "showapi_res_id")
    public String resId;
    @c("showapi_res_code")
    @d_2(name = "showapi_res_code")
    public int resCode;
    @c("showapi_res_error")
    @d_2(name = "showapi_res_error")
    public String resError;
    @c("showapi_fee_num")
    @d_2(name = "showapi_fee_num")
    public int feeNum;
    @c("showapi_res_body")
    @d_2(name = "showapi_res_body")
    public T resBody;
}
