/*
 * Deprecated marker interface with no members, usable only as a type tag.
 */
package app.analytics2;

@Deprecated
public interface LegacyTag {}
