/*
 * Callback that forwards each non-empty string it receives to pgla.a, along with the a and b
 * values of the m0_2 it was built with.
 */
package app.oblavex;

import android.text.TextUtils;
import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.m0_2;
import ms.bz.bd.c.Pgl.n0_2;
import ms.bz.bd.c.Pgl.pbly;

public final class PglLogCallback implements n0_2.pgla {
    public final m0_2 info;

    public PglLogCallback(m0_2 info) {
        this.info = info;
    }

    public final void a(String str) {
        m0_2 current = this.info;
        // A value of -1 in that object's a turns every call into a no-op.
        if (current.a != -1L && !TextUtils.isEmpty(str)) {
            // reading pbly.a makes sure pbly is initialised
            SparseArray<pbly.pgla> providers = pbly.a;
            pgla.a(33554433, 0, current.a, str, current.b);
        }
    }
}
