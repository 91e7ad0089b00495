package com.elo.android.extension.ddcci;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's DDC/CI service (a device): a monitor whose VCP features (brightness
 * 0x10 and contrast 0x12, each 0 to 100) live in memory. Raw commands use the DDC/CI frames: a
 * Get VCP (0x01) with the code as its data answers an 11-byte reply (op 0x02 at 3, result code at
 * 4, the code at 5, type at 6, maximum at 7-8, current value at 9-10); a Set VCP (0x03) takes the
 * code and the value's two bytes.
 */
public class DdcciManager {
    private static final int VCP_BRIGHTNESS = 0x10;
    private static final int VCP_CONTRAST = 0x12;
    private static final int MAX_VALUE = 100;
    private static final int CMD_GET_VCP = 0x01;
    private static final int CMD_SET_VCP = 0x03;

    private static DdcciManager sInstance;

    private final Context mContext;
    private final Map<Integer, Integer> mFeatures = new HashMap<>();

    private DdcciManager(Context context) {
        mContext = context;
        mFeatures.put(VCP_BRIGHTNESS, 50);
        mFeatures.put(VCP_CONTRAST, 50);
    }

    public static synchronized DdcciManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new DdcciManager(app);
        }
        return sInstance;
    }

    public boolean isAvailable() {
        return true;
    }

    public int getBrightness() {
        return mFeatures.get(VCP_BRIGHTNESS);
    }

    public boolean setBrightness(int value) {
        return setVcpFeature(VCP_BRIGHTNESS, value);
    }

    public int getContrast() {
        return mFeatures.get(VCP_CONTRAST);
    }

    public boolean setContrast(int value) {
        return setVcpFeature(VCP_CONTRAST, value);
    }

    /**
     * Unknown codes answer result code 1 (unsupported).
     */
    public Bundle getVcpFeatureBundle(int code) {
        Bundle b = new Bundle();
        b.putInt("vcp_code", code);
        Integer value = mFeatures.get(code);
        if (value == null) {
            b.putInt("result_code", 1);
            return b;
        }
        b.putInt("result_code", 0);
        b.putInt("current_value", value);
        b.putInt("max_value", MAX_VALUE);
        b.putInt("vcp_code_type", 1);
        return b;
    }

    public boolean setVcpFeature(int code, int value) {
        if (!mFeatures.containsKey(code) || value < 0 || value > MAX_VALUE) {
            return false;
        }
        mFeatures.put(code, value);
        return true;
    }

    public boolean saveCurrentSettings() {
        return true;
    }

    public byte[] runRawCmdAndReply(int command, byte[] data) {
        if (command != CMD_GET_VCP || data == null || data.length < 1) {
            return null;
        }
        int code = data[0] & 0xFF;
        Integer value = mFeatures.get(code);
        int current = value == null ? 0 : value;
        return new byte[] {0x6E, (byte) 0x88, 0x02, 0x02, (byte) (value == null ? 1 : 0), (byte) code, 1,
                0, (byte) MAX_VALUE, (byte) (current >> 8), (byte) current};
    }

    public boolean runRawCmdWithoutReply(int command, byte[] data) {
        if (command != CMD_SET_VCP || data == null || data.length < 3) {
            return false;
        }
        return setVcpFeature(data[0] & 0xFF, ((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
    }
}
