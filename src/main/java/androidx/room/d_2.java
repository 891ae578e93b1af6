/*
 * Defers a call that takes a target and a String. Kind 0 sends both to a QueryInterceptorDatabase
 * helper, and any other kind sends them to the mraid2 a_2 helper.
 */
package androidx.room;

// Runs one of two deferred actions taking a string argument, chosen by kind.
public final class d_2 implements Runnable {
    public final String argument;
    public final int kind;
    public final Object target;

    /**
     * Takes its arguments in the order target, argument, kind, unlike the a_2 and c constructors,
     * which take kind first.
     */
    public d_2(Object target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) this.target, this.argument);
                return;
            default:
                com.sigmob.sdk.mraid2.a_2.a((com.sigmob.sdk.mraid2.a_2) this.target, this.argument);
                return;
        }
    }
}
