/*
 * Holds one ConverterSet per conversion kind plus a static instance slot. toString reports each
 * set's converter count, for example ConverterManager[3 instant,2 partial,1 duration,1 period,1
 * interval].
 */
package date.convert;

public final class ConverterManager {
    public static ConverterManager instance;
    public ConverterSet instantConverters;
    public ConverterSet partialConverters;
    public ConverterSet durationConverters;
    public ConverterSet periodConverters;
    public ConverterSet intervalConverters;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // All five sets must be non-null here, or NullPointerException is thrown.
        builder.append("ConverterManager[").append(instantConverters.converters.length).append(" instant,");
        builder.append(partialConverters.converters.length).append(" partial,");
        builder.append(durationConverters.converters.length).append(" duration,");
        builder.append(periodConverters.converters.length).append(" period,");
        return builder.append(intervalConverters.converters.length).append(" interval]").toString();
    }
}
