/*
 * An empty final class that declares no fields or methods.
 */
package com.quaderia.sdk.internal.events;

public final class PushLogger {
}
