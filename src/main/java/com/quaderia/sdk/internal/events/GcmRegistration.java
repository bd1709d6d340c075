/*
 * Carries a registration ID that GcmRegistrationListener receives as a bus event.
 */
package com.quaderia.sdk.internal.events;

public final class GcmRegistration {
    public final String registrationId;

    public GcmRegistration(String registrationId) {
        this.registrationId = registrationId;
    }
}
