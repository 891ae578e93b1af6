/*
 * Defers one of two calls. The constructor used fixes the kind, so kind is only ever 0 or 1, and
 * the meaning of the extra slot depends on it: a List for the database call, or a WindAdError for
 * the splash call.
 */
package androidx.room;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAdError;

import java.util.List;

// Runs one of two deferred actions, chosen by the constructor used.
public final class g_2 implements Runnable {
    public final String argument;
    public final Object extra;
    public final int kind;
    public final Object target;

    public g_2(WindSplashAD windSplashAD, WindAdError windAdError, String str) {
        this.kind = 1;
        this.target = windSplashAD;
        this.extra = windAdError;
        this.argument = str;
    }

    /**
     * Kind 0: extra holds the List that run passes, along with the String, to
     * QueryInterceptorDatabase.d.
     */
    public g_2(QueryInterceptorDatabase queryInterceptorDatabase, String str, List list) {
        this.kind = 0;
        this.target = queryInterceptorDatabase;
        this.argument = str;
        this.extra = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.target, this.argument, (List) this.extra);
                return;
            // Kind 1: extra is cast back to WindAdError, and argument carries the String.
            default:
                WindSplashAD.m((WindSplashAD) this.target, (WindAdError) this.extra, this.argument);
                return;
        }
    }
}
