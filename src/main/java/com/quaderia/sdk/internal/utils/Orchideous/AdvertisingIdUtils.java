package com.quaderia.sdk.internal.utils.Orchideous;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient$Info;
import com.google.android.gms.common.e;
import com.google.android.gms.common.f;
import com.google.android.gms.common.g;
import com.google.android.gms.gcm.a;

import java.io.IOException;

public final class AdvertisingIdUtils {
    /**
     * One cache is shared by all callers in the process.
     */
    static AdvertisingIdCache cache = null;

    static {
        cache = new AdvertisingIdCache();
    }

    public static boolean isPlayServicesAvailable(Context context) {
        return cache.isPlayServicesAvailable(context);
    }

    public static String getAdvertisingId(Context context) {
        String str;
        if (!cache.isPlayServicesAvailable(context)) {
            // A sentinel string is returned instead of null, so callers must compare against these
            // constants.
            return "ADVERTISING_ID_NOT_AVAILABLE";
        }
        // Preset because the IOException catch leaves it unchanged.
        str = "ADVERTISING_ID_IO_ERROR";
        try {
            Alohomora.Alohomora.Alohomora_2.Alohomora("Requesting AdvertisingIdClient.Info...");
            AdvertisingIdClient$Info info = cache.getAdvertisingInfo(context);
            Alohomora.Alohomora.Alohomora_2.Alohomora("AdInfo id " + info.getId());
            str = info.getId();
        } catch (f e) {
            str = "ADVERTISING_ID_NOT_AVAILABLE";
        } catch (IOException e2) {
        } catch (VerifyError e3) {
            // Rethrown unchecked so an incompatible integration fails loudly rather than yielding
            // a sentinel id.
            throw new RuntimeException("Application does not have Google Play Services 4.0.30 or newer integrated. You MUST integrate Google Play Services 4.0.30 or newer for Xplode SDK to work correctly!");
        } catch (e e4) {
            Alohomora.Alohomora.Alohomora_2.Alohomora("Google play services not available: " + g.a(e4.a));
            str = "ADVERTISING_ID_NOT_AVAILABLE";
        } catch (IllegalStateException e5) {
            Alohomora.Alohomora.Alohomora_2.Alohomora("Failed to get advertiser ID: " + e5.getMessage());
            // The original exception is not chained as the cause; its message only reaches the log
            // above.
            throw new IllegalStateException("A required meta-data tag in your app's AndroidManifest.xml does not exist.  You must have the following declaration within the <application> element:     <meta-data android:name=\"com.google.android.gms.version\" android:value=\"4030500\" />\n");
        }
        return str;
    }

    public static boolean isAdTrackingEnabled(Context context) {
        if (cache.isPlayServicesAvailable(context)) {
            try {
                // The limit flag is negated. Unavailable services and the caught failures count as
                // tracking disabled. IllegalStateException is not caught here and propagates.
                return cache.getAdvertisingInfo(context).isLimitAdTrackingEnabled() ^ true;
            } catch (VerifyError verifyError) {
                return false;
            } catch (IOException ioException) {
                return false;
            } catch (f fVar) {
                return false;
            } catch (e eVar) {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String requestRegistrationToken(Context context, String str) throws IOException {
        return a.a(context).a(str);
    }

    public static String getMessageType(Context context, Intent intent) {
        return a.a(context).a(intent);
    }
}
