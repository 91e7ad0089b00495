package im.crisp.client.internal.store;

import android.content.Context;
import android.content.SharedPreferences;

import im.crisp.client.internal.config.WebsiteConfig;

/**
 * The chat's saved preferences, among them the website it was last bound to.
 */
public final class PreferenceStore {
    private static final String WEBSITE_ID = "website_id";
    private static PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("crisp_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton keeps no Activity alive.
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The saved website configuration, or null when none was saved.
     */
    public WebsiteConfig getWebsiteConfig() {
        String id = preferences.getString(WEBSITE_ID, null);
        // A missing key gives null, never a WebsiteConfig.
        return id == null ? null : new WebsiteConfig(id);
    }

    /**
     * Saves the website configuration that the chat is bound to.
     */
    public void setWebsiteConfig(WebsiteConfig config) {
        // apply writes to disk in the background; the value is readable from preferences at once.
        preferences.edit().putString(WEBSITE_ID, config.getWebsiteId()).apply();
    }

    /**
     * Forgets everything saved.
     */
    public void clear() {
        // Removes website_id as well, so getWebsiteConfig then returns null.
        preferences.edit().clear().apply();
    }
}
