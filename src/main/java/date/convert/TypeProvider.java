/*
 * Reports the class of input a converter accepts; NullConverter returns null.
 */
package date.convert;

public interface TypeProvider {
    Class<?> getSupportedType();
}
