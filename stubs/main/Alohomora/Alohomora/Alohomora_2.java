// Stand-in for the SDK's repackaged logger: a static wrapper that hands on to Timber 2.5.1 (com.jakewharton.timber).
package Alohomora.Alohomora;

import timber.log.Timber;

public final class Alohomora_2 {

    private Alohomora_2() {
    }

    public static void Alohomora(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void Alohomora(String message, Throwable t) {
        Timber.d(t, message);
    }

    public static void Alohomora(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void Orchideous(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void Tergeo(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void Flipendo(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void Flipendo(String message, Throwable t) {
        Timber.e(t, message);
    }

    public static void Alohomora(Timber.Tree tree) {
        Timber.plant(tree);
    }
}
