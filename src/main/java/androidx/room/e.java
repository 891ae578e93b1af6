/*
 * Defers a call with up to three objects: a target, an argument and an extra. run casts each one
 * to the types its kind expects. The generic constructor leaves the caller to match those types.
 * The WindSplashAD constructor fixes kind 2 and puts each value in the slot that case reads.
 */
package androidx.room;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.brivevel.calendar.ad.ylh.YlhCustomConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;

// Runs one of several deferred actions taking two extra arguments, chosen by kind.
public final class e implements Runnable {
    public final Object argument;
    public final Object extra;
    public final int kind;
    public final Object target;

    public e(int kind, Object target, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Stores the String in argument and the error in extra, the slots case 2 reads them from.
     */
    public e(WindSplashAD windSplashAD, WindAdError windAdError, String str) {
        this.kind = 2;
        this.target = windSplashAD;
        this.extra = windAdError;
        this.argument = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.target, (String) this.argument, (Object[]) this.extra);
                return;
            case 1:
                // The SDK is initialised with the config's app id and the personalized state is
                // set before success is reported. If either call throws, callInitSuccess is never
                // reached and the exception leaves run.
                Context context = (Context) this.target;
                String appId = ((MediationCustomInitConfig) this.argument).getAppId();
                GDTAdSdk.init(context, appId);
                GlobalSetting.setPersonalizedState(0);
                ((YlhCustomConfig) this.extra).callInitSuccess();
                return;
            case 2:
                WindSplashAD.g((WindSplashAD) this.target, (WindAdError) this.extra, (String) this.argument);
                return;
            default:
                // In the default branch, the target's this$0 field and the Throwable held in extra
                // are passed to b on the argument.
                gb.h_2.a_2 call = ((gb.h_2.a_2.a) this.target).this$0;
                ((gb.d_2) this.argument).b(call, (Throwable) this.extra);
                return;
        }
    }
}
