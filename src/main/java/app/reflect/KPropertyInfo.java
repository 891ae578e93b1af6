/*
 * Property that is also a two-argument function, with receiver and void getter accessors.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface KPropertyInfo<D, E, V> extends KProperty<V>, Function2<D, E, V> {
    Object getReceiver();

    void getPropertyGetter();
}
