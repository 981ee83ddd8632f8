/*
 * Application entry point that keeps itself and the current foreground activity in static fields,
 * for code that has no Context of its own. onCreate publishes the instance and points AppScope at
 * the global task scope. It then registers lifecycle callbacks that keep resumedActivity in step
 * with each resume and pause.
 */
package app.blackace.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.shadow.core.runtime.ShadowApplication;

import appcore.AppScope;
import tasks.GlobalTasks;

public class App extends ShadowApplication {
    /**
     * Null until onCreate runs, and AppLib and NoticeDialog read it, so they must not be used
     * before the application is created.
     */
    public static App instance;

    /**
     * Posts work to the main thread; it is created at class load, before onCreate.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The activity in front, which the app's dialogs show on.
     */
    public static Activity resumedActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppScope.coroutineScope = GlobalTasks.instance;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumedActivity = activity; }

            @Override public void onActivityPaused(Activity activity) {
                // The field is cleared only when the paused activity is the one recorded, so a
                // pause that arrives after another activity's resume leaves that other activity in
                // place.
                if (resumedActivity == activity) resumedActivity = null;
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedState) { }

            @Override public void onActivityStarted(Activity activity) { }

            @Override public void onActivityStopped(Activity activity) { }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
