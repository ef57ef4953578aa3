/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.dravadex.yuerzhi.base.api;

public final class ApiHolder {
}
