/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.quaderia.sdk.internal.events;

public final class Router {
}
