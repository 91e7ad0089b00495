/*
 * Keeps the chat session in its own shared-preferences file, reached through one lazily created
 * instance; clear empties that whole file.
 */
package im.crisp.client.internal.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the chat keeps of its current session.
 */
public final class SessionStore {
    private static SessionStore instance;

    private final SharedPreferences preferences;

    private SessionStore(Context context) {
        preferences = context.getSharedPreferences("crisp_session", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls can't build two instances; only the application context is
     * kept, and later calls ignore the context they pass.
     */
    public static synchronized SessionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Forgets the session.
     */
    public void clear() {
        // apply saves in the background, so reads see the cleared values at once, though the file
        // may not be written yet.
        preferences.edit().clear().apply();
    }
}
