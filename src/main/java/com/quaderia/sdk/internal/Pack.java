/*
 * Holds the SDK's process-wide state in static fields, plus a single Pack instance that initialize
 * creates under the shared lock. Creating that instance installs the crash handler, registers the
 * instance on the EventBus and queues an InitializeTask. The task's outcome returns as
 * PushSettingsRef or Push events; their handlers set sessionStarted, post follow-up events and,
 * once a session exists, prune or refresh the breakpoint cache. The static methods are the entry
 * points for promotions, dock and cache queries, listeners, attributes and purchase tracking,
 * mostly by queueing TaskRunner tasks or posting events. Credentials are saved to SdkPreferences
 * so getInstance(Context) can rebuild the instance later.
 */
package com.quaderia.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaderia.sdk.PromotionPresentFailedReason;
import com.quaderia.sdk.SDKNotInitializedException;
import com.quaderia.sdk.XplodeListener;
import com.quaderia.sdk.internal.Alohomora.Analytics;
import com.quaderia.sdk.internal.events.Callback;
import com.quaderia.sdk.internal.events.Source;
import com.quaderia.sdk.internal.events.PresentFailure;
import com.quaderia.sdk.internal.events.Tag;
import com.quaderia.sdk.internal.events.PushConfig;
import com.quaderia.sdk.internal.events.Push;
import com.quaderia.sdk.internal.events.PushSettingsHolder;
import com.quaderia.sdk.internal.events.PushSettingsRef;
import com.quaderia.sdk.internal.network.RequestQueue;
import com.quaderia.sdk.internal.promo.BreakpointCache;
import com.quaderia.sdk.internal.promo.PromoManager;
import com.quaderia.sdk.internal.promo.OpenPromotionTask;
import com.quaderia.sdk.internal.promo.model.properties.BreakpointSettings;
import com.quaderia.sdk.internal.push.GcmRegistrationListener;
import com.quaderia.sdk.internal.ui.dock.DockState;
import com.quaderia.sdk.internal.ui.dock.PresentationRegistry;
import com.quaderia.sdk.internal.utils.CrashHandler;
import com.quaderia.sdk.internal.utils.FormatUtils;
import com.quaderia.sdk.internal.utils.LogcatTree;
import com.quaderia.sdk.internal.utils.SdkHelper;
import com.quaderia.sdk.internal.utils.tasks.ClearBreakpointCacheTask;
import com.quaderia.sdk.internal.utils.tasks.SetAttributeTask;
import com.quaderia.sdk.internal.utils.tasks.TaskRunner;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class Pack
{
   /**
    * Application context, set by the constructor from whichever context was passed in and
    * replaceable through setAppContext.
    */
   static Context appContext;
   /**
    * Guards the creation and clearing of instance; InitializeTask also locks it when it clears
    * instance after a failed check.
    */
   static final Object            lock                = new Object();
   /**
    * Weak, so remembering the last Activity passed to initialize does not keep that Activity from
    * being collected.
    */
   static WeakReference<Activity> activityRef;
   /**
    * Written only inside lock; volatile so the unsynchronized reads at the end of both getInstance
    * methods see the latest value.
    */
   static volatile Pack instance        = null;
   /**
    * Defaults to true; when false, sessionAvailable skips all breakpoint cache work.
    */
   static boolean                 breakpointsEnabled  = true;
   public static String           pluginVersion;
   static SessionProvider          sessionProvider     = new SessionProvider();
   static ListenerRegistry     listenerRegistry    = new ListenerRegistry();
   static PromoManager                promoManager        = new PromoManager();
   static PresentationRegistry presentationRegistry    = new PresentationRegistry();
   static GcmRegistrationListener          gcmRegistrationListener     = new GcmRegistrationListener();
   static CrashHandler            crashHandler        = new CrashHandler();
   static SdkHelper              helper = new SdkHelper();
   public int                pendingCount        = 0;
   /**
    * Per-breakpoint flags that areAllTrue reads.
    */
   public Map<String, Boolean>    breakpointStates;
   /**
    * Becomes true on whichever of PushSettingsRef or Push is handled first; isSdkReady reads it.
    */
   AtomicBoolean          sessionStarted;
   /**
    * Set by the Source event and cleared by the Tag event.
    */
   public boolean         promotionShowing;
   /**
    * Runs once at class load: plants the Logcat tree for Timber and turns off the image loader's
    * logging.
    */
   static
   {
      Timber.plant(new LogcatTree());
      L.disableLogging();
   }

   /**
    * Reached only from initialize, inside lock, when instance is null.
    */
   private Pack(final Context context, final String handle, final String secret, final String framework)
   {
      appContext = context.getApplicationContext();
      sessionStarted = new AtomicBoolean(false);
      promotionShowing = false;
      breakpointStates = new HashMap();
      // keep the previous handler so the crash handler can chain to it
      if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
      // The check above stops the shared handler from chaining to itself when a second Pack is
      // built after a failed start-up.
      Thread.setDefaultUncaughtExceptionHandler(crashHandler);
      // Handed to EventBus before the task is queued, so it is in place when the task runs.
      EventBus.getInstance().register(this);
      TaskRunner.getInstance().execute(new InitializeTask(this, context, handle, secret, framework));
   }

   /**
    * Shortcut for the native framework with init true; the returned Pack is dropped.
    */
   public static void initialize(final Context context, final String appHandle, final String appSecret)
   {
      initialize(context, appHandle, appSecret, "native", true);
   }

   /**
    * Returns the new Pack only when this call creates it and returns null when one already exists.
    * With init true and a started instance, it first re-posts PushSettingsHolder for the current
    * session.
    */
   public static Pack initialize(final Context context, final String appHandle, final String appSecret, String framework, final boolean init)
   {
      // Any value other than these three exact, case-sensitive names becomes native; null, "Unity"
      // and "" each give "native".
      if(!"unity".equals(framework) && !"corona".equals(framework) && !"air".equals(framework)){
         framework = "native";
      }
         
      // Recorded before the lock and the argument check, so even a call that throws updates
      // activityRef.
      if (context instanceof Activity) {
        activityRef = new WeakReference<Activity>((Activity)context);
      }
      synchronized (lock)
      {
         // Throws on a null or empty handle or secret before anything is stored.
         // getInstance(Context) hits this when no credentials were saved, since its defaults are
         // empty strings.
         if (appHandle == null || appHandle.length() == 0 || appSecret == null || appSecret.length() == 0){
            throw new SDKNotInitializedException("AppHandle and Secret must not be EMPTY!");
         }
           
         // Saved on every valid call, even when an instance already exists, so the stored values
         // follow the latest call.
         SdkPreferences.get(context).edit().putString("handle", appHandle).putString("secret", appSecret).putString("framework", framework).apply();
         if (instance != null)
         {
            if (init)
            {
               if (instance.sessionStarted.get())
               {
                  EventBus.getInstance().post(new PushSettingsHolder(sessionProvider.getSession()));
               }
            }
            return null;
         }
         // Built inside the lock, so two racing calls cannot both create a Pack.
         instance = new Pack(context, appHandle, appSecret, framework);
         return instance;
      }
   }

   /**
    * When no instance exists, rebuilds one from the saved credentials with init false; the nested
    * lock inside initialize is reentrant. Otherwise it returns the current instance, read outside
    * the lock.
    */
   public static Pack getInstance(final Context context)
   {
      synchronized (lock)
      {
         if (instance == null)
         {
            SharedPreferences prefs = SdkPreferences.get(context);
            return initialize(context, prefs.getString("handle", ""), prefs.getString("secret", ""), prefs.getString("framework", ""), false);
         }
      }
      return instance;
   }

   /**
    * Unlike the Context overload, this never creates an instance and throws when none exists.
    */
   public static Pack getInstance()
   {
      synchronized (lock)
      {
         if (instance == null)
         {
            throw new SDKNotInitializedException("SDK has not been initialized! Call initialize() before use.");
         }
      }
      return instance;
   }

   /**
    * True only once an instance exists and one of the session events has been handled; a Push with
    * no session also counts.
    */
   public static boolean isSdkReady()
   {
      synchronized (lock)
      {
         return (instance != null && instance.sessionStarted.get()) ? Boolean.TRUE : Boolean.FALSE;
      }
   }

   /**
    * Whether a session is active: set by the session start event, cleared by the session end event.
    */
   public static boolean isSessionActive()
   {
      return sessionProvider != null && sessionProvider.sessionActive;
   }

   public static void setAttribute(final String attribute, final boolean enabled)
   {
      TaskRunner.getInstance().execute(new SetAttributeTask(appContext, attribute, enabled));
   }

   public static void showPromotion(final Activity activity, String breakpoint)
   {
      // A null or empty name becomes "_default" before the activity is checked.
      if (TextUtils.isEmpty(breakpoint))
         breakpoint = "_default";
      if (activity == null)
         throw new IllegalArgumentException("Activity argument must not be null!");
      PromoManager manager = Pack.promoManager;
      // Rejected names are reported through PresentFailure and no promotion task is queued.
      if (!PromoManager.isValidName(breakpoint))
      {
         Timber.w("Tried to show promotion for invalid breakpoint name: "+breakpoint);
         EventBus.getInstance().post(new PresentFailure(breakpoint, PromotionPresentFailedReason.INVALID_CHARACTERS));
         return;
      }
      // Valid names are opened by an OpenPromotionTask on TaskRunner, using the shared
      // PromoManager.
      TaskRunner.getInstance().execute(new OpenPromotionTask(manager, breakpoint, activity));
   }

   /**
    * Shows the promotion dock for a breakpoint on the activity; runs on the main thread.
    */
   public static void showPromotionDock(final Activity activity, final String breakpoint, final boolean enabled, final int speed)
   {
      // getInstance() throws SDKNotInitializedException here when initialize has not created a
      // Pack.
      TaskRunner.getInstance().runOnMainThread(new ShowPromotionTask(getInstance(), breakpoint, activity, enabled, speed));
   }

   public static void flushPromotions()
   {
      // Only posts a Callback event; any flushing is up to that event's subscribers.
      EventBus.getInstance().post(new Callback());
   }

   /**
    * A breakpoint counts as cached when a file of that name exists in the directory from
    * BreakpointCache.cacheDir(Context); null gives false.
    */
   public static boolean isBreakpointCached(final String breakpoint)
   {
      if (breakpoint != null)
      {
         // BreakpointCache.init runs before the directory lookup on each call.
         BreakpointCache.init();
         return new File(BreakpointCache.cacheDir(appContext), breakpoint).exists();
      }
      return false;
   }

   public static boolean isPromotionShowing(final Activity activity)
   {
      if (activity == null)
         throw new IllegalArgumentException("Activity argument must not be null!");
      // Needs both a registered presentation and its shown flag; hasPresentation below checks
      // only the first.
      DockState state = Pack.presentationRegistry.getState(activity);
      return (state != null && state.shown);
   }

   public static boolean hasPresentation(final Activity activity)
   {
      if (activity == null)
         throw new IllegalArgumentException("Activity argument must not be null!");
      // Reads the state map directly by FormatUtils.activityKey, so a presentation that is
      // registered but not yet shown gives true.
      return (Pack.presentationRegistry.states.get(FormatUtils.activityKey(activity)) != null);
   }

   public static Context getAppContext()
   {
      return appContext;
   }

   public static void setAppContext(final Context context)
   {
      appContext = context;
   }

   public static void setPluginVersion(final String version)
   {
      pluginVersion = version;
   }

   public static PromoManager getPromoManager()
   {
      return promoManager;
   }

   public static SessionProvider getSessionProvider()
   {
      return sessionProvider;
   }

   public static ListenerRegistry getListenerRegistry()
   {
      return listenerRegistry;
   }

   public static PresentationRegistry getPresentationRegistry()
   {
      return presentationRegistry;
   }

   public static GcmRegistrationListener getGcmRegistrationListener()
   {
      return gcmRegistrationListener;
   }

   /**
    * Handles the PushSettingsRef that InitializeTask posts when a session exists.
    */
   @com.squareup.otto.Subscribe
   public final void sessionAvailable(final PushSettingsRef event)
   {
      // getAndSet makes PushSettingsHolder go out only on the first session event.
      if (!sessionStarted.getAndSet(true))
         EventBus.getInstance().post(new PushSettingsHolder(event.session));
      // Runs on every PushSettingsRef, not only the first.
      RequestQueue.getInstance().markRootCompleted();
      SharedPreferences prefs = SdkPreferences.get(appContext);
      // cache_flush defaults to false and cache_breakpoints to true, so with no saved values the
      // whole cache is refreshed.
      boolean specialCacheFlush = prefs.getBoolean("cache_flush", false);
      boolean forceCacheCheckpoint = prefs.getBoolean("cache_breakpoints", true);
      if (specialCacheFlush){   
         // The flush is one-shot: cache_flush is reset, cache_breakpoints is set, and the cache is
         // cleared on this thread before the full refresh below.
         prefs.edit().putBoolean("cache_flush", false).putBoolean("cache_breakpoints", true).apply();
         forceCacheCheckpoint = true;
         new ClearBreakpointCacheTask(appContext).run();
      }
      if (breakpointsEnabled)
      {
         Context context = appContext;
         PromoManager manager = promoManager;
         if (forceCacheCheckpoint)
         {
            // Passes null rather than a map of names, unlike the pruning branch below.
            manager.refreshCache(context, null);
         }
         else
         {
            BreakpointCache.init();
            List<String> expiredBreakpoints = new ArrayList<String>();
            // Each cached file name is treated as a breakpoint name and checked against its stored
            // settings.
            for (String breakpointToCheck : BreakpointCache.cacheDir(context).list())
            {
               BreakpointSettings rawExpiration = BreakpointCache.loadSettings(context, breakpointToCheck);
               // Missing settings count as expired. expiresAt is compared with currentTimeMillis, so
               // it holds epoch milliseconds; once it has passed, the file is deleted.
               if (rawExpiration == null || System.currentTimeMillis() > rawExpiration.expiresAt)
               {
                  new File(BreakpointCache.cacheDir(context), breakpointToCheck).delete();
                  expiredBreakpoints.add(breakpointToCheck);
               }
            }
            if (expiredBreakpoints.size() > 0)
            {
               // Each expired name maps to 1. For example, a cache of home and shop where only
               // shop has expired gives refreshCache(context, {shop=1}).
               Map<String, Integer> expiredMap = new HashMap<String, Integer>();
               for (String expBreakpoint : expiredBreakpoints){
                  expiredMap.put(expBreakpoint, 1);
               }
               manager.refreshCache(context, expiredMap);
            }
         }
      }
   }

   @com.squareup.otto.Subscribe
   public final void sessionUnavailable(final Push event)
   {
      // Shares sessionStarted with sessionAvailable. If a Push is handled first, it marks the SDK
      // started and posts PushConfig; a later PushSettingsRef then skips PushSettingsHolder but
      // still runs its cache work.
      if (!sessionStarted.getAndSet(true))
         EventBus.getInstance().post(new PushConfig());
   }

   @com.squareup.otto.Subscribe
   public final void promotionOpen(final Source event)
   {
      promotionShowing = true;
   }

   @com.squareup.otto.Subscribe
   public final void promotionClose(final Tag event)
   {
      promotionShowing = false;
   }

   public static void addListener(final XplodeListener listener)
   {
      final List<XplodeListener> listeners = listenerRegistry.listeners;
      // Locks the list itself so that add and remove do not interleave. Duplicates are not
      // filtered, and removeListener drops every copy, compared by reference.
      synchronized (listeners)
      {
         listeners.add(listener);
      }
   }

   public static void removeListener(final XplodeListener listener)
   {
      final List<XplodeListener> listeners = listenerRegistry.listeners;
      synchronized (listeners)
      {
         Iterator<XplodeListener> iterator = listeners.iterator();
         while (iterator.hasNext())
            if (iterator.next() == listener)
               iterator.remove();
      }
   }
   
   /**
    * False for an empty map; otherwise true only when no value is false. For example, {a=true,
    * b=false} gives false.
    */
   public final boolean areAllTrue()
   {
      if(!breakpointStates.isEmpty())
      {
         Iterator<Boolean> stateIterator = breakpointStates.values().iterator();
         while(stateIterator.hasNext()) {
            if(!stateIterator.next())
               return Boolean.FALSE;
         }
         return Boolean.TRUE;
      }else 
         return Boolean.FALSE;
   }
   
   /**
    * Expects a JSON object with the string fields purchaseTime, orderId and productId. It returns
    * early, logging at debug level, when analytics is not initialized or the JSON cannot be read.
    */
   public static void trackPurchase(final String transactionData)
   {
      if(!Analytics.isInitialized())
      {
         Timber.d("Tried to access uninitialized analytics.");
         return;
      }
      try
      {
         JSONObject purchaseData = new JSONObject(transactionData);
         // purchaseTime arrives as a string and is parsed to a long before FormatUtils.isoDate
         // formats it.
         long purchaseTime = Long.parseLong(purchaseData.getString("purchaseTime"));
         
         HashMap<String, String> eventData = new HashMap<String, String>();
         eventData.put("transactionID", purchaseData.getString("orderId"));
         eventData.put("date", FormatUtils.isoDate(purchaseTime));
         eventData.put("productID", purchaseData.getString("productId"));
         
         Analytics.getInstance().trackEvent("__/store/purchase/finished", eventData, true);
      }
      catch (JSONException e)
      {
         Timber.d(e, "Error parsing in-app purchase JSON.");
         return;
      }
   }

   /**
    * Read on each sessionAvailable, so a change takes effect from the next session event.
    */
   public static void setBreakpointsEnabled(final boolean enabled)
   {
      breakpointsEnabled = enabled;
   }

   public static boolean isBreakpointsEnabled()
   {
      return breakpointsEnabled;
   }

   public static SdkHelper getHelper()
   {
      return helper;
   }
   
}
