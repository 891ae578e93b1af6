/*
 * Runnable whose kind picks one of two deferred actions, using three untyped slots whose meaning
 * depends on that kind. Kind 0 passes a WindSplashAD, a WindAdError and a String to
 * WindSplashAD.j. Any other kind completes a Retrofit call on its callback executor.
 */
package app.task2;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

import java.io.IOException;

public final class CallbackTask implements Runnable {
    public final int kind;
    /**
     * Holds the splash ad for kind 0 and the Retrofit callback wrapper for other kinds. A
     * mismatched kind fails with a ClassCastException at run time.
     */
    public final Object target;
    public final Object callback;
    public final Object payload;

    public CallbackTask(int i, Object target, Object callback, Object payload) {
        this.kind = i;
        this.target = target;
        this.callback = callback;
        this.payload = payload;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                WindSplashAD.j((WindSplashAD) this.target, (WindAdError) this.callback, (String) this.payload);
                return;
            default:
                // Delivers the result on the callback executor unless the wrapped call was canceled
                DefaultCallAdapterFactory.ExecutorCallbackCall executorCall = ((DefaultCallAdapterFactory$ExecutorCallbackCall$1) this.target).this$0;
                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived still reports onFailure with an IOException, and the callback never
                // receives that response.
                if (executorCall.delegate.isCanceled()) {
                    ((Callback) this.callback).onFailure(executorCall, new IOException("Canceled"));
                    return;
                } else {
                    ((Callback) this.callback).onResponse(executorCall, (Response) this.payload);
                    return;
                }
        }
    }
}
