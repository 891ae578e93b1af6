/*
 * A null collection counts as empty, so callers need no separate null check.
 */
package app.calendar.ads;

import java.util.Collection;

public final class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
