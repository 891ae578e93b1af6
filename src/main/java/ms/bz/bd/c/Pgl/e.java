/*
 * Provider whose b reads an int from the l1_2 object for pblv.b.a while holding that object's
 * lock, and returns b_2.e of that int and an empty string.
 */
package ms.bz.bd.c.Pgl;

final class e extends pbly.pgla {
    @Override
    public final Object b(String str, Object obj) {
        int value;
        l1_2 monitor = l1_2.c(pblv.b.a);

        try {
            synchronized (monitor) {
                value = monitor.b();
            }
        } catch (Exception ignored) {
            // Any Exception yields -1, while errors and other throwables propagate.
            value = -1;
        } catch (Throwable th) {
            throw th;
        }

        return android.support.v4.media.b_2.e(value, "");
    }

    public e() {}
}
