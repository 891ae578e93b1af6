/*
 * Optional factory hooks whose defaults return null, so an implementer overrides only what it
 * supports: adapter info, and an OutputConverter for a class and generic type.
 */
package converter;

import java.lang.reflect.Type;

import sink.OutputConverter;

public interface AdapterFactory {
    default AdapterInfo getAdapterInfo() {
        return null;
    }

    default OutputConverter createConverter(Class<?> cls, Type type) {
        return null;
    }
}
