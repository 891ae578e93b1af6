/*
 * Returns true for null or zero-length input; whitespace-only strings count as non-empty.
 */
package text;

@Deprecated
public final class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

}
