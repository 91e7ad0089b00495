package im.crisp.client.internal.b;

import android.content.Context;
import android.content.SharedPreferences;

import im.crisp.client.internal.h.WebsiteConfig;

/**
 * The chat's saved preferences, among them the website it was last bound to.
 */
public final class PreferenceStore {
    private static final String WEBSITE_ID = "website_id";
    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("crisp_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore a(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The saved website configuration, or null when none was saved.
     */
    public WebsiteConfig q() {
        String id = preferences.getString(WEBSITE_ID, null);
        return id == null ? null : new WebsiteConfig(id);
    }

    /**
     * Saves the website configuration that the chat is bound to.
     */
    public void a(WebsiteConfig config) {
        preferences.edit().putString(WEBSITE_ID, config.f()).apply();
    }

    /**
     * Forgets everything saved.
     */
    public void f() {
        preferences.edit().clear().apply();
    }
}
