/*
 * Single-method contract for objects that render themselves as a JSONObject.
 */
package app.analytics2;

import org.json.JSONObject;

public interface JsonProvider {
    JSONObject toJson();
}
