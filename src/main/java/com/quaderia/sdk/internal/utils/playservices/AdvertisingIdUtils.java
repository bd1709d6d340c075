/*
 * Static front over one shared AdvertisingIdCache created when the class loads, so every call
 * reuses the same cached availability flag and advertising info. getAdvertisingId and
 * isAdTrackingEnabled both check availability first, then read the cached info. They turn lookup
 * failures into sentinel strings or false, but rethrow two setup problems as unchecked exceptions.
 * The last two methods forward directly to a.a(context) and cache nothing.
 */
package com.quaderia.sdk.internal.utils.playservices;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.e;
import com.google.android.gms.common.f;
import com.google.android.gms.common.g;
import com.google.android.gms.gcm.a;

import java.io.IOException;

import timber.log.Timber;

public final class AdvertisingIdUtils {
    static AdvertisingIdCache cache = null;

    static {
        cache = new AdvertisingIdCache();
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return cache.isPlayServicesAvailable(context);
    }

    public static String getAdvertisingId(Context context) {
        String advertisingId;
        if (!cache.isPlayServicesAvailable(context)) {
            return "ADVERTISING_ID_NOT_AVAILABLE";
        }
        // This default survives only when the fetch throws IOException, which the empty catch
        // swallows. For example, a SecurityException inside the cache arrives here as IOException
        // and yields this string.
        advertisingId = "ADVERTISING_ID_IO_ERROR";
        try {
            Timber.d("Requesting AdvertisingIdClient.Info...");
            AdvertisingIdClient.Info info = cache.getAdvertisingInfo(context);
            Timber.d("AdInfo id " + info.getId());
            advertisingId = info.getId();
        } catch (f e) {
            advertisingId = "ADVERTISING_ID_NOT_AVAILABLE";
        } catch (IOException ioException) {
        } catch (VerifyError verifyError) {
            // VerifyError and IllegalStateException are rethrown unchecked with setup instructions
            // rather than mapped to a sentinel, so integration mistakes stop the caller instead of
            // returning a value.
            throw new RuntimeException("Application does not have Google Play Services 4.0.30 or newer integrated. You MUST integrate Google Play Services 4.0.30 or newer for Xplode SDK to work correctly!");
        } catch (e notAvailable) {
            Timber.d("Google play services not available: " + g.a(notAvailable.a));
            advertisingId = "ADVERTISING_ID_NOT_AVAILABLE";
        } catch (IllegalStateException stateException) {
            Timber.d("Failed to get advertiser ID: " + stateException.getMessage());
            throw new IllegalStateException("A required meta-data tag in your app's AndroidManifest.xml does not exist.  You must have the following declaration within the <application> element:     <meta-data android:name=\"com.google.android.gms.version\" android:value=\"4030500\" />\n");
        }
        return advertisingId;
    }

    public static boolean isAdTrackingEnabled(Context context) {
        if (cache.isPlayServicesAvailable(context)) {
            try {
                // XOR with true negates the limit flag: limit enabled returns false and limit
                // disabled returns true. Every caught failure below also returns false, as does
                // unavailability.
                return cache.getAdvertisingInfo(context).isLimitAdTrackingEnabled() ^ true;
            } catch (VerifyError verifyError) {
                return false;
            } catch (IOException ioException) {
                return false;
            } catch (f repairable) {
                return false;
            } catch (e notAvailable) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String requestRegistrationToken(Context context, String senderId) throws IOException {
        return a.a(context).a(senderId);
    }

    public static String getMessageType(Context context, Intent intent) {
        return a.a(context).a(intent);
    }
}
