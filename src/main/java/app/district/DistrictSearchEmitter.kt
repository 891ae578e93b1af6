/*
 * Performs one blocking, signed district search on the subscribing thread and emits only the first
 * result. It signals an error when the call throws, the body is missing, the status is non-zero or
 * the result list is empty.
 */
package app.district

import com.brivevel.calendar.weather.bean.GdDistrict
import com.brivevel.calendar.weather.bean.TencentDistrictResponse
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class DistrictSearchEmitter(
    private val repository: DistrictRepository,
    private val query: String?
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        var response: TencentDistrictResponse? = null
        try {
            val call = repository.qqMapApi.searchDistrict(DistrictRepository.buildSignedParams(query))
            response = call.execute().body()
            if (response != null && response.status == 0 && response.result.size > 0) {
                emitter.onNext(response.result[0])
                emitter.onComplete()
                return
            }
            // The error's message is the response's message, or null when there was no body.
            emitter.onError(Exception(response?.message))
        } catch (e: Exception) {
            emitter.onError(e)
        }
        emitter.onComplete()
    }
}
