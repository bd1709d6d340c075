package com.quaderia.sdk.internal.Alohomora.Alohomora;

/**
 * Has no state or behaviour.
 */
public class BatchManager {
}
