/*
 * Maps a given class to another class, as chosen by the implementer.
 */
package converter;

public interface ClassResolver {
    Class resolveClass(Class<?> cls);
}
