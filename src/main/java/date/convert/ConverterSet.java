/*
 * Wraps a fixed array of type providers together with a 16-slot pair cache. withoutConverter
 * builds a new set from a copy that lacks one entry, so this set's array stays unchanged and the
 * new set starts with an empty cache.
 */
package date.convert;

public final class ConverterSet {
    public final TypeProvider[] converters;
    public ConverterPair[] selectCache;

    public ConverterSet(TypeProvider[] converters) {
        this.converters = converters;
        this.selectCache = new ConverterPair[16];
    }

    public static final class ConverterPair {
        public final Class<?> type;
        public final TypeProvider converter;

        public ConverterPair(Class<?> type, TypeProvider converter) {
            this.type = type;
            this.converter = converter;
        }
    }

    public final ConverterSet withoutConverter(int index) throws IndexOutOfBoundsException {
        TypeProvider[] original = this.converters;
        TypeProvider[] cloneArray;
        // Example: [A, B, C] with index 1 yields [A, C]; an empty array throws for any
        // non-negative index.
        if (index >= original.length) {
            throw new IndexOutOfBoundsException();
        } else {
            cloneArray = new TypeProvider[original.length - 1];
            int i = 0;
            int j = 0;
            while (i < original.length) {
                if (i != index) {
                    cloneArray[j++] = original[i];
                }
                i++;
            }

        }
        return new ConverterSet(cloneArray);
    }
}
