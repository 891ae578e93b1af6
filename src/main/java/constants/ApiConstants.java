/*
 * Shared charset constants: defaultCharset is the same UTF-8 instance as CHARSET, and
 * headerCharset is ISO-8859-1.
 */
package constants;

import java.nio.charset.Charset;

public class ApiConstants {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final Charset defaultCharset = CHARSET;
    public static final Charset headerCharset = Charset.forName("ISO-8859-1");
}
