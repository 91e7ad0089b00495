package com.jalmetro.library;

import android.content.Context;
import android.util.Log;

import com.elo.android.extension.zbcr.ZebraBCRManager;
import com.jalmetro.library.version.VersionCode;

import java.util.ArrayList;
import java.util.Arrays;

public final class ZBCRManager {

    private static final String TAG = "ZBCRManager";

    public static final int BCR_ERROR = -1;
    public static final int BCR_SUCCESS = 0;

    /**
     * Name of the profile that getAllScanProfiles always places first.
     */
    public static final String DEFAULT_PROFILE_NAME = "Default";

    /**
     * Decode status values are passed to listeners. A status of 0 means timeout, and negative
     * values are the other outcomes.
     */
    public static final int DECODE_STATUS_CANCELED = -1;
    public static final int DECODE_STATUS_ERROR = -2;
    public static final int DECODE_STATUS_TIMEOUT = 0;
    public static final int DECODE_STATUS_MULTI_DEC_COUNT = -3;

    public static final int TRIGGER_MODE_MANUAL = 0;
    public static final int TRIGGER_MODE_HANDSFREE = 7;
    public static final int TRIGGER_MODE_AUTOAIM = 9;

    public static final int BCRDR_ERROR_UNKNOWN = 1;
    public static final int BCRDR_ERROR_SERVER_DIED = 100;
    public static final int BCRDR_EVENT_SCAN_MODE_CHANGED = 5;
    public static final int BCRDR_EVENT_MOTION_DETECTED = 6;
    public static final int BCRDR_EVENT_SCANNER_RESET = 7;

    private Context mContext;
    private ZebraBCRManager mService;
    private ZBCREventListener mListener;

    /**
     * One shared callback is given to every profile from getScanProfileByName. All of them act on
     * mService.
     */
    private ScanProfileCallBack mCallBack = new ScanProfileCallBack();
    private ArrayList<ScanProfile> mScanProfiles = new ArrayList<ScanProfile>();
    private ScanProfile mEnabledProfile = null;

    /**
     * The service may be null. The basic and advanced methods then return BCR_ERROR, false or
     * null, or do nothing, instead of calling it.
     */
    public ZBCRManager(Context ctx) {
        mContext = ctx;
        mService = ZebraBCRManager.getInstance(mContext);
        if (mService == null) {
            Log.e(TAG, "Get Zebra BCR service fail!");
        }

        checkVersion();
    }
    
    /**
     * Method name: checkVersion
     * Description: Output ZBCR SDK API's version
     * 
     */
    public void checkVersion() {
        Log.d(TAG, "ZBCR SDK API's version: " + VersionCode.getVersion());
    }

    /**
     *  Method name: open
     *  Description: Open the bar code service.
     *  Note: this method should be called before do any bar code service operation.
     * 
     *  true: open successfully
     *  false: open fail.
     */
    public boolean open() {
        // Must succeed before any other scanner operation. Returns false when the service could
        // not be obtained.
        if (mService != null) {
            return mService.openBcr();
        }
        return false;
    }

    /**
     *  Method name: release
     *  Description: Close the bar code service.
     * 
     */
    public void release() {
        if (mService != null) {
            mService.closeBcr();
        }
    }
    
    /**
     * Method name: startDecode
     * Description: Start decoding bar codes.
     * 
     * @ param mode: the trigger mode.
     *      
     * int: BCR_ERROR if the service is not available, otherwise the service's result.
     */
    public int startDecode(final int mode) {
        // Mode is one of the TRIGGER_MODE_ values, passed through unchanged.
        if (mService != null) {
            return mService.startDecode(mode);
        }
        return BCR_ERROR;
    }

    /**
     * Method name: stopDecode
     * Description: Stop the bar code service.
     * Note: this method should be called when stop scan bar code.
     * 
     */
    public void stopDecode() {
        if (mService != null) {
            mService.stopDecode();
        }
    }

    /**
     * Method name: updateFW
     * Description: Update ZBCR scan module FW
     * 
     * @ param filepath: path of the firmware file.
     * 
     * int: BCR_ERROR - update fail
     *      BCR_SUCCESS - update successfully
     */
    public int updateFW(String filepath) {
        if (mService != null) {
            return mService.updateFirmware(filepath);
        }
        return BCR_ERROR;
    }

    /**
     * Method name: getLastDecImage
     * Description: get the last decode image.
     * 
     * Return null if the service is not available.
     */
    public byte[] getLastDecImage() {
        // Returns whatever the service gives, or null without a service.
        if (mService != null) {
            return mService.getLastDecImage();
        }
        return null;
    }

    /**
     * Method name: getParameter
     * Description: Get the parameter value.
     * 
     * @ param paramNum: the parameter number.
     * 
     * the parameter's value.
     */
    public int getParameter(int paramNum) {
        // BCR_ERROR (-1) is returned when the service is absent. A parameter whose value is -1
        // therefore cannot be told apart from that case here.
        if (mService != null) {
            return mService.getParameter(paramNum);
        }
        return BCR_ERROR;
    }

    /**
     * Method name: setParameter
     * Description: Set the parameter to the target parameter value.
     * 
     * @ param paramNum: the parameter number.
     * @ param value: the parameter's value.
     * 
     * BCR_ERROR if the service is not available.
     */
    public int setParameter(int paramNum, int value) {
        if (mService != null) {
            return mService.setParameter(paramNum, value);
        }
        return BCR_ERROR;
    }

    /*** Advanced APIs ***/
    public String[] getAllScanProfiles() {
        // Returns names sorted, with DEFAULT_PROFILE_NAME at index 0 whether or not the service's
        // list holds it.
        if (mService != null) {
        	String[] names = mService.getAllScanProfiles();
        	
        	// Sorted, with the default profile first.
        	ArrayList<String> newNames = new ArrayList<String>();
        	// Sorting before copying keeps the non-default names in order after the default entry
        	// is placed first.
        	Arrays.sort(names);
        	newNames.add(DEFAULT_PROFILE_NAME);
        	for (int i = 0; i < names.length; i++) {
        		if (!DEFAULT_PROFILE_NAME.equals(names[i])) {
        			newNames.add(names[i]);
        		}
        	}
        	return newNames.toArray(new String[0]);
        }
        return null;
    }

    /**
     * The returned profile routes its edits back to the service through mCallBack. Returns null
     * when the service is unavailable.
     */
    public ScanProfile getScanProfileByName(String name) {
        ScanProfile profile = null;
        if (mService != null) {
            profile = new ScanProfile(mService.getProfileByName(name));
            profile.addApiCallBack(mCallBack);
        }
        return profile;
    }

    public int addNewScanProfile(String destName) {
        if (mService != null) {
            return mService.addNewScanProfile(destName);
        }
        return BCR_ERROR;
    }

    public int copyScanProfile(String srcName, String destName) {
        if (mService != null) {
            return mService.copyScanProfile(srcName, destName);
        }
        return BCR_ERROR;
    }

    public void deleteScanProfile(String name) {
        if (mService != null) {
            mService.deleteScanProfile(name);
        }
    }

    /**
     * bSave is passed through unchanged to the service.
     */
    public void applyProfileToApp(String appPkgName, String profile, boolean bSave) {
        if (mService != null) {
            mService.applyProfileToApp(appPkgName, profile, bSave);
        }
    }

    public boolean isProfileAppliedToApp(String appPkgName, String profile) {
        boolean applied = false;
        if (mService != null) {
            applied = mService.isProfileAppliedToApp(appPkgName, profile);
        }
        return applied;
    }

    public int exportScanProfile(String name, String fullPath) {
        if (mService != null) {
            return mService.exportScanProfile(name, fullPath);
        }
        return BCR_ERROR;
    }

    public int importScanProfile(String fullPath) {
        if (mService != null) {
            return mService.importScanProfile(fullPath);
        }
        return BCR_ERROR;
    }

    /**
     * Like the methods above, this and the following profile methods do nothing, or return
     * BCR_ERROR, when the service is not available.
     */
    public void enableProfile(String name, boolean enabled) {
        if (mService != null) {
            mService.enableProfile(name, enabled);
        }
    }

    public int renameProfile(String oldName, String newName) {
        if (mService != null) {
            return mService.renameProfile(oldName, newName);
        }
        return BCR_ERROR;
    }

    public void enableDecoder(String name, boolean bEnable) {
        if (mService != null) {
            mService.enableDecoder(name, bEnable);
        }
    }

    public void resetCodeFormatToDefault(String name) {
        if (mService != null) {
            mService.resetCodeFormatToDefault(name);
        }
    }

    public void enableCodeFormat(String name, String format, boolean enabled) {
        if (mService != null) {
            mService.enableCodeFormat(name, format, enabled);
        }
    }

    public void setScannerParam(String name, int paramNum, int value) {
        if (mService != null) {
            mService.setScannerParam(name, paramNum, value);
        }
    }

    public void removeScannerParam(String name, int paramNum) {
        if (mService != null) {
            mService.removeScannerParam(name, paramNum);
        }
    }

    public void setOutputFormat(String name, int field, String string, boolean enabled) {
        if (mService != null) {
            mService.setOutputFormat(name, field, string, enabled);
        }
    }

    public void enableScanButton(String name, int id, boolean enable) {
        if (mService != null) {
            mService.enableScanButton(name, id, enable);
        }
    }

    public void enableOutputMode(String name, int mode, boolean enable) {
        if (mService != null) {
            mService.enableOutputMode(name, mode, enable);
        }
    }

    /**
     * Forwards each profile callback to the matching service call, with the arguments in the same
     * order they were received.
     */
    private class ScanProfileCallBack extends ScanProfileApiCallBack {
        @Override
        public void enableProfile(String profileName, boolean enabled) {
            mService.enableProfile(profileName, enabled);
        }

        @Override
        public int rename(String oldName, String newName) {
            return mService.renameProfile(oldName, newName);
        }

        @Override
        public void enableDecoder(String profileName, boolean enabled) {
            mService.enableDecoder(profileName, enabled);
        }

        @Override
        public void resetCodeFormatToDefault(String profileName) {
            mService.resetCodeFormatToDefault(profileName);
        }

        @Override
        public void enableCodeFormat(String profileName, String format, boolean enabled) {
            mService.enableCodeFormat(profileName, format, enabled);
        }

        @Override
        public void setScannerParam(String profileName, int num, int val) {
            mService.setScannerParam(profileName, num, val);
        }

        @Override
        public void removeScannerParam(String profileName, int num) {
            mService.removeScannerParam(profileName, num);
        }

        @Override
        public void setOutputFormat(String profileName, int field, String string, boolean enabled) {
            mService.setOutputFormat(profileName, field, string, enabled);
        }

        @Override
        public void enableScanButton(String profileName, int button, boolean enabled) {
            mService.enableScanButton(profileName, button, enabled);
        }

        @Override
        public void enableOutputMode(String profileName, int mode, boolean enabled) {
            mService.enableOutputMode(profileName, mode, enabled);
        }
    }
}
