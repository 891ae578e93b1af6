/*
 * Defers one of two calls, each taking a target and two further objects. Kind 0 runs a query
 * through QueryInterceptorDatabase.k with its program. Any other kind forwards an error and a
 * String to the c.a_2 helper.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.sigmob.windad.WindAdError;

// Runs one of two deferred actions taking two extra arguments, chosen by kind.
public final class h_2 implements Runnable {
    public final Object argument;
    public final Object extra;
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) this.target, (SupportSQLiteQuery) this.argument, (QueryInterceptorProgram) this.extra);
                return;
            default:
                // Here argument holds the WindAdError and extra holds the String. This is the
                // reverse of the slots used by e kind 2 and g_2 kind 1, so callers must fill them
                // in this order.
                WindAdError windAdError = (WindAdError) this.argument;
                com.sigmob.sdk.c.a_2.c((com.sigmob.sdk.c.a_2) this.target, windAdError, (String) this.extra);
                return;
        }
    }
}
