// Stand-in for the QWeather SDK's search range (com.qweather.sdk.bean.base.Range).
package com.qweather.sdk.bean.base;

public enum Range {
    CN
}
