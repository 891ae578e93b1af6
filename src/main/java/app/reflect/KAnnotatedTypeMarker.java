/*
 * Empty marker interface that only extends KAnnotatedElement.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface KAnnotatedTypeMarker extends KAnnotatedElement {
}
