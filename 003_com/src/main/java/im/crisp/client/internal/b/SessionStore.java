package im.crisp.client.internal.b;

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

    public static synchronized SessionStore a(Context context) {
        if (instance == null) {
            instance = new SessionStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Forgets the session.
     */
    public void d() {
        preferences.edit().clear().apply();
    }
}
