package com.quaderia.sdk.internal.Orchideous;

/**
 * Empty class with no state.
 */
public final class Router {
}
