/*
 * Optional hooks with empty defaults: supply a Converter, observe an Event, and build an Adapter
 * for an event and target type. The default for each returning hook is null.
 */
package converter;

import java.lang.reflect.Type;

import source.Adapter;
import source.Event;

public interface ConverterProvider {
    default Converter getConverter() {
        return null;
    }

    default void onEvent(Event event) {
    }

    default Adapter createAdapter(Event event, Type type) {
        return null;
    }
}
