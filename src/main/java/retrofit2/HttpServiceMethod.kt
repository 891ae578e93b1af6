/*
 * Turns a service method call into a result. invoke wraps the request factory, arguments, client
 * and converter in an OkHttpCall and hands it to adapt. CallAdapted returns whatever its
 * CallAdapter produces. SuspendForBody and SuspendForResponse run the adapted Call inside the
 * caller's coroutine, enqueue it with a callback that holds the continuation, and return either
 * the result or COROUTINE_SUSPENDED. The two suspend variants differ only in that callback.
 */
package retrofit2

import ads.ExpressAdListener
import callbacks.ResumeConsumer
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class HttpServiceMethod<ResponseT, ReturnT>(
    val requestFactory: RequestFactory,
    val callFactory: OkHttpClient?,
    val responseConverter: Converter<ResponseBody, ResponseT?>) :
    ServiceMethod<ReturnT>() {
    final override fun invoke(args: Array<Any>): ReturnT? {
        // The unchecked cast lets adapt return Any?, which the suspend variants need in order to
        // return COROUTINE_SUSPENDED.
        return adapt(OkHttpCall(requestFactory, args, callFactory, responseConverter), args) as ReturnT?
    }

    abstract fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any>): Any?

    class CallAdapted<ResponseT, ReturnT>(
        requestFactory: RequestFactory,
        okHttpClient: OkHttpClient?,
        converterFactory: Converter<ResponseBody, ResponseT?>,
        val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) :
        HttpServiceMethod<ResponseT, ReturnT>(requestFactory, okHttpClient, converterFactory) {
        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any>): Any? {
            val rxInterceptorWrapper3 = callAdapter.adapt(call)
            return rxInterceptorWrapper3
        }
    }

    class SuspendForBody<ResponseT>(
        requestFactory: RequestFactory,
        okHttpClient: OkHttpClient?,
        converterFactory: Converter<ResponseBody, ResponseT?>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
    ) :
        HttpServiceMethod<ResponseT, Any?>(requestFactory, okHttpClient, converterFactory) {
        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any>): Any? {
            // callAdapter.adapt runs outside the try, so an exception from it reaches the caller
            // directly.
            val callC  = callAdapter.adapt(call)
            // the caller's continuation is passed as the last argument
            val frame = args[args.size - 1] as Continuation<Any?>
            // The lambda runs in the caller's frame without interception, so the Call is enqueued
            // synchronously here. Cancelling the coroutine cancels the Call.
            return try {
                suspend {
                    suspendCancellableCoroutine<Any?> { continuation ->
                        continuation.invokeOnCancellation { callC.cancel() }
                        callC.enqueue(ExpressAdListener(2, continuation))
                    }
                }.startCoroutineUninterceptedOrReturn(frame)
            }
            catch(e:Exception) {
                // An exception while starting is not thrown to the caller; suspendAndThrow
                // delivers it as a failure after a dispatch.
                suspend { suspendAndThrow(e) }.startCoroutineUninterceptedOrReturn(frame)
            }
        }

    }

    class SuspendForResponse<ResponseT>(
        requestFactory: RequestFactory,
        okHttpClient: OkHttpClient?,
        converterFactory: Converter<ResponseBody, ResponseT?>,
        val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
    ) :
        HttpServiceMethod<ResponseT, Any?>(requestFactory, okHttpClient, converterFactory) {
        override fun adapt(call: OkHttpCall<ResponseT>, args: Array<Any>): Any? {
            val callC = callAdapter.adapt(call)
            // the caller's continuation is passed as the last argument
            val frame = args[args.size - 1] as Continuation<Any?>
            return try {
                suspend {
                    suspendCancellableCoroutine<Any?> { continuation ->
                        continuation.invokeOnCancellation { callC.cancel() }
                        // Same flow as SuspendForBody, except that ResumeConsumer receives the
                        // callback instead of ExpressAdListener.
                        callC.enqueue(ResumeConsumer(2, continuation))
                    }
                }.startCoroutineUninterceptedOrReturn(frame)
            } catch (e: Exception) {
                suspend { suspendAndThrow(e) }.startCoroutineUninterceptedOrReturn(frame)
            }
        }
    }
}
