package com.quaderia.sdk.internal.Orchideous;

/**
 * No configuration fields are defined here.
 */
public final class PushConfig {
}
