/*
 * Performs push registration. It stops early if Google Play Services is missing or a required
 * permission is not granted. It then stores a validated notification icon, fetches a new token
 * when the version key changed or no ID is stored, and queues a GcmRegisterRequest unless the
 * stored ID is already marked registered. All state lives in SharedPreferences under GCM.* keys,
 * which GcmRegistrationListener also updates.
 */
package com.quaderia.sdk.internal.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.quaderia.sdk.internal.network.requests.GcmRegisterRequest;
import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.Pack;
import com.quaderia.sdk.internal.SdkPreferences;
import com.quaderia.sdk.internal.utils.SdkVersion;
import com.quaderia.sdk.internal.utils.AppConfig;
import com.quaderia.sdk.internal.utils.playservices.AdvertisingIdUtils;

import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

public final class GcmRegistrationTask implements Runnable {

    final GcmRegistrationListener listener;
    final String senderId;
    /**
     * Zero means use the application icon; any other value is checked as a drawable before it is
     * stored.
     */
    final int iconResId;

    public GcmRegistrationTask(GcmRegistrationListener listener, String senderId, int iconResId) {
        this.listener = listener;
        this.senderId = senderId;
        this.iconResId = iconResId;
    }

    @Override
    public final void run() {
        Pack.getInstance();
        Context context = Pack.getAppContext();

        //Check for Google Play Services
        if (!AdvertisingIdUtils.isPlayServicesAvailable(context)) {
            Timber.e("No Google Play Services present on device, push registration is not possible.");
            return;
        }

        //Check for required AndroidManifest permissions
        final ArrayList<String> failureReasons = new ArrayList<>();
        // Because of the else-if, at most one reason is collected: WAKE_LOCK is checked only when
        // RECEIVE is granted.
        if (context.checkCallingOrSelfPermission("com.google.android.c2dm.permission.RECEIVE") != PackageManager.PERMISSION_GRANTED) {
            failureReasons.add("Missing com.google.android.c2dm.permission.RECEIVE permission, Xplode push WILL NOT FUNCTION!");
        }
        else if (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
            failureReasons.add("Missing android.permission.WAKE_LOCK permission, Xplode push WILL NOT FUNCTION!");
        }
        boolean success = failureReasons.size() <= 0;
        if (!success) {
            Timber.e("========= XPLODE ERROR =========");
            for (String failureReason : failureReasons) {
                Timber.e(failureReason);
            }
        }

        if (!success) { return; }

        //Compare the current key with the one stored for the last GCM ID, if they differ fetch a new one
        SharedPreferences sharedPreferences = SdkPreferences.get(context);
        // Concatenates SDK version, versionCode and handle without separators; for example "2.1",
        // 15 and "abc" give "2.115abc". Changing any of the three forces a new token below.
        String currentKey = SdkVersion.get() + String.valueOf(AppConfig.getInstance().versionCode) + AppConfig.getInstance().handle();
        String registeredGcmId = sharedPreferences.getString("GCM.ID", null);
        String lastRegisterGcmkey = sharedPreferences.getString("GCM.Key", "");
        boolean registered = sharedPreferences.getBoolean("GCM.registered", false);

        //Check if new notification icon has been passed
        if (sharedPreferences.getInt("GCM.icon", -1) != iconResId) {
            int tempIconRes = iconResId;
            if (tempIconRes == 0) {
                tempIconRes = context.getApplicationInfo().icon;
            }
            try {
                // Called only to make an invalid ID throw Resources.NotFoundException; the
                // drawable is discarded.
                context.getResources().getDrawable(tempIconRes);
            } catch (Resources.NotFoundException e) {
                Timber.e("Notification icon passed in XplodePush.register() is NOT a valid drawable, falling back to application icon!");
                // Registration goes on with the application icon stored, so the next run with
                // this ID validates again.
                tempIconRes = context.getApplicationInfo().icon;
            }
            sharedPreferences.edit().putInt("GCM.icon", tempIconRes).commit();
        }

        if (!lastRegisterGcmkey.equals(currentKey) || registeredGcmId == null) {
            try {
                // On IOException nothing is written, so the old ID and key remain and the next run
                // retries.
                registeredGcmId = AdvertisingIdUtils.requestRegistrationToken(context, senderId);
            } catch (IOException e) {
                Timber.e(e, "Failed to retrieve GCM ID for this device.");
                return;
            }

            // Writing the ID, key and a false flag in one commit means the listener matches events
            // against this new ID.
            sharedPreferences.edit()
                    .putString("GCM.ID", registeredGcmId)
                    .putString("GCM.Key", currentKey)
                    .putBoolean("GCM.registered", false)
                    .commit();
            Timber.d("GCM ID [Version: " + AppConfig.getInstance().versionCode + "]: " + registeredGcmId);
            registered = false;
        }

        //Post the GCM ID for registration unless it is already registered
        if (!registered) {
            // GCM.registered turns true only later, when GcmRegistrationListener sees an event
            // carrying this same ID.
            RequestQueue.getInstance().add(new GcmRegisterRequest(registeredGcmId));
        } else {
            Timber.d("GCM ID already registered.");
        }
    }

}
