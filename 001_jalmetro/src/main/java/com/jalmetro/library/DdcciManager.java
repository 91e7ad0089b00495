package com.jalmetro.library;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * The service class for accessing DDC/CI settings, admin usage only.
 */
public final class DdcciManager {
    private static final String TAG = "DdcciManager";

    /**
     * Null when the platform extension returns no instance; every public method checks it and
     * falls back to -1, false or null instead of throwing.
     */
    final com.elo.android.extension.ddcci.DdcciManager mService;
    final Context mContext;

    /**
     * Constant value representing an invalid DDC/CI command ID.
     *
     * @see #runRawCmdWithoutReply(int, byte[])
     *
     * @see #runRawCmdAndReply(int, byte[])
     */
    public static final int DDC_CI_CMD_INVALID = -1;

    /**
     * Constant value representing an invalid DDC/CI VCP code.
     *
     * @see #runRawCmdWithoutReply(int, byte[])
     *
     * @see #runRawCmdAndReply(int, byte[])
     */
    public static final int DDC_CI_VCP_CODE_INVALID = -1;

    /**
     * Constant value representing an invalid DDC/CI VCP value.
     */
    public static final int DDC_CI_VCP_VALUE_INVALID = -1;

    /**
     * VCP feature code for querying the feature value, max value and other property.
     * @see #runRawCmdAndReply(int, byte[])
     * @see #runRawCmdWithoutReply(int, byte[])
     */
    public static final int DDC_CI_CMD_GET_VCP = 1;

    /**
     * VCP feature command for setting the feature value.
     * @see #runRawCmdAndReply(int, byte[])
     * @see #runRawCmdWithoutReply(int, byte[])
     */
    public static final int DDC_CI_CMD_SET_VCP = 3;

    /**
     * VCP feature command for resetting all color settings and other settings
     * to factory default.
     * @see #runRawCmdAndReply(int, byte[])
     * @see #runRawCmdWithoutReply(int, byte[])
     */
    public static final int DDC_CI_CMD_VCP_RESET = 0x09;

    /**
     * VCP feature command for saving current changes into the non-volatile memory,
     * which will be used as the startup state in the next power cycle.
     * @see #runRawCmdAndReply(int, byte[])
     * @see #runRawCmdWithoutReply(int, byte[])
     */
    public static final int DDC_CI_CMD_SAVE_SETTING = 0x0C;

    /**
     * The command for reading the current display timing.
     */
    public static final int DDC_CI_CMD_TIMING_REQ = 0x07;

    /**
     * VCP feature code reply.
     */
    public static final int DDC_CI_CMD_GET_VCP_REPLY = 0x2;

    /**
     * Capabilities/Supported VCP codes feature command.
     */
    public static final int DDC_CI_CMD_CAP_REQ = 0xf3;

    /**
     * Capabilities/Supported VCP codes feature reply code.
     */
    public static final int DDC_CI_CMD_CAP_REPLY = 0xe3;

    /**
     * VCP code for brightness.
     */
    public static final int VCP_CODE_BRIGHTNESS = 0x10;

    /**
     * VCP code for contrast.
     */
    public static final int VCP_CODE_CONTRAST = 0x12;

    /**
     * VCP code for selecting color preset.
     * Applied values are listed below:
     * @see #COLOR_TEMPERATURE_PRESETS_8200K
     * @see #COLOR_TEMPERATURE_PRESETS_7500K
     * @see #COLOR_TEMPERATURE_PRESETS_6500K
     * @see #COLOR_TEMPERATURE_PRESETS_NATIVE
     * @see #COLOR_TEMPERATURE_PRESETS_9300K
     * @see #COLOR_TEMPERATURE_PRESETS_RGB
     * @see #COLOR_TEMPERATURE_PRESETS_5000K
     * @see #COLOR_TEMPERATURE_PRESETS_4000K
     */
    public static final int VCP_CODE_SELECT_COLOR_PRESET = 0x14;

    /**
     * VCP feature code for factory restore all setting to default values.
     */
    private static final int VCP_CODE_FACTORY_RESTORE = 0x04;

    /**
     * VCP feature code for factory restore brightness contrast to default values
     */
    private static final int VCP_CODE_FACTORY_RESTORE_BRIGHTNESS_CONTRAST = 0x05;

    /**
     * Normalize 5000K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_5000K = 0x04;

    /**
     * Reddish 6500K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_6500K = 0x05;

    /**
     * Reddish 7500K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_7500K = 0x06;

    /**
     * Bluish 8200K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_8200K = 0x07;

    /**
     * Bluish 9300K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_9300K = 0x08;

    /**
     * EloTw color temperature preset with RGB values that can be configured in EloTw.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_RGB = 0x01;

    /**
     * Native color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_NATIVE = 0x02;

    /**
     * Normalize 4000K color temperature preset.
     */
    public static final int COLOR_TEMPERATURE_PRESETS_4000K = 0x03;

    /**
     * The constructor never throws when DDC/CI is missing. It only logs, so callers should check
     * isAvailable() before relying on any other result.
     */
    public DdcciManager(Context context) {
        mContext = context;
        mService = com.elo.android.extension.ddcci.DdcciManager.getInstance(context);
        // Only logged here. Each method repeats the null check because the field stays null for
        // the object's whole lifetime.
        if (mService == null) {
            Log.e(TAG, "Get DDDCI service fail, current device not support DDCCI");
        }
    }

    /**
     * Check if current device supports DDC/CI.
     *
     * @return true if device does support DDC/CI; otherwise return false
     */
    public boolean isAvailable() {
        if (mService != null)
            return mService.isAvailable();
        return false;
    }

    /**
     * Reads the current brightness.
     *
     * @return the current brightness or -1 if failure.
     */
    public int getBrightness() {
        // A return of -1 means either no service or a failure reported by the service; the caller
        // cannot tell which.
        if (mService != null)
            return mService.getBrightness();
        return -1;
    }

    /**
     * Sets the new brightness.
     *
     * @param new_brightness the value of brightness which is ranging
     *                       from 0 to brightness_maximum.
     * @return true if success to set brightness; otherwise return false
     */
    public boolean setBrightness(int new_brightness) {
        // The value is passed through unchecked; any range limit is enforced by the service, not
        // here.
        if (mService != null)
            return mService.setBrightness(new_brightness);
        return false;
    }

    /**
     * Reads the current contrast.
     *
     * @return the current contrast value or -1 if failure.
     */
    public int getContrast() {
        if (mService != null)
            return mService.getContrast();
        return -1;
    }

    /**
     * Sets the new contrast.
     *
     * @param new_contrast the value of contrast which is ranging
     *                     from 0 to contrast_maximum.
     * @return true if success to set contrast; otherwise return false
     */
    public boolean setContrast(int new_contrast) {
        if (mService != null)
            return mService.setContrast(new_contrast);
        return false;
    }

    /**
     * Get current vcpFeature with the specified code
     *
     * @param vcp_code The vcp code for the ddcci. Refer to
     *                 {@link #VCP_CODE_BRIGHTNESS},{@link #VCP_CODE_CONTRAST}
     */
    public VCPFeature getVcpFeature(int vcp_code) {
        // Two different nulls are returned: one when no service exists, one when the service
        // returned a null or empty bundle.
        if (mService == null) {
            return null;
        }

        final Bundle bundle = mService.getVcpFeatureBundle(vcp_code);
        // An empty bundle is treated like a missing one, so VCPFeature is only ever built from a
        // bundle that has at least one entry.
        if (bundle == null || bundle.isEmpty()) {
            Log.d(TAG, "getVcpFeature returning null because DDC/CI is unavailable");
            return null;
        }
        return new VCPFeature(bundle);
    }

    /**
     * Set the new vcpFeature with specified code
     *
     * @param vcp_code   The vcp code for the ddcci. Refer to
     *                   {@link #VCP_CODE_BRIGHTNESS},{@link #VCP_CODE_CONTRAST}
     * @param new_level the new level to be set.
     *
     * @return true if success set vcpFeature with specified code
     */
    public boolean setVCPFeature(int vcp_code, int new_level) {
        // Not limited to the VCP_CODE_* constants; any code is forwarded as given.
        if (mService != null)
            return mService.setVcpFeature(vcp_code, new_level);
        return false;
    }

    /**
     * Save current display's settings in non-volatile memory of the device.
     *
     * @return true if success to save to device memory; otherwise return false
     */
    public boolean saveCurrentSettings() {
        if (mService != null)
            return mService.saveCurrentSettings();
        return false;
    }

    /**
     * Run raw DDC/CI command and the DDC/CI device will reply.
     *
     * @param command_id   The command id that want to execute
     * @param command_data The assistance data for the command
     *
     * @return the reply data from device
     */
    public byte[] runRawCmdAndReply(int command_id, byte[] command_data) {
        // A null result means either no service or no reply from the service. command_data is
        // forwarded unchanged, including null.
        if (mService != null)
            return mService.runRawCmdAndReply(command_id, command_data);
        return null;
    }

    /**
     * Run raw DDC/CI command but the DDC/CI device will not reply
     *
     * @param command_id   The command id that want to execute
     * @param command_data The assistance data for the command
     *
     * @return true if the command was run successfully; otherwise return false
     */
    public boolean runRawCmdWithoutReply(int command_id, byte[] command_data) {
        // Unlike runRawCmdAndReply, this reports only success or failure and carries no reply
        // data.
        if (mService != null)
            return mService.runRawCmdWithoutReply(command_id, command_data);
        return false;
    }

}
