package com.jalmetro.library;

import android.content.Context;
import android.util.Log;

import com.elo.android.extension.settings.ELOSettingsManager;
import com.jalmetro.library.version.VersionCode;

/**
 * The service class for accessing ELO settings, admin usage only.
 */
public class EloSettingsManager {
    private static final String TAG_TITLE = "[Settings Manager] ";

    private ELOSettingsManager mELOSettingsService;
    private final static String TAG = "Elo";

    public final static String FONT_SIZE_SMALL = "Small";
    public final static String FONT_SIZE_DEFAULT = "Default";
    public final static String FONT_SIZE_LARGE = "Large";
    public final static String FONT_SIZE_LARGEST = "Largest";

    public final static String SCREEN_TIMEOUT_30_SEC = "30seconds";
    public final static String SCREEN_TIMEOUT_1_MIN = "1minute";
    public final static String SCREEN_TIMEOUT_2_MIN = "2minutes";
    public final static String SCREEN_TIMEOUT_5_SEC = "5seconds";
    public final static String SCREEN_TIMEOUT_5_MIN = "5minutes";
    public final static String SCREEN_TIMEOUT_10_MIN = "10minutes";
    public final static String SCREEN_TIMEOUT_30_MIN = "30minutes";
    public final static String SCREEN_TIMEOUT_NEVER = "Never";

    /**
     * There is no null check on the service instance; every getter and setter below dereferences
     * it directly.
     */
    public EloSettingsManager(Context context) {
        mELOSettingsService = ELOSettingsManager.getInstance(context);
        Log.d(TAG, TAG_TITLE+"Constructor");
        // Called only for its log line; the returned version is discarded.
        getVersion();
    }

    public String getVersion() {
        String version = VersionCode.getVersion();
        Log.d(TAG, TAG_TITLE+"SDK SETTINGS-API's middle layer version: "+version);
        return version;
    }

    public String getFontSize() {
        return mELOSettingsService.getFontSize();
    }

    public boolean setFontSize(String fontSize) {
        return mELOSettingsService.setFontSize(fontSize);
    }

    public String getScreenTimeout() {
        return mELOSettingsService.getScreenTimeout();
    }

    /**
     * Expects one of the SCREEN_TIMEOUT_* strings; the value is forwarded unchecked.
     */
    public boolean setScreenTimeout(String sTimeout) {
        return mELOSettingsService.setScreenTimeout(sTimeout);
    }

    public boolean getAutoTimeFormat() {
        return mELOSettingsService.isAutoTimeFormatEnabled();
    }

    public boolean setAutoTimeFormat(boolean auto) {
        return mELOSettingsService.enableAutoTimeFormat(auto);
    }

    public int getSmallestWidth() {
        return mELOSettingsService.getSmallestWidth();
    }

    public boolean setSmallestWidth(int swDp) {
        return mELOSettingsService.setSmallestWidth(swDp);
    }

    public void clearSmallestWidth() {
        mELOSettingsService.clearSmallestWidth();
    }

    /*
     * Returns the hardware overlay setting reported by the settings service.
     * */
    public boolean getHardwareOverlay() {
        return mELOSettingsService.getHardwareOverlay();
    }

    /*
     * Disables or enables the hardware overlay through the settings service.
     * */
    public void disableHardwareOverlay(boolean disable) {
        mELOSettingsService.disableHardwareOverlay(disable);
    }

    /**
     * use one integer, set media volume.
     * @param intPercent the number of percentage of volume.
     */
    public void setMediaVolumeWithPercent(int intPercent) {
        // Passed through as given, with no clamping to 0..100 here.
        mELOSettingsService.setMediaVolumeWithPercent(intPercent);
    }

    /**
     * Check MultiClient IME settings.
     *
     * @return true if ELO MultiClient IME is enabled,
     *         false if ELO MultiClient IME is disabled or it's not installed.
     */
    public boolean isMultiClientImeEnabled() {
        return mELOSettingsService.isMultiClientImeEnabled();
    }

    /**
     * Enable/Disable ELO MultiClient IME.
     *
     * @param enabled Set true to enable it, false to disable it.
     */
    public void setMultiClientImeEnabled(boolean enabled) {
        mELOSettingsService.setMultiClientImeEnabled(enabled);
    }
}
