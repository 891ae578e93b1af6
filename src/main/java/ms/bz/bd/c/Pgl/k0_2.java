/*
 * Provider whose b returns the default time zone ID, then a string from pgla.a, then the zone's
 * raw UTC offset in whole hours.
 */
package ms.bz.bd.c.Pgl;

import java.util.TimeZone;

final class k0_2 extends pbly.pgla {
    @Override
    public final Object b(String str, Object obj) {
        int offsetHours = 0;
        String zoneId = null;
        try {
            TimeZone timeZone = TimeZone.getDefault();
            zoneId = timeZone.getID();
            // getRawOffset is in milliseconds and excludes daylight saving. 28,800,000 becomes 8,
            // while 19,800,000 becomes 5 because integer division drops the half hour. On failure
            // the ID stays null and the offset stays 0.
            offsetHours = (timeZone.getRawOffset() / 60) / 60 / 1000;
        } catch (Throwable ignored) {
        }
        StringBuilder builder = androidx.activity.a_2.f(zoneId);
        builder.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "11a32f", new byte[]{108}));
        builder.append(offsetHours);
        return builder.toString();
    }

    public k0_2() {}
}
