/*
 * Declares no fields, constructors or methods, so it provides only the type.
 */
package com.brivevel.calendar.ad.ylh;

public class GdtUtils {
}
