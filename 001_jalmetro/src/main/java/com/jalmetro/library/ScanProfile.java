package com.jalmetro.library;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * This class stores the settings of the profile and provides interfaces to make changes.
 * You can rename the profile, enable/disable the profile, change the parameters or
 * output format of the profile.
 *
 */
public class ScanProfile implements Parcelable {
    private static final String TAG = "ScanProfile";

    /**
     * choose this one to output the scan data to an activity as if it was typed by the keyboard
     */
    public static final int OUTPUT_MODE_KEYBOARD = 1;

    /**
     * choose this one to broadcast the scan data with the intent.
     */
    public static final int OUTPUT_MODE_INTENT = 2;

    /**
     * choice this one to active left scan button
     */
    public static final int LEFT_SCAN_BUTTON = 0x1;

    /**
     * choice this one to active right scan button
     */
    public static final int RIGHT_SCAN_BUTTON = 0x2;

    /**
     * choose it to set the prefix of the scan data
     */
    public static final int FORMAT_PREFIX = 0x01;
    /**
     * choose it to set the suffix of the scan data
     */
    public static final int FORMAT_SUFFIX = 0x02;
    /**
     * choose it to set the format of scan data to hex
     */
    public static final int FORMAT_HEX = 0x04;
    /**
     * choose it to send a Tab at the end of output data
     */
    public static final int FORMAT_TAB = 0x08;
    /**
     * choose it to send an Enter at the end of output data
     */
    public static final int FORMAT_ENTER = 0x10;

    /**
     * Maps each display name to a numeric symbology ID. These names are also the keys of mAllCode
     * and DEFAULT_ENABLED_CODE_TYPE.
     */
    private static final HashMap<String, Integer> ALL_CODEC_TYPE  = new HashMap<String, Integer>(){{
        put("Australian Postal", 291);
        put("Aztec",574);
        put("Chinese 2of5", 408);
        put("Codabar", 7);
        put("Code 11", 10);
        put("Code 32", 86);
        put("Code 39", 0);
        put("Code 93", 9);
        put("Code 128", 8);
        put("Composite AB", 342);
        put("Composite C", 341);
        put("Datamatrix",292);
        put("Decoder Signature", 93);
        put("Discrete 2of5", 5);
        put("DotCode",1906);
        put("Dutch Postal",326);
        put("EAN-8", 4);
        put("EAN-13", 3);
        put("GS1 DataBar", 338);
        put("Grid Matrix", 1718);
        put("GS1 DataBar Limited", 339);
        put("GS1 DataBar Expanded", 340);
        put("GS1 Datamatrix",1336);
        put("GS1 QR Code",1343);
        put("HAN XIN",1167);
        put("Interleaved 2 of 5", 6);
        put("Japanese Postal",290);
        put("Matrix 2of5", 618);
        put("Maxicode",294);
        put("MICR E13B",682);
        put("MicroPDF", 227);
        put("MicroQR",573);
        put("MSI", 11);
        put("OCR A",680);
        put("OCR B",681);
        put("PDF417", 15);
        put("QR Code",293);
        put("TLC 39", 371);
        put("Trioptic 39", 13);
        put("US Currency",683);
        put("US Postnet", 89);
        put("US Planet", 90);
        put("UPC-A", 1);
        put("UPC-E0", 2);
        put("UPC E1", 12);
        put("Korean 3 of 5",581);
        put("US4 state",592);
        put("US4 state FICS",611);
    }};

    /**
     * Every entry must match a key in ALL_CODEC_TYPE exactly, or resetCodeFormatToDefault will
     * never mark it enabled.
     */
    private static final String [] DEFAULT_ENABLED_CODE_TYPE = new String[]{
            "Aztec",
            "Codabar",
            "Code 32",
            "Code 39",
            "Code 128",
            "Composite AB",
            "Composite C",
            "Datamatrix",
            "EAN-8",
            "EAN-13",
            "Maxicode",
            "MicroPDF",
            "PDF417",
            "QR Code",
            "TLC 39",
            "UPC-A",
            "UPC-E0",
    };

    /**
     * keep all settings of the profile
     */
    private HashMap<String, Integer> mAllCode = new HashMap<>();
    private HashMap<Integer, Integer> mParams = new HashMap<>();
    private String mProfileName;
    private boolean mProfileEnabled;
    private boolean mDecoderEnabled;
    private File mFile;
    private String mPrefix = "";
    private String mSuffix = "";
    private int mEnabledFormats;
    /**
     * Five comma-separated fields: prefix, suffix, then hex, tab and enter flags as "1" or not.
     * The default ",,0,0,0" is empty affixes with all flags off.
     */
    private String mOutputFormat = ",,0,0,0";
    private int mEnabledScanButtons;
    private int mOutputMode;

    private ScanProfileApiCallBack mCallBack;

    public ScanProfile(Bundle bundle) {
        mProfileName = bundle.getString("name", null);
        mProfileEnabled = bundle.getInt("profile_enabled", 0) != 0;
        mDecoderEnabled = bundle.getInt("decoder_enabled", 1) != 0;
        mOutputFormat = bundle.getString("output_format");
        parseOutputFormat();
        // Default 3 is LEFT_SCAN_BUTTON | RIGHT_SCAN_BUTTON, so both buttons are enabled.
        mEnabledScanButtons = bundle.getInt("enabled_button", 3);
        mOutputMode = bundle.getInt("output_mode", OUTPUT_MODE_KEYBOARD);

        // Only NumberFormatException from a non-numeric params key is caught, and it leaves
        // mParams partly filled. A missing sub-bundle throws NullPointerException, which is not
        // caught.
        try {
            Bundle b = bundle.getBundle("all_code_map");
            Set<String> keys = b.keySet();
            for (String key: keys) {
                mAllCode.put(key, b.getInt(key));
            }

            b = bundle.getBundle("params_map");
            keys = b.keySet();
            for (String key: keys) {
                mParams.put(Integer.parseInt(key), b.getInt(key));
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them; change the two together.
     * Prefix, suffix and mEnabledFormats are re-derived from mOutputFormat.
     */
    public ScanProfile(Parcel in) {
        mProfileName = in.readString();
        mProfileEnabled = in.readByte() != 0;
        mDecoderEnabled = in.readByte() != 0;
        mOutputFormat = in.readString();
        parseOutputFormat();
        mEnabledScanButtons = in.readInt();
        mOutputMode = in.readInt();
        mAllCode = in.readHashMap(HashMap.class.getClassLoader());
        mParams = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Throws if the output format is null. With fewer than five fields, indexing throws
     * ArrayIndexOutOfBoundsException. Note that split drops trailing empty strings, but the flag
     * fields are always non-empty.
     */
    private void parseOutputFormat() {
        String [] formats = mOutputFormat.split(",");
        mPrefix = formats[0];
        mSuffix = formats[1];
        if ("1".equals(formats[2])) {
            mEnabledFormats |= FORMAT_HEX;
        }
        if ("1".equals(formats[3])) {
            mEnabledFormats |= FORMAT_TAB;
        }
        if ("1".equals(formats[4])) {
            mEnabledFormats |= FORMAT_ENTER;
        }
        Log.d(TAG, "output format string:" + mOutputFormat);
    }

    /**
     * Must be set before any mutator runs; the mutators call mCallBack with no null check.
     */
    void addApiCallBack(ScanProfileApiCallBack callback) {
        mCallBack = callback;
    }

    /**
     * get the name of current profile
     *
     * @return stringName of current profile
     */
    public String getProfileName() {
        Log.d(TAG, "getProfileName() - " + mProfileName);
        return mProfileName;
    }

    /**
     * get the enabled state of this profile
     *
     * @return true if this profile eanbled
     */
    public boolean isProfileEnabled() {
        Log.d(TAG, "isProfileEnabled()? -" + mProfileEnabled);
        return mProfileEnabled;
    }

    /**
     * @param enabled the boolean state which indicate the profile is enable or disable
     */
    public void enableProfile(boolean enabled) {
        Log.d(TAG, "enableProfile() - " + enabled);
        mCallBack.enableProfile(mProfileName, enabled);
        mProfileEnabled = enabled;
    }

    /**
     * rename a scan profile. If the rename fails, -1 will be returned.
     *
     * @param newName new name of current profile
     * @return 0 for success, -1 for fail.
     */
    public int rename(String newName) {
        Log.d(TAG, "rename to -" + newName);
        // The local name changes only when the callback returns 0. The base callback always
        // returns -1, so renaming fails unless it is overridden.
        int ret = mCallBack.rename(mProfileName, newName);
        if (ret == 0) {
            mProfileName = newName;
            return 0;
        }
        return -1;
    }

    /**
     * enable/disable the decoder
     * when the decoder is power on, scan data will be delivered according to the profile settings.
     * when the decoder is power off, ScanManager will still be notified, but the scan data won't be delivered.
     *
     * @param enble bolean state which indicate the decoder power state of scanner
     */
    public void enableDecoder(boolean enble) {
        Log.d(TAG, "enableDecoder() -" + enble);
        mCallBack.enableDecoder(mProfileName, enble);
        mDecoderEnabled = enble;
    }

    /**
     * true for decoder power on, false of power off
     *
     * @return indicate the state of decoder
     */
    public boolean isDecoderEnabled() {
        Log.d(TAG, "isDecoderEnabled()? -" + mDecoderEnabled);
        return mDecoderEnabled;
    }

    /**
     * get all supported code type by current scanner.
     * you can use this function to get all string of code type.
     *
     * @return the array of string offers all of code type by current scanner
     */
    public String [] getAllCodeType() {
        return  ALL_CODEC_TYPE.keySet().toArray(new String[0]);
    }

    /**
     * get default enable string array of code type.
     * this function offers many enable default code type string for you.
     * Note: for complete the function list, we also provide function which returns all supported codec
     * by scanner
     *
     * @return array of string which will default enable by this scan manager
     */
    public String [] getDefaultCodeType() {
        return DEFAULT_ENABLED_CODE_TYPE;
    }

    /**
     * Returns 1 or 0 rather than a boolean, because the result is stored directly as an mAllCode
     * value.
     */
    private int isCodeEnabled(String[] defaultCodes, String code) {
        Log.d(TAG, "isCodeEnabled() -" + code);
        for (String s : defaultCodes) {
            if (s != null && s.equals(code)) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * reset scan manager code format settings to default.
     */
    public void resetCodeFormatToDefault() {
        Log.d(TAG, "resetToDefaultCodeType()");
        // The service is reset first, then the local map is rebuilt from ALL_CODEC_TYPE. Any
        // non-standard keys already in mAllCode are kept.
        mCallBack.resetCodeFormatToDefault(mProfileName);
        Set<String> keys = ALL_CODEC_TYPE.keySet();
        for (String key: keys) {
            int enable = isCodeEnabled(DEFAULT_ENABLED_CODE_TYPE, key);
            mAllCode.put(key, enable);
            Log.d(TAG, "add code type: " + key + " - " + enable);
        }
    }

    /**
     * set the boolean state on/off of specific code format
     * you can use get all code type list in this function
     *
     * @param format  stringName of code format
     * @param enabled enable state
     */
    public void enableCodeFormat(String format, boolean enabled) {
        Log.d(TAG, "enableCodeFormat(): " + format + " - " + enabled);
        mCallBack.enableCodeFormat(mProfileName, format, enabled);
        mAllCode.put(format, enabled?1:0);
    }

    /**
     * get the state of specific code format type
     * you can use get all code type list in this function
     *
     * @param format stringName of code format which want to searc the enable state
     * @return if the code format type is enabled
     */
    public boolean isCodeFormatEnabled(String format) {
        // Unboxing throws NullPointerException for a format not present in mAllCode.
        int val = mAllCode.get(format);
        Log.d(TAG, "isCodeFormatEnabled? " + format + " - " + val);
        return val == 1;
    }

    /**
     * set a scanner parameter for this profile
     *
     * @param paramNum the integer id of the parameter
     * @param paramVal the value of this parameter
     */
    public void setScannerParam(int paramNum, int paramVal) {
        Log.d(TAG, "setScannerParam(): " + paramNum + " -" + paramVal);
        mCallBack.setScannerParam(mProfileName, paramNum, paramVal);
        mParams.put(paramNum, paramVal);
    }

    /**
     * remove a scanner parameter from this profile
     *
     * @param paramNum the integer id of the parameter
     */
    public void removeScannerParam(int paramNum) {
        Log.d(TAG, "removeScannerParam(): " +paramNum);
        mCallBack.removeScannerParam(mProfileName, paramNum);
        mParams.remove(paramNum);
    }

    /**
     * get a scanner parameter of a profile
     *
     * @param paramNum the integer id of the parameter
     * @return the integer value of this parameter
     */
    public int getScannerParam(int paramNum) {
        Log.d(TAG, "getScannerParam() - " +paramNum);
        // Unboxing throws NullPointerException when paramNum was never set or has been removed.
        return mParams.get(paramNum);
    }

    /**
     * @return hash map which represent of all scanner parameters for this profile
     */
    public HashMap<Integer,Integer> getAllScannerParms() {
        Log.d(TAG, "getAllScannerParms() ");
        // Returns the live map; changes made to it skip the callback and are not sent to the
        // service.
        return mParams;
    }

    /**
     * set the output format of this profile
     *
     * @param field  the field that indicate to which part of the output format should be set.
     *               should be one of {@link #FORMAT_PREFIX}, {@link #FORMAT_SUFFIX}
     *               {@link #FORMAT_HEX}, {@link #FORMAT_TAB} and {@link #FORMAT_ENTER}
     * @param string the string value of format setting when the field value is
     *               {@link #FORMAT_PREFIX} or {@link #FORMAT_SUFFIX};
     * @param enabled the enabled settings for {@link #FORMAT_HEX}, {@link #FORMAT_TAB} and {@link #FORMAT_ENTER}
     */
    public void setOutputFormat(int field, String string, boolean enabled) {
        Log.d(TAG, "setOutputFormat():" + field + " - " + string);
        mCallBack.setOutputFormat(mProfileName, field, string, enabled);
        // The FORMAT_* values are single bits, so the hex, tab and enter flags can be set or
        // cleared independently in mEnabledFormats. mOutputFormat is rewritten after, so the
        // change is re-parcelled.
        switch (field) {
            case FORMAT_PREFIX:
                mPrefix = string;
                break;
            case FORMAT_SUFFIX:
                mSuffix = string;
                break;
            case FORMAT_HEX:
            case FORMAT_TAB:
            case FORMAT_ENTER:
                if (enabled) {
                    mEnabledFormats |= field;
                } else {
                    mEnabledFormats &= ~field;
                }
                Log.d(TAG, "enabled formats: " + mEnabledFormats);
                break;
            default:
                break;
        }
        mOutputFormat = mPrefix + "," + mSuffix + "," + formatFlag(FORMAT_HEX) + ","
                + formatFlag(FORMAT_TAB) + "," + formatFlag(FORMAT_ENTER);
    }

    private String formatFlag(int field) {
        return (mEnabledFormats & field) != 0 ? "1" : "0";
    }

    /**
     * Retrieve the string format of the prefix/suffix of a profile. For any other field
     * null is returned.
     *
     * @param field the field of format. should be one of {@link #FORMAT_PREFIX} or {@link #FORMAT_SUFFIX}
     * @return the format string
     */
    public String getOutputFormatString(int field) {
        Log.d(TAG, "getOutputFormatString() - " + field);
        if (field == FORMAT_PREFIX) {
            return mPrefix;
        } else if (field == FORMAT_SUFFIX) {
            return mSuffix;
        }
        return null;
    }

    /**
     * retrieve the boolean format settings of a profile.
     * just can invoke this function to retrieve {@link #FORMAT_HEX}/{@link #FORMAT_TAB}/{@link #FORMAT_ENTER}
     * if the field is {@link #FORMAT_PREFIX} or {@link #FORMAT_SUFFIX}, it will return false directly.
     *
     * @param field the field of format. should be one of {@link #FORMAT_HEX} or {@link #FORMAT_TAB} and {@link #FORMAT_ENTER}
     * @return true for the element you defined was enabled; false for the element you defined was disabled
     */
    public boolean getOutputFormatBoolean(int field) {
        Log.d(TAG, "getOutputFormatBoolean() - " + field + ", enabled formats: " + mEnabledFormats);
        // This guard stops prefix or suffix bits from being queried as flags, even though
        // FORMAT_PREFIX and FORMAT_SUFFIX are also bits.
        if (field != FORMAT_HEX && field != FORMAT_TAB && field != FORMAT_ENTER) {
            return false;
        }
        return (mEnabledFormats & field) != 0;
    }

    /**
     * enable/disable a scan button
     *
     * @param button the Integer value of the button id
     * @param enable the enable/disable state of this button
     */
    public void enableScanButton(int button, boolean enable) {
        Log.d(TAG, "enableScanButton(): " + button + " - " + enable);
        mCallBack.enableScanButton(mProfileName, button, enable);
        // button may hold several bits; e.g. 3 toggles both buttons at once.
        if (enable) {
            mEnabledScanButtons |= button;
        } else {
            mEnabledScanButtons &= ~button;
        }
        Log.d(TAG, "enabled scan button bits: " + mEnabledScanButtons);
    }

    /**
     * check if a scan button is enable
     *
     * @param button the Integer value of the button id
     * @return enabled state of this button
     */
    public boolean isScanButtonEnabled(int button) {
        Log.d(TAG, "isScanButtonEnabled() - " + button + ", enabled button bits: " + mEnabledScanButtons);
        return (mEnabledScanButtons & button) != 0;
    }

    /**
     * enable/disable the output mode of a profile.
     * you can invoke this function to tell the scan manager how to send scan data out.
     * It can be output in the form of key code event, like you inputing information with keyboard.
     * It also can send this data with intent.
     *
     * @param mode the output mode value
     * @param enabled boolean state of this mode
     */
    public void enableOutputMode( int mode, boolean enabled) {
        Log.d(TAG, "enableOutputMode: " + mode + " - " + enabled);
        mCallBack.enableOutputMode(mProfileName, mode, enabled);
        // mOutputMode is a bit set: keyboard is 1 and intent is 2, so both enabled gives 3.
        if (enabled) {
            mOutputMode |= mode;
        } else {
            mOutputMode &= ~mode;
        }
    }

    /**
     * get enabled output mode of this profile
     *
     * @return hex number of enabled output mode
     */
    public int getEnabledOutputMode() {
        Log.d(TAG, "getEnabledOutputMode - " + mOutputMode);
        return mOutputMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProfileName);
        dest.writeByte((byte) (mProfileEnabled ? 1 : 0));
        dest.writeByte((byte) (mDecoderEnabled ? 1 : 0));
        dest.writeString(mOutputFormat);
        dest.writeInt(mEnabledScanButtons);
        dest.writeInt(mOutputMode);
        // Maps are written untyped; readHashMap restores the keys and values as boxed Integer and
        // String.
        dest.writeMap(mAllCode);
        dest.writeMap(mParams);
    }

    public static final Creator<ScanProfile> CREATOR = new Creator<ScanProfile>() {
        @Override
        public ScanProfile createFromParcel(Parcel in) {
            return new ScanProfile(in);
        }

        @Override
        public ScanProfile[] newArray(int size) {
            return new ScanProfile[size];
        }
    };
}
