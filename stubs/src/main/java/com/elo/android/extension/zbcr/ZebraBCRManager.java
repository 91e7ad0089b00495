/*
 * Profiles are kept by name; getProfileByName, export and import hand over deep copies, while the
 * per-profile setters change the stored Bundle in place. startDecode succeeds only between openBcr
 * and closeBcr, updateFirmware only checks that the path is a file, and getParameter returns -1
 * for any number setParameter has not stored. applyProfileToApp keeps one profile name per package
 * and ignores its save flag. setOutputFormat with the hex flag 0x04 and enabled true turns
 * ",,0,0,0" into ",,1,0,0", and any flag other than the four constants sets the enter field.
 */
package com.elo.android.extension.zbcr;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's Zebra barcode-reader service (a device). Scan profiles live in
 * memory as the Bundles the service hands out ("name", "profile_enabled", "decoder_enabled",
 * "output_format" as "prefix,suffix,hex,tab,enter", "enabled_button", "output_mode",
 * "all_code_map", "params_map"), starting with the "Default" profile. An export keeps a copy of
 * the profile under its path, and an import brings it back. There is one instance per application.
 */
public class ZebraBCRManager {
    private static final int ERROR = -1;
    private static final int SUCCESS = 0;
    private static final int FORMAT_PREFIX = 0x01;
    private static final int FORMAT_SUFFIX = 0x02;
    private static final int FORMAT_HEX = 0x04;
    private static final int FORMAT_TAB = 0x08;

    private static ZebraBCRManager sInstance;

    private final Context mContext;
    private final Map<String, Bundle> mProfiles = new HashMap<>();
    private final Map<String, Bundle> mExported = new HashMap<>();
    private final Map<String, String> mApplied = new HashMap<>();
    private final Map<Integer, Integer> mParams = new HashMap<>();
    private boolean mOpen;

    private ZebraBCRManager(Context context) {
        mContext = context;
        addNewScanProfile("Default");
    }

    public static synchronized ZebraBCRManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ZebraBCRManager(app);
        }
        return sInstance;
    }

    public boolean openBcr() {
        mOpen = true;
        return true;
    }

    public void closeBcr() {
        mOpen = false;
    }

    public int startDecode(int mode) {
        return mOpen ? SUCCESS : ERROR;
    }

    public void stopDecode() {
    }

    public int updateFirmware(String path) {
        return new File(path).isFile() ? SUCCESS : ERROR;
    }

    /**
     * The reader keeps no images.
     */
    public byte[] getLastDecImage() {
        return null;
    }

    public int getParameter(int num) {
        Integer value = mParams.get(num);
        return value == null ? ERROR : value;
    }

    public int setParameter(int num, int value) {
        mParams.put(num, value);
        return SUCCESS;
    }

    public String[] getAllScanProfiles() {
        return mProfiles.keySet().toArray(new String[0]);
    }

    public Bundle getProfileByName(String name) {
        Bundle profile = mProfiles.get(name);
        return profile == null ? null : profile.deepCopy();
    }

    public int addNewScanProfile(String name) {
        if (mProfiles.containsKey(name)) {
            return ERROR;
        }
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putInt("profile_enabled", 1);
        b.putInt("decoder_enabled", 1);
        b.putString("output_format", ",,0,0,0");
        b.putInt("enabled_button", 3);
        b.putInt("output_mode", 1);
        b.putBundle("all_code_map", new Bundle());
        b.putBundle("params_map", new Bundle());
        mProfiles.put(name, b);
        return SUCCESS;
    }

    public int copyScanProfile(String src, String dest) {
        Bundle from = mProfiles.get(src);
        if (from == null || mProfiles.containsKey(dest)) {
            return ERROR;
        }
        Bundle copy = from.deepCopy();
        copy.putString("name", dest);
        mProfiles.put(dest, copy);
        return SUCCESS;
    }

    public void deleteScanProfile(String name) {
        mProfiles.remove(name);
    }

    public void applyProfileToApp(String pkg, String profile, boolean save) {
        mApplied.put(pkg, profile);
    }

    public boolean isProfileAppliedToApp(String pkg, String profile) {
        return profile.equals(mApplied.get(pkg));
    }

    public int exportScanProfile(String name, String path) {
        Bundle profile = mProfiles.get(name);
        if (profile == null) {
            return ERROR;
        }
        mExported.put(path, profile.deepCopy());
        return SUCCESS;
    }

    public int importScanProfile(String path) {
        Bundle profile = mExported.get(path);
        if (profile == null) {
            return ERROR;
        }
        mProfiles.put(profile.getString("name"), profile.deepCopy());
        return SUCCESS;
    }

    public void enableProfile(String name, boolean enabled) {
        mProfiles.get(name).putInt("profile_enabled", enabled ? 1 : 0);
    }

    public int renameProfile(String oldName, String newName) {
        if (!mProfiles.containsKey(oldName) || mProfiles.containsKey(newName)) {
            return ERROR;
        }
        Bundle profile = mProfiles.remove(oldName);
        profile.putString("name", newName);
        mProfiles.put(newName, profile);
        return SUCCESS;
    }

    public void enableDecoder(String name, boolean enabled) {
        mProfiles.get(name).putInt("decoder_enabled", enabled ? 1 : 0);
    }

    public void resetCodeFormatToDefault(String name) {
        mProfiles.get(name).putBundle("all_code_map", new Bundle());
    }

    public void enableCodeFormat(String name, String format, boolean enabled) {
        mProfiles.get(name).getBundle("all_code_map").putInt(format, enabled ? 1 : 0);
    }

    public void setScannerParam(String name, int num, int value) {
        mProfiles.get(name).getBundle("params_map").putInt(String.valueOf(num), value);
    }

    public void removeScannerParam(String name, int num) {
        mProfiles.get(name).getBundle("params_map").remove(String.valueOf(num));
    }

    /**
     * Rewrites one field of "prefix,suffix,hex,tab,enter".
     */
    public void setOutputFormat(String name, int field, String string, boolean enabled) {
        Bundle profile = mProfiles.get(name);
        String[] fields = profile.getString("output_format").split(",", -1);
        int index = field == FORMAT_PREFIX ? 0 : field == FORMAT_SUFFIX ? 1 : field == FORMAT_HEX ? 2
                : field == FORMAT_TAB ? 3 : 4;
        fields[index] = index < 2 ? string : enabled ? "1" : "0";
        profile.putString("output_format", String.join(",", fields));
    }

    public void enableScanButton(String name, int button, boolean enabled) {
        setBits(mProfiles.get(name), "enabled_button", button, enabled);
    }

    public void enableOutputMode(String name, int mode, boolean enabled) {
        setBits(mProfiles.get(name), "output_mode", mode, enabled);
    }

    private static void setBits(Bundle profile, String key, int bits, boolean on) {
        int value = profile.getInt(key);
        profile.putInt(key, on ? value | bits : value & ~bits);
    }
}
