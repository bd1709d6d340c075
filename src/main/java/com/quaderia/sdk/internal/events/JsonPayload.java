/*
 * Wraps a JSONObject in a final field, though the object itself stays mutable.
 */
package com.quaderia.sdk.internal.events;

import org.json.JSONObject;

public final class JsonPayload {

    public final JSONObject json;

    public JsonPayload(JSONObject json) {
        this.json = json;
    }
}
