/*
 * Every setting sits in one map under a fixed key; each getter returns its own default until a
 * setter stores a value, every boolean setter reports true, and clearSmallestWidth drops the key
 * so -1 comes back.
 */
package com.elo.android.extension.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's settings service (a device): the settings live in memory, so what a
 * setter stores a getter returns. There is one instance per application.
 */
public class ELOSettingsManager {
    private static ELOSettingsManager sInstance;

    private final Context mContext;
    private final Map<String, Object> mState = new HashMap<>();

    private ELOSettingsManager(Context context) {
        mContext = context;
    }

    public static synchronized ELOSettingsManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ELOSettingsManager(app);
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T def) {
        return mState.containsKey(key) ? (T) mState.get(key) : def;
    }

    private boolean set(String key, Object value) {
        mState.put(key, value);
        return true;
    }

    public String getFontSize() {
        return get("fontSize", "Default");
    }

    public boolean setFontSize(String fontSize) {
        return set("fontSize", fontSize);
    }

    public String getScreenTimeout() {
        return get("screenTimeout", "1minute");
    }

    public boolean setScreenTimeout(String timeout) {
        return set("screenTimeout", timeout);
    }

    public boolean isAutoTimeFormatEnabled() {
        return get("autoTimeFormat", true);
    }

    public boolean enableAutoTimeFormat(boolean auto) {
        return set("autoTimeFormat", auto);
    }

    /**
     * -1 while no smallest width is set.
     */
    public int getSmallestWidth() {
        return get("smallestWidth", -1);
    }

    public boolean setSmallestWidth(int swDp) {
        return set("smallestWidth", swDp);
    }

    public void clearSmallestWidth() {
        mState.remove("smallestWidth");
    }

    public boolean getHardwareOverlay() {
        return get("hardwareOverlayDisabled", false);
    }

    public void disableHardwareOverlay(boolean disable) {
        set("hardwareOverlayDisabled", disable);
    }

    public void setMediaVolumeWithPercent(int percent) {
        set("mediaVolume", percent);
    }

    public boolean isMultiClientImeEnabled() {
        return get("multiClientIme", false);
    }

    public void setMultiClientImeEnabled(boolean enabled) {
        set("multiClientIme", enabled);
    }
}
