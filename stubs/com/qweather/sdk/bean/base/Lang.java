// Stand-in for the QWeather SDK's language choice (com.qweather.sdk.bean.base.Lang).
package com.qweather.sdk.bean.base;

public enum Lang {
    ZH_HANS
}
