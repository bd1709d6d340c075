/*
 * Declares a final class with no fields, methods or behaviour of its own.
 */
package com.quaderia.sdk.internal.events;

public final class Timer {
}
