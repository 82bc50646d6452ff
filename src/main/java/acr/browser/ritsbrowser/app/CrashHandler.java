/*
 * Logs any uncaught exception with its thread name, then passes it to the handler that was in
 * place before, if there was one. This way the usual crash handling still follows.
 */
package acr.browser.ritsbrowser.app;

import android.content.Context;
import android.util.Log;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(BrowserApp.TAG, "Uncaught exception in " + thread.getName(), throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
