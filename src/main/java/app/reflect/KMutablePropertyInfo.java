/*
 * Mutable variant of KPropertyInfo with a void getPropertySetter accessor.
 */
package app.reflect;

import kotlin.reflect.KMutableProperty;

public interface KMutablePropertyInfo<D, E, V> extends KPropertyInfo<D, E, V>, KMutableProperty<V> {
    void getPropertySetter();
}
