package im.crisp.client.internal.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the chat screen that is showing, without keeping it alive.
 */
public final class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();

    /**
     * Weak, so a destroyed screen can be collected; getActivity then returns null.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityRegistry getInstance() {
        return instance;
    }

    /**
     * Registers the chat screen that is showing; null when none is.
     */
    public void setActivity(Activity activity) {
        // Passing null clears the registry, as Utils.forgetActivity does.
        current = new WeakReference<>(activity);
    }

    /**
     * The chat screen that is showing, or null.
     */
    public Activity getActivity() {
        return current.get();
    }
}
