/*
 * Each query-map entry becomes a query parameter of a GET on a path resolved against the Retrofit
 * base URL.
 */
package api

import com.brivevel.calendar.weather.bean.TencentDistrictResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** Tencent Map district search. */
interface QqMapApi {
    @GET("ws/district/v1/search")
    fun searchDistrict(@QueryMap params: Map<String, String?>): Call<TencentDistrictResponse>
}
