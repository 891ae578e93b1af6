/*
 * Annotated element that exposes a single annotated type marker through getType.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface KAnnotatedTypeHolder extends KAnnotatedElement {
    KAnnotatedTypeMarker getType();
}
