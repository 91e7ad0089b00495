/*
 * Reads PoE customization values from an XML file on disk, or from an app asset, into an Android
 * Bundle. Both entry points require the root element poecustoms, then scan start tags in document
 * order up to the first poecustom element. That element's attributes are copied under the same key
 * names: feature settings as ints, platform and per-feature power values as floats. Absent, empty
 * or unparseable attributes are left out, and parse or I/O errors are only logged, so callers may
 * get an empty or partly filled Bundle.
 */
package com.jalmetro.library.poe;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PoeCustomBundle {

    private static final String TAG = "PoeCustomBundle";
    private static final String SDCARD_POE_CUST_PATH = "/sdcard/Download/poe-cust.xml";

    private static final boolean DBG = true;

    /**
     * Attributes parsed as int; each name is also the Bundle key.
     */
    private static final String[] POE_FEATURE_SETTING_KEY_NAME_LIST = new String[] {
            "usb_port1",
            "usb_port2",
            "usb_port3",
            "usb_port4",
            "usb_port5",
            "usb_port6",
            "bt",
            "wifi",
            "gpio_output",
            "hdmi_ouput",
            "brightness_setting",
            "volume_ratio",
            "brightness_restrict_on",
            "volume_restrict_on",
    };

    /**
     * Parsed as float. The empty names are skipped by the isEmpty check, so only the first ten
     * entries are read.
     */
    private static final String[] POE_FEATURE_POWER_KEY_NAME_LIST = new String[] {
            "usb_port1_power",
            "usb_port2_power",
            "usb_port3_power",
            "usb_port4_power",
            "usb_port5_power",
            "usb_port6_power",
            "bt_power",
            "wifi_power",
            "gpio_output_power",
            "hdmi_ouput_power",
            "",
            "",
            "",
            ""
    };

    /**
     * Platform-wide float attributes. Their names differ from those in both other lists, so no
     * Bundle key is written twice.
     */
    private static final String[] POE_PLATFORM_POWER_KEY_NAME_LIST = new String[] {
            "poe_capacity", "max_user_power", "platform_idle_power",
            "poe_safeguard_power"
    };

    public static Bundle createPoeBundle() {
        return createPoeBundle(SDCARD_POE_CUST_PATH);
    }

    /*
     * Create PoE Bundle from customization file.
     */
    public static Bundle createPoeBundle(String custFilePath) {
        Log.d(TAG, "createPoeBundle with custFile :" + custFilePath);

        File custFile = new File(custFilePath);

        // A missing file returns null, whereas a parse failure returns the Bundle with whatever
        // was loaded before the error.
        if (!custFile.exists()) {
            Log.e(TAG, "abort createPoeBundle, not exist file:" + custFilePath);
            return null;
        }

        XmlPullParser confparser = null;
        Bundle bundle = new Bundle();

        FileReader confreader = null;
        try {
            confreader = new FileReader(custFile);

            confparser = Xml.newPullParser();
            confparser.setInput(confreader);

            // Start parsing the xml file.
            beginDocument(confparser, "poecustoms");

            // beginDocument has left the parser on the poecustoms start tag, which
            // loadPoeCustomToBundle expects. A missing or differently named root throws and is
            // caught below.
            loadPoeCustomToBundle(bundle, confparser);

        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: '" + custFilePath + "'", e);
        } catch (Exception e) {
            Log.e(TAG, "createPoeBundle: Exception while parsing '" +
                    custFilePath + "'", e);
        } finally {
            // The reader is closed on every path, and a failure to close is ignored.
            try {
                if (confreader != null) {
                    confreader.close();
                }
            } catch (IOException e) {
            }
        }

        return bundle;
    }

    /**
     * Works like createPoeBundle, but it decodes the asset as UTF-8 and never returns null. If the
     * asset is missing, open throws IOException, which is logged, and the empty Bundle is
     * returned.
     */
    public static Bundle createPoeBundleFromAsset(AssetManager assetMgr, String custFilePath) {
        Log.d(TAG, "createPoeBundleFromAsset :" + custFilePath);

        Bundle bundle = new Bundle();
        InputStream inputIs = null;

        try {
            XmlPullParser parser = Xml.newPullParser();
            inputIs = assetMgr.open(custFilePath);

            parser.setInput(inputIs, StandardCharsets.UTF_8.name());
            // Start parsing the xml file.
            beginDocument(parser, "poecustoms");
            loadPoeCustomToBundle(bundle, parser);
        } catch (IOException e) {
            Log.e(TAG, "open asset " + custFilePath + " exception", e);
        } catch (Exception e) {
            Log.e(TAG, "createPoeBundleFromAsset: Exception while parsing '" +
                    custFilePath + "'", e);
        } finally {
            try {
                if (inputIs != null) {
                    inputIs.close();
                }
            } catch (IOException e2) {
            }
        }

        return bundle;

    }

    private PoeCustomBundle() {
    }

    /**
     * Steps to each following start tag until loadPoeCustomWithXmlRow accepts one or the document
     * ends. So only the first poecustom element is read, at whatever nesting depth it sits, and
     * any later ones are ignored.
     */
    private static void loadPoeCustomToBundle(Bundle bundle, XmlPullParser parser) {
        if (parser != null) {
            try {
                nextElement(parser); // skip poecustoms head element
                // stop after the first poecustom row has been loaded
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT
                        && !loadPoeCustomWithXmlRow(bundle, parser)) {
                    // Unknown tag
                    nextElement(parser);
                }
            } catch (XmlPullParserException e) {
                Log.e(TAG, "Got XmlPullParserException while loading PoE custom." +
                        e);
            } catch (IOException e) {
                Log.e(TAG, "Got IOException while loading PoE custom." +
                        e);
            }
        }
    }

    /**
     * Returns false without touching the Bundle when the current element is not poecustom, which
     * tells the caller to keep scanning. Otherwise it reads every listed attribute and returns
     * true, even if none were present.
     */
    private static boolean loadPoeCustomWithXmlRow(Bundle bundle, XmlPullParser parser) {
        if (!"poecustom".equals(parser.getName())) {
            return false;
        }

        Log.d(TAG, "loadPoeCustomWithXmlRow, start");
        for (int i = 0; i < POE_FEATURE_SETTING_KEY_NAME_LIST.length; i++) {
            String xmlKey = POE_FEATURE_SETTING_KEY_NAME_LIST[i];
            if (!TextUtils.isEmpty(xmlKey)) {
                String value = parser.getAttributeValue(null, xmlKey);

                if (!TextUtils.isEmpty(value)) {
                    // Change to int type.
                    try {
                        // For example usb_port1="1" stores the int 1, while "1.5" logs a format
                        // error and leaves the key out.
                        bundle.putInt(xmlKey, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, xmlKey + "=" + value + ", value format error, should be int");
                    }
                }
            }
        }

        for (int i = 0; i < POE_PLATFORM_POWER_KEY_NAME_LIST.length; i++) {
            String xmlKey = POE_PLATFORM_POWER_KEY_NAME_LIST[i];
            if (!TextUtils.isEmpty(xmlKey)) {
                String value = parser.getAttributeValue(null, xmlKey);

                if (!TextUtils.isEmpty(value)) {
                    // change to float type.
                    try {
                        // For example poe_capacity="25.5" stores 25.5f.
                        bundle.putFloat(xmlKey, Float.parseFloat(value));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, xmlKey + "=" + value + ", value format error, should be float");
                    }

                }
            }
        }

        for (int i = 0; i < POE_FEATURE_POWER_KEY_NAME_LIST.length; i++) {
            String xmlKey = POE_FEATURE_POWER_KEY_NAME_LIST[i];
            if (!TextUtils.isEmpty(xmlKey)) {
                String value = parser.getAttributeValue(null, xmlKey);

                if (!TextUtils.isEmpty(value)) {
                    // change to float type.
                    try {
                        bundle.putFloat(xmlKey, Float.parseFloat(value));
                    } catch (NumberFormatException e) {
                        Log.e(TAG, xmlKey + "=" + value + ", value format error, should be float");
                    }

                }
            }
        }

        Log.d(TAG, "loadPoeCustomWithXmlRow, end");
        return true;

    }

    /**
     * Skips text and end-tag events up to the first start tag. It throws XmlPullParserException if
     * the document has no start tag or the tag is not firstElementName; on return the parser sits
     * on that tag.
     */
    public static final void beginDocument(XmlPullParser parser, String firstElementName)
            throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            ;
        }

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        if (!parser.getName().equals(firstElementName)) {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() +
                    ", expected " +
                    firstElementName);
        }
    }

    /**
     * Advances to the next start tag, nested or following. At the end of the document it stops
     * with getEventType() returning END_DOCUMENT, which ends the caller's loop.
     */
    public static final void nextElement(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            ;
        }
    }

}
