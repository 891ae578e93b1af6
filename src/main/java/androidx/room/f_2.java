/*
 * Defers a call that takes a target and a String. Kind 0 goes to QueryInterceptorDatabase.a, and
 * any other kind goes to the mraid2 c helper.
 */
package androidx.room;

// Runs one of two deferred actions taking a string argument, chosen by kind.
public final class f_2 implements Runnable {
    public final String argument;
    public final int kind;
    public final Object target;

    /**
     * Takes its arguments in the order target, argument, kind, the same order as d_2 and unlike
     * the constructors that take kind first.
     */
    public f_2(Object target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) this.target, this.argument);
                return;
            default:
                com.sigmob.sdk.mraid2.c.i((com.sigmob.sdk.mraid2.c) this.target, this.argument);
                return;
        }
    }
}
