package com.jalmetro.library;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.KeyEvent;

import com.elo.android.extension.peripheral.ELOPeripheralEventListener;
import com.elo.android.extension.peripheral.ELOPeripheralManager;
import com.jalmetro.library.net.ProxySetting;
import com.jalmetro.library.usb.UsbPortSwitcher;
import com.jalmetro.library.version.VersionCode;

import java.util.ArrayList;
import java.util.List;

public class EloPeripheralManager {

    private static final String TAG = "Elo";

    private static final String TAG_TITLE = "[Peripheral Manager] ";

    private ELOPeripheralManager mEloManager = null;

    private ELOPeripheralEventListener mListener;

    private EloPeripheralEventListener mEventLister = null;

    /**
     * Value restored by setLcdDensity callers when a test finishes.
     */
    public static final int DEFAULT_LCD_DENSITY = 240;

    public static final String FEATRUE_BATTERY = "Batt";

    public static final String FEATRUE_SAR_SENSOR = "SAR";

    public static final String FEATRUE_L_P_SENSOR = "LPSen";

    public static final String FEATRUE_G_SENSOR = "GSen";

    public static final String FEATRUE_USB_DRP = "DRP";

    public static final String FEATRUE_KEY_NUM2 = "Key2";

    public static final String FEATRUE_KEY_NUM3 = "Key3";

    public static final String FEATRUE_GPIO = "GPIO";

    public static final String FEATRUE_HDMI = "HDMI";

    public static final String FEATRUE_ETHERNET = "eth";

    public static final String FEATRUE_VIBRATOR = "vib";

    public static final String FEATRUE_CELL = "cell";

    public static final String FEATRUE_CELLNA = "cellna";

    public static final String FEATRUE_NQNFC = "nqnfc";

    public static final String FEATURE_PNNFC = "pnnfc";

    public static final String FEATRUE_PAYMENT = "pay";

    public static final String FEATRUE_SD = "SD";

    public static final String FEATRUE_CUSTOMIZED_LED = "cuLED";

    public static final String FEATRUE_AMIC = "amic";

    public static final String FEATRUE_DMIC = "dmic";

    public static final String FEATRUE_ADB_SWITCH = "AdbMux";

    public static final String FEATRUE_EXTERNAL_DP = "exDP";

    public static final String FEATRUE_EXTERNAL_RTC = "eRTC";

    public static final String FEATRUE_ZEBRA_BCR = "ZBcr";

    public static final String FEATRUE_ZEBRA_USB_BCR = "ZUBcr";

    public static final String FEATRUE_MONO_SPEAKER = "MoSpk";

    public static final String FEATRUE_DUAL_SPEAKER = "DuSpk";

    public static final String FEATRUE_NO_MIPI_CAMERA = "nCamCSI";

    public static final String FEATRUE_POWER_LED = "PwrLED";

    public static final String FEATRUE_CBA = "CBA";

    public static final String FEATRUE_POE = "PoE";

    // accessories
    public static final String ACCESSORY_POS_STAND_CFD = "PosStandWithCFD";
    public static final String ACCESSORY_POS_STAND_NOCFD = "PosStandNoCFD";
    public static final String ACCESSORY_POS_HUB = "PosHub";
    public static final String ACCESSORY_IO_HUB = "IOHub";
    public static final String ACCESSORY_BACK_BCR = "BackBcr";
    public static final String ACCESSORY_FLIP_STAND = "FlipStand";

    // broadcast actions and extras
    public static final String ACTION_DISPLAY_PORT_CHANGED = "oem.intent.action.DISPLAY_PORT_STATE";
    public static final String ACTION_EXT_USB_HUB_STATE = "oem.hardware.usb.action.EXT_HUB_STATE";
    public static final String ACTION_POE_CHANGED = "oem.intent.action.POE_STATE";
    public static final String ACTION_POE_SYTEM_OKAY = "oem.intent.action.POE_SYSTEM_OKAY";
    public static final String WIFI_BAND_SETTING_CHANGED_ACTION = "oem.net.wifi.BAND_SETTING_CHANGED";
    public static final String WIFI_DFS_STATE_CHANGED_ACTION = "oem.net.wifi.DFS_STATE_CHANGED";

    public static final String EXTRA_ACTIVE_DISPLAY_PORT = "active_display_port";
    public static final String EXTRA_AVAILABLE_DISPLAY_PORT = "available_display_ports";
    public static final String EXTRA_IS_WIFI_DFS_ENABLED = "wifi_dfs_enabled";
    public static final String EXTRA_PRIMARY_DISPLAY_PORT = "primary_display_port";
    public static final String EXTRA_WIFI_BAND_SETTING = "wifi_band_setting";

    public static final String HUB_CONNECTED = "connected";
    public static final String HUB_NAME = "device";
    public static final String HUB_TYPE = "type";

    /**
     * These are powers of two, but onBcrStateChange compares the state for equality, so combined
     * values go to the error branch.
     */
    public static final int BCR_STATE_DEVICE_CONNECTION = 1;
    public static final int BCR_STATE_DEVICE_DISCONNECTION = 2;
    public static final int BCR_STATE_DATA_RECEIVIED = 4;
    public static final int BCR_STATE_PIN_AUTO_DISABLE = 8;

    public static final int BCR_TYPE_UNKNOWN_OR_NONE = 0;
    public static final int BCR_TYPE_1D = 1;
    public static final int BCR_TYPE_2D = 2;
    public static final int BCR_TYPE_ZEBRA = 3;
    public static final int BCR_TYPE_ZEBRA_USB = 4;

    public static final String BCR_ID_1D = "examplebcrid000000";
    public static final String BCR_ID_2D = "Honeywell";
    public static final String BCR_ID_ZEBRA_USB = "Symbol Technologies";

    public static final int PROFILE_NORMAL = 0x00;
    public static final int PROFILE_SAVING_MODE = 0x01;
    public static final int PROFILE_ULTRA_SAVING_MODE = 0x02;

    public static final String LEFT_TRIGGER_BUTTON = "BUTTON_L1";
    public static final String RIGHT_TRIGGER_BUTTON = "BUTTON_R1";

    /**
     * Character size, stop bits and parity occupy separate bit fields and are ORed into flags. For
     * example, CS8 | STOP_1 | P_NONE equals 0x30.
     */
    public static final int SERIAL_FLAG_CS5 = 0x00000000;
    public static final int SERIAL_FLAG_CS6 = 0x00000010;
    public static final int SERIAL_FLAG_CS7 = 0x00000020;
    public static final int SERIAL_FLAG_CS8 = 0x00000030;
    public static final int SERIAL_FLAG_STOP_1 = 0x00000000;
    public static final int SERIAL_FLAG_STOP_2 = 0x00000040;
    public static final int SERIAL_FLAG_P_NONE = 0x00000000;
    public static final int SERIAL_FLAG_P_EVEN = 0x00000100;
    public static final int SERIAL_FLAG_P_ODD = 0x00000300;
    /**
     * Space and mark parity share the bits for even and odd parity and add bit 30 (0x40000000), so
     * they must be tested in full rather than with the 0x300 bits alone.
     */
    public static final int SERIAL_FLAG_P_SPACE = 0x40000100;
    public static final int SERIAL_FLAG_P_MARK = 0x40000300;

    private static final String PROP_EXT_TOUCH = "dev.extouch.on";
    private static final String PROP_HEAP_GROWTH_LIMIT = "dalvik.vm.heapgrowthlimit";
    private static final String PROP_HEAP_SIZE = "dalvik.vm.heapsize";

    /*************************************************************
     * ===== gpio for CBA =====
     *************************************************************/

    public static final String GPIO_INPUT_1 = "extio1";
    public static final String GPIO_INPUT_2 = "extio2";
    public static final String GPIO_OUT = "extio3";
    public static final int GPIO_LOW = 0;
    public static final int GPIO_HIGH = 1;

    /**
     * Unknown state
     */
    public static final int GPIO_OFF = -1;
    /**
     * GPIO_OUT is configured as output and currently pulls low
     */
    public static final int GPIO_STATE_LOW = 16;
    /**
     * GPIO_OUT is configured as output and currently pulls high
     */
    public static final int GPIO_STATE_HIGH = 32;

    public static final String GPIO_DIRECTION_IN = "in";
    public static final String GPIO_DIRECTION_OUT = "out";

    /**
     * This evaluates to "extio". The startsWith check in onGpioStateChange relies on it, so every
     * CBA interface name must keep this prefix.
     */
    private static final String GPIO_PREFIX = GPIO_OUT.substring(0, 5);

    /*************************************************************
     * ===== gpio for AAIO 1.0 =====
     *************************************************************/

    /**
     * AAIO 1.0 only
     */
    private static final String GPIO_INPUT_1_AAIO = "gpio81";
    /**
     * AAIO 1.0 only
     */
    private static final String GPIO_INPUT_2_AAIO = "gpio82";
    /**
     * AAIO 1.0 only
     */
    private static final String GPIO_OUT_AAIO = "gpio80";

    /**
     * Only four characters ("gpio") are kept here, but the prefix check in onGpioStateChange and
     * the substring(5) after it both rely on this value. Changing the length shifts which digits
     * get parsed as the pin number.
     */
    private static final String GPIO_PREFIX_AAIO = GPIO_OUT_AAIO.substring(0, 4);

    private EthernetLinkMode mEthernetLinkModeCtl = null;

    private OemLights mOemLightsMgr = null;

    private UsbPort mUsbPortCtl = null;

    private ExtUsbPort mExtUsbPortCtl = null;

    private ExtLed mExtLedCtl = null;

    private PoE mPoeCtl = null;

    private class PeripheralListener extends ELOPeripheralEventListener {

        /**
         * Routes barcode-reader events to the client listener. Connection, disconnection and data
         * events are forwarded. The pin auto-disable event and unknown states are only logged.
         */
        public void onBcrStateChange(int state, String data) {
            switch (state) {
                case BCR_STATE_DEVICE_CONNECTION:
                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }
                    Log.w(TAG, TAG_TITLE + "BCR_STATE_DEVICE_CONNECTION");
                    break;

                case BCR_STATE_DEVICE_DISCONNECTION:
                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }
                    Log.w(TAG, TAG_TITLE + "BCR_STATE_DEVICE_DISCONNECTION");
                    break;

                case BCR_STATE_DATA_RECEIVIED:
                    // Scanned data is written to the log in full before it is delivered.
                    Log.w(TAG, TAG_TITLE + "BCR_STATE_DATA_RECEIVIED; data: "
                            + data);

                    if (mEventLister != null) {
                        mEventLister.onEvent(state, data);
                    }

                    break;

                // This state is logged but never reaches the client listener.
                case BCR_STATE_PIN_AUTO_DISABLE:
                    Log.w(TAG, TAG_TITLE + "BCR_STATE_PIN_AUTO_DISABLE");
                    break;

                default:
                    Log.e(TAG, TAG_TITLE + "Error; state: " + state + ", data: "
                            + data);
                    break;
            }

        }

        /**
         * Receives GPIO interrupts from the platform manager. The data string is the interface
         * name, which is validated against the prefix for this SDK level before a pin number is
         * taken from it.
         */
        public void onGpioStateChange(int state, String data) {

            Log.w(TAG, TAG_TITLE + "onGPIO_StateChange: data: " + data +
                    " state: " + state);

            int pinNumber;

            // API 26 and later use the CBA "extio" names. Older releases use the AAIO 1.0 "gpio8x"
            // names. The same SDK split is used in pullGpioHigh, pullGpioLow and getGpio.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null data string would throw a NullPointerException here, before any prefix
                // check runs.
                if (!data.startsWith(GPIO_PREFIX)) {
                    Log.e(TAG, TAG_TITLE + "GPIO iface prefix unknown, should be: " +
                            GPIO_PREFIX);
                    return;
                }
            } else {
                if (!data.startsWith(GPIO_PREFIX_AAIO)) {
                    Log.e(TAG, TAG_TITLE + "GPIO iface prefix unknown, should be: " +
                            GPIO_PREFIX_AAIO);
                    return;
                }
            }

            // Both prefixes are five characters long ("extio" and "gpio8"), so substring(5) keeps
            // only the trailing digits. For example, "extio3" yields 3 and "gpio81" yields 1.
            // parseInt throws NumberFormatException if nothing numeric follows the prefix.
            pinNumber = Integer.parseInt(data.substring(5));

            // Only pins 1, 2 and 10 are forwarded to the client listener. Every other parsed pin
            // is dropped without logging.
            switch (pinNumber) {
                case 1:
                case 2:
                case 10:
                    if (mEventLister != null) {
                        // This calls the onEvent(int, int) overload, with the pin number in place
                        // of a BCR state. Clients tell GPIO events from BCR events by which
                        // overload is called, not by the first value.
                        mEventLister.onEvent(pinNumber, state);
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * Button key actions are received but intentionally ignored. Nothing is forwarded.
         */
        public void onButtonKeyAction(int keyType, int keyAction) {
        }
    }

    /**
     * Wraps the platform singleton and builds one controller for each hardware area. The event
     * listener is not registered here. OnResume must be called before any BCR or GPIO events are
     * delivered.
     */
    public EloPeripheralManager(Context context,
                                EloPeripheralEventListener listener) {
        mEloManager = ELOPeripheralManager.getInstance(context);
        // Only one listener instance is created, so the add and remove calls in OnResume and
        // OnPause always refer to the same object.
        mListener = new PeripheralListener();
        mEventLister = listener;
        mEthernetLinkModeCtl = new EthernetLinkMode(mEloManager);
        mOemLightsMgr = new OemLights(mEloManager);
        mPoeCtl = new PoE(mEloManager);
        mUsbPortCtl = new UsbPort(mEloManager);
        mExtUsbPortCtl = new ExtUsbPort(mEloManager);
        mExtLedCtl = new ExtLed(mEloManager);

        Log.d(TAG, TAG_TITLE + "Constructor");

        // Called only so the SDK version gets logged. The return value is discarded.
        getVersion();
    }

    /**
     * Unregisters the event listener. Call this from the host's onPause so that callbacks stop
     * while the host is in the background.
     */
    public void OnPause() {
        if (mListener != null) {
            Log.i(TAG, "EloManager.removeListener(mListener)");
            mEloManager.removeListener(mListener);
        }
    }

    /**
     * Registers the event listener. It is paired with OnPause, and calling it twice without
     * OnPause in between asks the platform to add the same listener twice.
     */
    public void OnResume() {
        if (mListener != null) {
            Log.i(TAG, "EloManager.addListener(mListener)");
            mEloManager.addListener(mListener);
        }
    }

    public String getVersion() {
        String sdk_version = VersionCode.getVersion();

        Log.d(TAG, TAG_TITLE + "SDK API's version: " + sdk_version);

        return sdk_version;
    }

    public void activeBcr() {
        mEloManager.getBcrProxy().activeBcr();
    }

    public void disactiveBcr() {
        mEloManager.getBcrProxy().disactiveBcr();
    }

    public boolean isBcrOn() {
        return mEloManager.getBcrProxy().isBcrOn();
    }

    public int getBcrType() {
        return mEloManager.getBcrProxy().getBcrType();
    }

    public boolean openCd() {
        return mEloManager.getCashDrawerProxy().openCd();
    }

    public boolean isCdOpen() {
        return mEloManager.getCashDrawerProxy().isCdOpen();
    }

    public void isCdOpenAsync() {
        mEloManager.getCashDrawerProxy().isCdOpenAsync();
    }

    /**
     * Get Cash Drawer Volatage
     *
     * @return Cash Drawer Voltage
     */
    public CDVoltage getCdVoltage() {
        // Raw voltages other than 12 and 24 are reported as UNKNOW.
        int voltage = mEloManager.getCashDrawerProxy().getCdVoltage();
        return CDVoltage.fromInteger(voltage);
    }

    /**
     * Set Cash Drawer Voltage
     *
     * @return Return true if setting is success
     */
    public boolean setCdVoltage(CDVoltage vol) {
        // Passing UNKNOW sends -1 to the platform.
        int voltage = vol.getVoltage();
        return mEloManager.getCashDrawerProxy().setCdVoltage(voltage);
    }

    public boolean isCfdEnabled() {
        return mEloManager.isCfdEnabled();
    }

    public void enableCfd(boolean enable) {
        mEloManager.enableCfd(enable);
    }

    /**
     * Get Lcd brightness level of Customer Facing Display
     *
     * @return brightness level
     */
    public int getBrightnessForCFD() {
        return mEloManager.getBrightnessForCfd();
    }

    /**
     * Set Lcd brightness level of Customer Facing Display
     *
     * @param level level
     */
    public void setBrightnessForCFD(int level, boolean syncWithSettings) {
        mEloManager.setBrightnessForCfd(level, syncWithSettings);
    }

    /**
     * Set baudrate of CFD (VFD chip).
     *
     * @param baudrate Baudrate to set
     */
    public void setCfdBaudrate(int baudrate) {
        mEloManager.setCfdBaudrate(baudrate);
    }

    /**
     * Turn on or off CFD's backlight.
     *
     * @param isOn True for turn on
     */
    public void setCfdBacklight(boolean isOn) {
        mEloManager.setCfdBacklight(isOn);
    }

    /**
     * Display or hide all pixels on CFD.
     *
     * @param isOn True to turn on
     */
    public void setCfdAllPixels(boolean isOn) {
        mEloManager.setCfdAllPixels(isOn);
    }

    /**
     * Set one pixel of CFD.
     *
     * @param isOn True to turn on
     */
    public void setCfdOneCharPixels(boolean isOn) {
        mEloManager.setCfdOneCharPixels(isOn);
    }

    /**
     * Clear screen of CFD.
     */
    public void clearCfdDisplay() {
        mEloManager.clearCfdDisplay();
    }

    /**
     * Set text string on CFD.
     *
     * @param lineno   line No.
     * @param sentence text string
     */
    public void setCfdText(int lineno, String sentence) {
        mEloManager.setCfdText(lineno, sentence);
    }

    /**
     * Enable CFD's auto roll mode.
     *
     * @param stype Roll direction as right or left
     */
    public void setCfdShiftDisplay(int stype) {
        mEloManager.setCfdShiftDisplay(stype);
    }

    /**
     * Show CFD's firmware version.
     */
    public void showCfdFWVersion() {
        mEloManager.showCfdFWVersion();
    }

    /**
     * Open returns a handle for the other printer calls, or -1 when the device can't be opened.
     */
    public int openPrinter(String dev, int baudrate, int flags) {
        return mEloManager.openPrinter(dev, baudrate, flags);
    }

    public void closePrinter(int fh) {
        mEloManager.closePrinter(fh);
    }

    public int readPrinter(int fh, byte[] rx_buffer) {
        return mEloManager.readPrinter(fh, rx_buffer);
    }

    public void writePrinter(int fh, byte[] tx_buffer, int tx_buffer_len) {
        mEloManager.writePrinter(fh, tx_buffer, tx_buffer_len);
    }

    public String[] ttyUSB_getDevicesList() {
        return mEloManager.getTtyUsbProxy().getTtyUsbDevicesList();
    }

    public int ttyUSB_open(String dev, int baudrate, int flags) {
        return mEloManager.getTtyUsbProxy().openTtyUsb(dev, baudrate, flags);
    }

    /**
     * -1 is the invalid descriptor that ttyUSB_open returns on failure. Close, read and write all
     * do nothing for it.
     */
    public void ttyUSB_close(int fd) {
        if (fd == -1)
            return;

        mEloManager.getTtyUsbProxy().closeTtyUsb(fd);
    }

    public int ttyUSB_read(int fd, byte[] data) {
        // Reading with an invalid descriptor returns -1, the same value as a failed read.
        if (fd == -1)
            return -1;

        return mEloManager.getTtyUsbProxy().readTtyUsb(fd, data);
    }

    public void ttyUSB_write(int fd, byte[] data, int dataLength) {
        if (fd == -1)
            return;

        mEloManager.getTtyUsbProxy().writeTtyUsb(fd, data, dataLength);
    }

    public PoE getPoeCtl() {
        return mPoeCtl;
    }

    public boolean isPoeOn() {
        return mPoeCtl.isPoeOn();
    }

    /**
     * Get "UsbPort" obj. to control usb ports.
     *
     * @return "UsbPort" obj.
     */
    public UsbPort getUsbPortCtl() {
        return mUsbPortCtl;
    }

    /**
     * Get "ExtUsbPort" obj. to control external usb ports.
     *
     * @return "ExtUsbPort" obj.
     */
    public ExtUsbPort getExtUsbPortCtl() {
        return mExtUsbPortCtl;
    }

    public ExtLed getExtLedCtl() {
        return mExtLedCtl;
    }

    /**
     * @return DpConcurrencyMode.
     */
    public DpConcurrencyMode getUsbDpConcurrencyMode() {
        int intMode = mEloManager.getUsbDpConcurrencyMode();
        // An unrecognised platform value becomes UNKNOW.
        return DpConcurrencyMode.fromInteger(intMode);
    }

    /**
     * Attention:
     * 1. The action is only available for devices powered by 36W usb-c adaptor
     * 2. The action will abort the docked display and cash drawer since USB DP ports
     * will be switched off during the actions.
     * 3. Power cycling of devices after calling the api is suggested.
     */
    public void setUsbDpConcurrencyMode(DpConcurrencyMode mode,
                                        Message onComplete) {
        // If the caller did not set replyTo, a Messenger is created for the Message's target
        // Handler, so the platform can post the completion result back. A caller-supplied replyTo
        // is left as it is.
        if (onComplete != null && onComplete.replyTo == null) {
            onComplete.replyTo = new Messenger(onComplete.getTarget());
        }
        mEloManager.setUsbDpConcurrencyMode(mode.getMode(), onComplete);
    }

    public UsbPdPowerMode getUsbPdPowerMode() {
        int intMode = mEloManager.getUsbPdPowerMode();
        // An unrecognised platform value becomes UNKNOW.
        return UsbPdPowerMode.fromInteger(intMode);
    }

    public void setUsbPdPowerMode(UsbPdPowerMode mode) {
        // UNKNOW sends -1 to the platform.
        mEloManager.setUsbPdPowerMode(mode.getMode());
    }

    /**
     * Set GPIO output as high with default external gpio interface (GPIO_OUT)
     * .
     *
     * @see #getGpioInterafces()
     */
    public void pullGpioHigh() {
        // The default output pin depends on SDK level: gpio80 before API 26, extio3 from API 26
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mEloManager.getGpioProxy().pullHighGpio(GPIO_OUT_AAIO);
            Log.d(TAG, TAG_TITLE + "Pull High AAIO");
        } else {
            mEloManager.getGpioProxy().pullHighGpio(GPIO_OUT);
            Log.d(TAG, TAG_TITLE + "Pull High");
        }
    }

    /**
     * Set GPIO output as low with default external gpio interface (GPIO_OUT)
     * .
     *
     * @see #getGpioInterafces()
     */
    public void pullGpioLow() {
        // Chooses the pin by SDK level in the same way as pullGpioHigh.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mEloManager.getGpioProxy().pullLowGpio(GPIO_OUT_AAIO);
            Log.d(TAG, TAG_TITLE + "Pull Low AAIO");
        } else {
            mEloManager.getGpioProxy().pullLowGpio(GPIO_OUT);
            Log.d(TAG, TAG_TITLE + "Pull Low");
        }
    }

    /**
     * Set external gpio(iface) output as high.
     *
     * @param iface external gpio interface to operate on
     *
     * @see #getGpioInterafces()
     */
    public void pullGpioHigh(String iface) {
        // The interface name is passed through without checking. The caller must supply a name
        // returned by getGpioInterafces.
        mEloManager.getGpioProxy().pullHighGpio(iface);
        Log.d(TAG, TAG_TITLE + "Pull High");
    }

    /**
     * Set external gpio(iface) output as low.
     *
     * @param iface external gpio interface to operate on
     *
     * @see #getGpioInterafces()
     */
    public void pullGpioLow(String iface) {
        mEloManager.getGpioProxy().pullLowGpio(iface);
        Log.d(TAG, TAG_TITLE + "Pull Low");
    }

    /**
     * Set external gpio(iface) output as off means high-z.
     *
     * @param iface external gpio interface to operate on
     *
     * @see #getGpioInterafces()
     */
    public void pullGpioOff(String iface) {
        mEloManager.getGpioProxy().pullOffGpio(iface);
        Log.d(TAG, TAG_TITLE + "Pull Off");
    }

    /**
     * Get all externl gpio interfaces /sys/class/gpio/
     *
     * @see #getGpio(String)
     * @see #getGpioDirection(String)
     */
    public String[] getGpioInterafces() {
        return mEloManager.getGpioProxy().getGpioInterafces();
    }

    /**
     * Get the current status of given GPIO port.
     *
     * @see #pullGpioHigh(String) ,
     *      {@link EloPeripheralManager#pullGpioLow(String)} ,
     *      {@link EloPeripheralManager#pullGpioOff(String)}
     * @param iface external gpio interface to operate on
     * @return <ul>
     * <li>{@link EloPeripheralManager#GPIO_HIGH}</li>
     * <li>{@link EloPeripheralManager#GPIO_LOW}</li>
     * <li>{@link EloPeripheralManager#GPIO_STATE_LOW}</li>
     * <li>{@link EloPeripheralManager#GPIO_STATE_HIGH}</li>
     * <li>{@link EloPeripheralManager#GPIO_OFF}</li>
     * </ul>
     * @see #getGpioDirection(String)
     */
    public int getGpio(String iface) {

        int state = GPIO_OFF;

        // Before API 26 (AAIO 1.0) the state cannot be read, so GPIO_OFF (-1) is returned without
        // calling the platform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.e(TAG, TAG_TITLE + "No such API on AAIO1.0 models");
            return state;
        }

        state = mEloManager.getGpioProxy().getGpio(iface);

        Log.d(TAG, TAG_TITLE + "getGpio(" + iface + "): " +
                state);

        return state;
    }

    /**
     * Get the direction of given GPIO interface.
     *
     * @param iface external gpio interface to operate on
     * @return direction of given iface
     * <ul>
     * <li>{@link EloPeripheralManager#GPIO_DIRECTION_IN}</li>
     * <li>{@link EloPeripheralManager#GPIO_DIRECTION_OUT}</li>
     * </ul>
     * @see #getGpio(String)
     */
    public String getGpioDirection(String iface) {
        String direction = mEloManager.getGpioProxy().getGpioDirection(iface);

        Log.d(TAG, TAG_TITLE + "getGpioDirection(" + iface + "): " +
                direction);

        return direction;
    }

    /******************************************************************************
     * Trigger the cba scan button internally
     *****************************************************************************/
    public void pullTriggerPinHigh() {
        mEloManager.pullHighTriggerPin();
    }

    public void pullTriggerPinLow() {
        mEloManager.pullLowTriggerPin();
    }

    /**
     * Active idle mode, - stop LCM refreshing - delay to do some busy work if
     * any - set CPU g_scaling_governor to powersave - disable device's USB
     * ports
     *
     * @see #disactiveIdleMode
     */
    public boolean activeIdleMode() {
        return mEloManager.getIdleModeProxy().activeIdleMode();
    }

    /**
     * dis-active idle mode
     *
     * @see #activeIdleMode
     */
    public boolean disactiveIdleMode() {
        return mEloManager.getIdleModeProxy().disactiveIdleMode();
    }

    /**
     * Set system fake GPS location
     *
     * @param latitude  GPS latitude
     * @param longitude GPS longitude
     */
    public void setFakeLocation(double latitude, double longitude) {
        mEloManager.setFakeLocation(latitude, longitude);
    }

    /**
     * Enable temporary disabled input events on Touch Panel or Keyboard
     */
    public void enableInputEvents() {
        mEloManager.enableInputEvents();
    }

    /**
     * Disable input events on Touch Panel or Keyboard
     */
    public void disableInputEvents() {
        mEloManager.disableInputEvents();
    }

    /**
     * Get touch vendor type, such as Sis & Ilitek
     *
     * @return return touch type
     */
    public int getTouchType() {
        // Vendor strings map to 1 for "sis", 2 for "ilitek" and 3 for "casil", and to 0 for
        // anything else. The matching is exact and case-sensitive. A null vendor throws a
        // NullPointerException.
        String strVendor = mEloManager.getTouchVendor();

        int iType = 0;

        if (strVendor.equals("sis")) {
            iType = 1;
        } else if (strVendor.equals("ilitek")) {
            iType = 2;
        } else if (strVendor.equals("casil")) {
            iType = 3;
        }

        return iType;
    }

    /**
     * Check if the usb system is acting OTG role
     */
    public boolean isUartOn() {
        return mEloManager.isUartOn();
    }

    /**
     * Switch usb system OTG function on or off
     *
     * @param bOn true for on
     */
    public void switchUart(boolean bOn) {
        mEloManager.switchUart(bOn);
    }

    /**
     * Check if the usb system is acting OTG role
     */
    public boolean isUsbDeviceRole() {
        return mEloManager.isUsbDeviceRole();
    }

    /**
     * Switch usb system OTG function on or off
     *
     * @param deviceRoleOn true for device mode
     */
    public void switchUsbDataRole(boolean deviceRoleOn) {
        mEloManager.switchUsbDataRole(deviceRoleOn);
    }

    /**
     * @return Return an EthernetLinkMode obj. to control ethernet link mode.
     */
    public EthernetLinkMode geEthernetLinkModeCtl() {
        return mEthernetLinkModeCtl;
    }

    /**
     * @return Return an OemLights obj. to control oem lights.
     */
    public OemLights getOemLightsManager() {
        return mOemLightsMgr;
    }

    /**
     * Check if 5Ghz Dynamic Frequency Selection(DFS) feature is enabled
     *
     * @return true if DFS feature enabled
     */
    public boolean isWifiDfsEnabled() {
        return mEloManager.isWifiDfsEnabled();
    }

    /**
     * Enable or disable 5Ghz band Dynamic Frequency Selection(DFS) feature
     *
     * @param enabled set true to enable DFS feature
     */
    public void setWifiDfsEnabled(boolean enabled) {
        mEloManager.setWifiDfsEnabled(enabled);
    }

    /**
     * Get wifi frequency band setting
     *
     * @return <li>0: auto</li> <li>1: only 5Ghz</li> <li>2: only 2.4Ghz</li>
     */
    public int getWifiFrequencyBand() {
        return mEloManager.getWifiFrequencyBand();
    }

    /**
     * Set wifi frequency band setting
     *
     * @param band <li>0: auto</li> <li>1: only 5Ghz</li> <li>2: only 2.4Ghz</li>
     */
    public void setWifiFrequencyBand(int band) {
        mEloManager.setWifiFrequencyBand(band);
    }

    /**
     *
     * @param brightness LCM brightness
     */
    public void setBrightness(int brightness) {
        mEloManager.setBrightness(brightness);
    }

    /**
     * Enable brightness timer
     * @param enable
     */
    public void enableBrightnessTimer(boolean enable) {
        mEloManager.enableBrightnessTimer(enable);
    }

    /**
     * Set brightness timer.
     * <br>
     * Notice: suggested brightness range: [70, 180]
     *
     * @param start_hr start hour before 12:00
     * @param start_min start minute before 12:00
     * @param end_hr end hour after 12:00
     * @param end_min end minute after 12:00
     * @param brightness set time of day brightness
     */
    public void setBrightnessTimer(int start_hr, int start_min, int end_hr, int end_min, int brightness) {
        mEloManager.setBrightnessTimer(start_hr, start_min, end_hr, end_min, brightness);
    }

    /**
     * get Brightness timer enable or disable status
     * @return -1: flag not exist, operation failed <br>
     * 0: is shutdown <br>
     * 1: is running
     */
    public int getBrightnessTimerEnableStatus() {
       return mEloManager.getBrightnessTimerEnableStatus();
    }

    /**
     * Get a brightness set context, two set array. 
     *
     * @return <li>1st set brightness: [brightness, start time, end time]</li><br>
     * <li>2st set brightness: [brightness, start time, end time]</li>
     */
    public String getBrightnessTimerSetContent() {
        return mEloManager.getBrightnessTimerSetContent();
    }

    /**
     * Enable or disable screen timeout
     *
     * @param disable true to disable screen timeout
     */
    public void disableScreenTimeout(boolean disable) {
        mEloManager.disableScreenTimeout(disable);
    }

    /**
     * Enable or disable external touch screen
     *
     * @param enable
     */
    public void enableExtTouch(boolean enable) {
        mEloManager.enableExtTouch(enable);
    }

    /**
     * Returns the memory class size that each app is limited to.
     *
     * @return Heap memory growth limitation
     */
    public String getHeapGrowthLimit() {
        // Reads the value straight from the system property. The string is returned unparsed, for
        // example with a unit suffix.
        return mEloManager.getSysProperty(PROP_HEAP_GROWTH_LIMIT);
    }

    /**
     * Get a configurable Heap Size
     *
     * @return Heap memory size
     */
    public String getHeapSize() {
        return mEloManager.getSysProperty(PROP_HEAP_SIZE);
    }

    /**
     * Set Heap memory growth limitation
     *
     * @param limit
     */
    public void setHeapGrowthLimit(String limit) {
        // The string is written to the property as given. Its format is not checked here.
        mEloManager.setSysProperty(PROP_HEAP_GROWTH_LIMIT, limit);
    }

    /**
     * Set Heap size
     *
     * @param size size of Heap memory
     */
    public void setHeapSize(String size) {
        mEloManager.setSysProperty(PROP_HEAP_SIZE, size);
    }

    /**
     * Check if device hardware feature exists
     */
    public boolean hasHardwareFeature(String feature) {
        return mEloManager.hasHardwareFeature(feature);
    }

    /**
     * Check if accessory is supported
     */
    public boolean isAccessorySupport(String accessory) {
        return mEloManager.isAccessorySupport(accessory);
    }

    /**
     * Check if accessory is present
     */
    public boolean isAccessoryPresent(String accessory) {
        return mEloManager.isAccessoryPresent(accessory);
    }

    /**
     * Re-map keyvalue for keybutton
     *
     * @param keybutton key button
     * @param keyvalue  keyvalue refers to android.view.KeyEvent
     * @return true for re-map success
     */
    public boolean setKeyRemap(String keybutton, int keyvalue) {
        return mEloManager.setKeyRemap(keybutton, keyvalue);
    }

    /**
     * Re-map start APP for keybutton
     *
     * @param keybutton key button
     * @param appname   APK name
     * @return true for re-map success
     */
    public boolean setKeyRemap(String keybutton, String appname) {
        return mEloManager.setKeyRemap(keybutton, appname);
    }

    /**
     * Re-map keyvalue for keybutton
     *
     * @param keybutton key button
     * @param wakelock  True for enable keybutton to wakeup LCM and go
     *                  through PhoneWindowManager for capturing key event
     * @return true for re-map success
     */
    public boolean setKeyWakeup(String keybutton, boolean wakelock) {
        return mEloManager.setKeyWakeup(keybutton, wakelock);
    }

    /**
     * Enable trigger button combination to simulate touch
     *
     * @param offset true to enable
     */
    public boolean setTouchThroughMode(boolean offset) {
        return mEloManager.setTouchThroughMode(offset);
    }

    /**
     * Enable or disable touch screen
     *
     * @param enable true for enable, false for disable
     */
    public boolean setTpEnable(boolean enable) {
        return mEloManager.setTpEnable(enable);
    }

    /**
     * Get touch screen enable state
     */
    public boolean getTpStatus() {
        return mEloManager.getTpStatus();
    }

    /**
     * Construct keyvalue from keycode
     *
     * @param keycode
     * @return keyvalue string
     */
    public String constructKeyValueFromKeycode(int keycode) {
        // Strips the "KEYCODE_" prefix from the platform name. For example, KEYCODE_ENTER becomes
        // "ENTER", which is the form setKeyRemap expects for a key button.
        return KeyEvent.keyCodeToString(keycode).replace("KEYCODE_", "");
    }

    /**
     * Set single-phase battery profile for saving battery power
     *
     * @param profile 0: normal, 1: saving mode
     */
    public void setBatteryProfile(int profile) {
        mEloManager.setBatteryProfile(profile);
    }

    /**
     * Set system property
     *
     * @param key   property name
     * @param value property value
     */
    public void setSysProperty(String key, String value) {
        mEloManager.setSysProperty(key, value);
    }

    /**
     * Get system property value
     *
     * @param key property name
     */
    public String getSysProperty(String key) {
        return mEloManager.getSysProperty(key);
    }

    /**
     * Enable GMS restricted mode, api can be called by System APP only
     *
     * @param enable
     */
    public void enableGMSRestrictedMode(boolean enable) {
        mEloManager.enableGmsRestrictedMode(enable);
    }

    /**
     * Check if GMS restricted mode is on
     *
     */
    public boolean getGMSRestrictedMode() {
        return mEloManager.getGmsRestrictedMode();
    }

    public boolean isAttestationKeysProvisioned() {
        return mEloManager.isAttestationKeysProvisioned();
    }

    /******************************************************************************
     * @return the primary display port
     *
     * <pre>
     * One of the following portId:
     *    <li>{@link EloPeripheralManager#DisplayPort.DP}</li>
     *    <li>{@link EloPeripheralManager#DisplayPort.HDMI}</li>
     *******************************************************************************
     */
    public DisplayPort getPrimaryDisplayPortId() {
        int portId = mEloManager.getPrimaryDisplayPortId();
        // An unrecognised id is returned as UNKNOW rather than throwing.
        return DisplayPort.fromInteger(portId);
    }

    /**
     *****************************************************************************
     * @param portId - One of the portIds: DisplayPort.DP, DisplayPort.HDMI
     *
     * @return true if successfully set, false if it failed
     */
    public boolean setPrimaryDisplayPortId(DisplayPort portId) {
        // UNKNOW sends 0 to the platform.
        return mEloManager.setPrimaryDisplayPortId(portId.getPortId());
    }

    /**
     * @return Active display port [Specification below]
     *
     * <pre>
     * One of the following portId:
     *    <li><b>UNKNOW:</b> for all other device model or no active external display port</li>
     *    <li><b>DP:</b> DP is activated</li>
     *    <li><b>HDMI:</b> HDMI is activated</li>
     * </pre>
     */
    public DisplayPort getActiveDisplayPortId() {
        int portId = mEloManager.getActiveDisplayPortId();
        return DisplayPort.fromInteger(portId);
    }

    /******************************************************************************
     * @return List of total available display ports.
     *******************************************************************************
     */
    public List<DisplayPort> getAvailableDisplayPortList() {

        List<DisplayPort> portList = new ArrayList<DisplayPort>();

        // Each raw id is converted through DisplayPort. Ids that map to UNKNOW, including 0 and
        // any unrecognised value, are dropped. The result can therefore be empty but never
        // contains UNKNOW.
        List<Integer> list = mEloManager.getAvailableDisplayPortList();

        // Unboxing throws a NullPointerException if the platform returns a null list or a null
        // element.
        for (int portId : list) {
            DisplayPort port = DisplayPort.fromInteger(portId);

            if (port != DisplayPort.UNKNOW) {
                portList.add(port);
            }
        }

        return portList;
    }

    /******************************************************************************
     * Return the modehash including vendor, product name and edid descriptor.
     * The sifa will check whether any pre-configuration is specified for the mode
     *******************************************************************************
     */
    public String getExtDisplayVendorProductInfo() {
        return mEloManager.getExtDisplayVendorProductInfo();
    }

    /******************************************************************************
     * Get the current density of screen
     *******************************************************************************
     */
    public int getLcdDensity() {
        return mEloManager.getLcdDensity();
    }

    /******************************************************************************
     * Set the density of screen.
     * The default(240) needs to be restored after test finished,
     * otherwise the Settings and Google may crash.
     *******************************************************************************
     */
    public void setLcdDensity(int density) {
        // The value is passed through without any range check. The caller must restore
        // DEFAULT_LCD_DENSITY afterwards.
        mEloManager.setLcdDensity(density);
    }

    /**
     * Enable or disable ADB debugging and adbd service
     */
    public void enableAdbDebugging(boolean enable) {
        mEloManager.enableAdbDebugging(enable);
    }

    /**
     * Get adb tcp port number
     *
     * @return port number
     */
    public int getAdbTcpPort() {
        return mEloManager.getAdbTcpPort();
    }

    /**
     * Enable ADB over TCP/IP with specified port
     *
     * @param port TCP/IP port number
     */
    public void setAdbTcpPort(int port) {
        mEloManager.setAdbTcpPort(port);
    }

    /**
     * Get DHCP server name to subscribe DHCP option 66
     */
    public String getDhcpServerName() {
        return mEloManager.getDhcpServerName();
    }

    /**
     * Update ethernet proxy settings.
     * @param proxy
     */
    public void updateEthernetProxy(ProxySetting proxy) {
        // A null proxy is ignored and the current ethernet proxy settings are left unchanged.
        if (proxy == null) {
            return;
        }

        Bundle proxyData = new Bundle();
        // The settings are copied into a Bundle so that they can cross the process boundary to the
        // platform service.
        proxy.fillInBundle(proxyData);

        mEloManager.updateEthernetProxy(proxyData);
    }

    /**
     * Switch on or off back BCR power for payment activity
     * @param on the switch param to indicate if switch on back bcr or not.
     */
    public void switchBcrPowerOnPayment(boolean on) {
        mEloManager.switchBcrPowerOnPayment(on);
    }

    /**
     * Set Dark theme activated
     * @param activated boolean param to indicate dark theme is activated or not.
     */
    public void setDarkThemeActivated(boolean activated) {
        mEloManager.setDarkThemeActivated(activated);
    }

    /**
     * Enable/disable docked display
     */
    public void enableDockedDisplay(boolean on) {
        mEloManager.enableDockedDisplay(on);
    }

    /**
     * Check if docked display is ON or OFF
     * @return true if on, false if off
     */
    public boolean isDockedDisplayOn() {
        return mEloManager.isDockedDisplayOn();
    }

    /**
     * Check if alternative sku is enabled
     * @return true if enabled; otherwise false
     */
    public boolean isAlternativeSkuEnabled() {
        return mEloManager.isAlternativeSkuEnabled();
    }

    /**
     * Enable or disable alternative SKU. This might cause device auto reboot!
     * @param enable true for enabling alternative SKU
     * @return true if enabled|disabled successfully
     */
    public boolean enableAlternativeSku(boolean enable) {
        return mEloManager.enableAlternativeSku(enable);
    }

    /**
     * Get secure processor firmware version.
     * @return TZ firmware version in String
     */
    public String getSecureProcessorFwVersion() {
        return mEloManager.getSecureProcessorFwVersion();
    }

    /**
     * Upgrade TZ firmware version. This feature is designed only for engineers!
     */
    public void upgradeSecureProcessorFw() {
        mEloManager.upgradeSecureProcessorFw();
    }

    /**
     * Lock secure processor, this feature is for service engineers only
     * @param bLock true for locking TZ
     */
    public void lockSecureProcessor(boolean bLock) {
        mEloManager.lockSecureProcessor(bLock);
    }

    /**
     * Get Secure processor status
     */
    public int getSecureProcessorStatus() {
        return mEloManager.getSecureProcessorStatus();
    }

    /**
     * USB ports power control
     */
    public class UsbPort implements UsbPortSwitcher {
        public static final int USER_USB_PORT1 = 1;
        public static final int USER_USB_PORT2 = 2;
        public static final int USER_USB_PORT3 = 3;
        public static final int USER_USB_PORT4 = 4;
        public static final int USER_USB_PORT5 = 5;
        public static final int USER_USB_PORT6 = 6;
        /**
         * Port ids are numbered from 1, so valid values run from 1 to MAX_USB_PORT.
         */
        public static final int MAX_USB_PORT = 6;

        /**
         * Disable USB boost mode
         */
        public static final int USB_BOOST_MODE_NONE = 0;
        /**
         * Set USB boost mode as low
         */
        public static final int USB_BOOST_MODE_LOW = 1;
        /**
         * Set USB boost mode as medium
         */
        public static final int USB_BOOST_MODE_MEDIUM = 2;
        /**
         * Set USB boost mode as high
         */
        public static final int USB_BOOST_MODE_HIGH = 3;
        /**
         * Max usb boost mode
         */
        public static final int MAX_USB_BOOST_MODE = 3;

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.UsbPort mUsbPortProxy;

        public UsbPort(ELOPeripheralManager service) {
            Log.i(TAG, "====  new UsbPort()  ====");

            mService = service;
            // The proxy is fetched once at construction and reused for every call.
            mUsbPortProxy = mService.getUsbPortCtl();
        }

        public void enableUsbPort(int usbPortId, boolean enable,
                                  Message onComplete) {
            // A role of 1 is the default used by every overload that takes no role, in both
            // UsbPort and ExtUsbPort.
            enableUsbPort(usbPortId, enable, 1, onComplete);
        }

        @Override
        public void enableUsbPort(int usbPortId, boolean enable, int role,
                                  Message onComplete) {
            // The completion Message needs a replyTo Messenger so the result can come back across
            // processes. The target Handler is wrapped only when replyTo is missing.
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mUsbPortProxy.enableUsbPort(usbPortId, enable, role, onComplete);
        }

        public void enableAllUsbPorts(boolean enable, Message onComplete) {
            enableAllUsbPorts(enable, 1, onComplete);
        }

        @Override
        public void enableAllUsbPorts(boolean enable, int role,
                                      Message onComplete) {
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mUsbPortProxy.enableAllUsbPorts(enable, role, onComplete);
        }

        /**
         * Enable / Disable the UsbPort list setted true, others setted false.
         *
         * @param portlist
         * @param statusList
         * @param onComplete
         */
        public void enableDisableUsbPortList(int[] portlist,
                                             boolean[] statusList, Message onComplete) {
            enableDisableUsbPortList(portlist, statusList, 1,
                    onComplete);
        }

        @Override
        public void enableDisableUsbPortList(int[] portlist,
                                             boolean[] statusList, int role, Message onComplete) {
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mUsbPortProxy.enableDisableUsbPortList(portlist, statusList, role,
                    onComplete);
        }

        public boolean isUsbPortEnabled(int usbPortId) {
            return isUsbPortEnabled(usbPortId, 1);
        }

        @Override
        public boolean isUsbPortEnabled(int usbPortId, int role) {
            return mUsbPortProxy.isUsbPortEnabled(usbPortId, role);
        }

        public boolean[] getUsbPortStatus() {
            return getUsbPortStatus(1);
        }

        @Override
        public boolean[] getUsbPortStatus(int role) {
            return mUsbPortProxy.getUsbPortStatus(role);
        }

        /**
         * @deprecated Set USB boost mode: <li>USB_BOOST_MODE_NONE</li> <li>
         * USB_BOOST_MODE_LOW</li> <li>USB_BOOST_MODE_MEDIUM</li> <li>
         * USB_BOOST_MODE_HIGH</li>
         */
        @Deprecated
        public void setUsbBoostMode(int boostMode, Message onComplete) {
        }

        /**
         * Get USB boost mode: <li>USB_BOOST_MODE_NONE</li> <li>
         * USB_BOOST_MODE_LOW</li> <li>USB_BOOST_MODE_MEDIUM</li> <li>
         * USB_BOOST_MODE_HIGH</li>
         */
        public int getUsbBoostMode() {
            return USB_BOOST_MODE_NONE;
        }
    }

    /**
     * External USB ports power control
     */
    public class ExtUsbPort implements UsbPortSwitcher {
        public static final int EXT_DEV_POS_HUB = 2;
        public static final int EXT_DEV_IO_HUB = 3;
        public static final int EXT_DEV_POS_STAND_CFD = 4;
        public static final int EXT_DEV_POS_STAND_NO_CFD = 5;
        public static final int EXT_DEV_FLIP_STAND = 6;

        public static final String ACTION_EXT_USB_HUB_STATE = "oem.hardware.usb.action.EXT_HUB_STATE";
        public static final String HUB_TYPE = "type";
        public static final String HUB_NAME = "device";
        public static final String USB_CONNECTED = "connected";

        public static final int EXT_USER_USB_PORT1 = 1;
        public static final int EXT_USER_USB_PORT2 = 2;
        public static final int EXT_USER_USB_PORT3 = 3;
        public static final int EXT_USER_USB_PORT4 = 4;
        public static final int EXT_USER_USB_PORT5 = 5;
        public static final int EXT_USER_USB_PORT6 = 6;
        /**
         * External port ids also run from 1 to 6.
         */
        public static final int MAX_EXT_USB_PORT = 6;

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.ExtUsbPort mExtUsbPortProxy;

        public ExtUsbPort(ELOPeripheralManager service) {
            Log.i(TAG, "====  new ExtUsbPortControl()  ====");

            mService = service;
            // The proxy is cached at construction, in the same way as UsbPort.
            mExtUsbPortProxy = mService.getExtUsbPortCtl();
        }

        /**
         * Get the list of connected extenal hubs, such as POS hub / IO hub / POS stand.
         *
         * @return A list of integer array, refer to available external devices.
         */
        public int[] getAvailableExtHubList() {
            return mExtUsbPortProxy.getAvailableExtHubList();
        }

        /**
         * Get the current connected external hub type
         *
         * @return
         * <ul>
         * <li> {@link ExtHubType#UNKNOW}</li>
         * <li> {@link ExtHubType#POS_HUB}</li>
         * <li> {@link ExtHubType#IO_HUB}</li>
         * <li> {@link ExtHubType#POS_STAND_CFD}</li>
         * <li> {@link ExtHubType#POS_STAND_NO_CFD}</li>
         * <li> {@link ExtHubType#FLIP_STAND}</li>
         * </ul>
         *
         * @return current connected external hub type
         */
        public ExtHubType getConnectedExtHub() {
            // Only the first entry in the list is reported. If several hubs are present, the rest
            // are ignored. A null or empty list gives UNKNOW.
            int[] exthubList = mExtUsbPortProxy.getAvailableExtHubList();
            if (exthubList != null && exthubList.length > 0) {
                // Any value that ExtHubType does not know maps to UNKNOW instead of throwing.
                return ExtHubType.fromInteger(exthubList[0]);
            } else {
                return ExtHubType.UNKNOW;
            }
        }

        /**
         * Get Firmware version of external device
         *
         ****************************************************************************
         * @return <li>Return a Bundle with VendorId, Productid, FirmwareVerion, Name Info</li>
         */
        public Bundle getFirmwareVersion()
        {
            return mExtUsbPortProxy.getFirmwareVersion();
        }

        /**
         * Turn external usb port on or off.
         *
         * @param usbPortId External USB port id
         * @param enable    True for turn on
         * @param onComplete onComplete
         *@see #EXT_USER_USB_PORT1
         * @see #EXT_USER_USB_PORT2
         * @see #EXT_USER_USB_PORT3
         * @see #EXT_USER_USB_PORT4
         * @see #EXT_USER_USB_PORT5
         * @see #EXT_USER_USB_PORT6
         */
        public void enableUsbPort(int usbPortId, boolean enable,
                                  Message onComplete) {
            enableUsbPort(usbPortId, enable, 1, onComplete);
        }

        @Override
        public void enableUsbPort(int usbPortId, boolean enable, int role,
                                  Message onComplete) {
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mExtUsbPortProxy.enableUsbPort(usbPortId, enable, role, onComplete);
        }

        /**
         * Turn all external usb ports on or off.
         *
         * @param enable     True for turn on
         * @param onComplete onComplete
         */
        public void enableAllUsbPorts(boolean enable, Message onComplete) {
            enableAllUsbPorts(enable, 1, onComplete);
        }

        @Override
        public void enableAllUsbPorts(boolean enable, int role,
                                      Message onComplete) {
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mExtUsbPortProxy.enableAllUsbPorts(enable, role, onComplete);
        }

        /**
         * Enable / Disable the ExtUsbPort list setted true, others setted false.
         *
         * @param portlist
         * @param statusList
         * @param onComplete
         */
        public void enableDisableUsbPortList(int[] portlist, boolean[] statusList, Message onComplete) {
            enableDisableUsbPortList(portlist, statusList, 1, onComplete);
        }

        @Override
        public void enableDisableUsbPortList(int[] portlist, boolean[] statusList, int role, Message onComplete) {
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mExtUsbPortProxy.enableDisableUsbPortList(portlist, statusList, role, onComplete);
        }

        /**
         * @param usbPortId - External USB port ID that will be checked.
         * @return true or false - USB is powered on and vise.
         * @see #EXT_USER_USB_PORT1
         * @see #EXT_USER_USB_PORT2
         * @see #EXT_USER_USB_PORT3
         * @see #EXT_USER_USB_PORT4
         * @see #EXT_USER_USB_PORT5
         * @see #EXT_USER_USB_PORT6
         */
        public boolean isUsbPortEnabled(int usbPortId) {
            return isUsbPortEnabled(usbPortId, 1);
        }

        @Override
        public boolean isUsbPortEnabled(int usbPortId, int role) {
            return mExtUsbPortProxy.isUsbPortEnabled(usbPortId, role);
        }

        /**
         * @return true or false list, the size equals total ports.
         * <li>If one element is true, the corresponding port is powered on
         * <li>Ex.[true, true, false, false, true, true] ---> ports: 1,2,5,6 is powered on
         */
        public boolean[] getUsbPortStatus() {
            return getUsbPortStatus(1);
        }

        @Override
        public boolean[] getUsbPortStatus(int role) {
            return mExtUsbPortProxy.getUsbPortStatus(role);
        }
    }

    public class ExtLed {
        private ELOPeripheralManager mService;
        private ELOPeripheralManager.ExtLed mExtLedProxy;

        /**
         * These are bit flags that are ORed into portsMask. Bit 0 selects the GPIO LED and bits 1
         * to 6 select USB ports 1 to 6. For example, MASK_USB_PORT1 | MASK_USB_PORT3 equals 0x0A.
         */
        public static final int MASK_PORT_GPIO = (1 << 0);
        public static final int MASK_USB_PORT1 = (1 << 1);
        public static final int MASK_USB_PORT2 = (1 << 2);
        public static final int MASK_USB_PORT3 = (1 << 3);
        public static final int MASK_USB_PORT4 = (1 << 4);
        public static final int MASK_USB_PORT5 = (1 << 5);
        public static final int MASK_USB_PORT6 = (1 << 6);

        public static final int PORT_STATUS_OFF = 0x00;
        public static final int PORT_STATUS_ON = 0x01;
        public static final int EXT_LED_COLOR_RED = 0x01;
        public static final int EXT_LED_COLOR_GREEN = 0x02;

        public ExtLed(ELOPeripheralManager service) {
            Log.i(TAG, "====  new ExtLed()  ====");
            mService = service;
            mExtLedProxy = mService.getExtLedCtl();
        }

        /**
         * Enable Customized Led or not.
         *
         * @param enable
         */
        public void enableSlk(boolean enable) {
            mExtLedProxy.enableSlk(enable);
        }

        /**
         * Return the state of power led
         *
         * @return True if power led is enable, false if it isn't
         * @see #enableSlk
         */
        public boolean isEnabled() {
            return mExtLedProxy.isEnabled();
        }

        /**
         *
         * @param portsMask
         * @param newStatus
         * @param onComplete
         * @see #PORT_STATUS_OFF
         * @see #PORT_STATUS_ON
         * @param portsMask
         * @param newStatus
         * @param onComplete only if GPIO is supported
         */
        public void setPower(int portsMask, int newStatus, Message onComplete) {
            // Gives the completion Message a reply Messenger when one is missing, in the same way
            // as the other asynchronous calls.
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mExtLedProxy.setPower(portsMask, newStatus, onComplete);
        }

        /**
         * @param portsMask
         * @param color
         * @see #EXT_LED_COLOR_RED
         * @see #EXT_LED_COLOR_GREEN
         */
        public void setColor(int portsMask, int color) {
            mExtLedProxy.setColor(portsMask, color);
        }
    }

    public enum DpConcurrencyMode {
        HS_USB_AND_DP_4LANES(0), // High-Speed USB & 4 DPAUX DP Lanes
        SS_USB_ONLY(1), // Super-Speed USB only
        SS_USB_AND_DP_2LANES(2), // Super-Speed USB & 2 DP Lanes
        UNKNOW(-1);

        private final int mMode;

        DpConcurrencyMode(int mode) {
            mMode = mode;
        }

        public int getMode() {
            return mMode;
        }

        /**
         * Values other than 0, 1 and 2 map to UNKNOW. getMode on UNKNOW gives -1, which would be
         * sent to the platform if passed to a setter.
         */
        public static DpConcurrencyMode fromInteger(int x) {
            switch (x) {
                case 0:
                    return HS_USB_AND_DP_4LANES;
                case 1:
                    return SS_USB_ONLY;
                case 2:
                    return SS_USB_AND_DP_2LANES;
                default:
                    return UNKNOW;
            }
        }
    }

    public enum UsbPdPowerMode {
        // By Default, support 15W or lower PDO in USBC negotiation.
        LOW_POWER_MODE(0),
        // Negotiate high power mode by sending 36W PDO to device policy manager.
        // Won't change a new mode during a session, power cycling is needed for
        // changing power mode. The mode can be switched only by AIT engineer
        // and System APP.
        HIGH_POWER_MODE(1),
        UNKNOW(-1);

        private final int mMode;

        UsbPdPowerMode(int mode) {
            mMode = mode;
        }

        public int getMode() {
            return mMode;
        }

        /**
         * Values other than 0 and 1 map to UNKNOW.
         */
        public static UsbPdPowerMode fromInteger(int x) {
            switch (x) {
                case 0:
                    return LOW_POWER_MODE;
                case 1:
                    return HIGH_POWER_MODE;
                default:
                    return UNKNOW;
            }
        }
    }

    public enum DisplayPort {
        UNKNOW(0), // for external PC or docked display check
        DP(1), // DP port is activated internally
        HDMI(2); // HDMI port is activated internally

        private final int mPortId;

        DisplayPort(int portId) {
            mPortId = portId;
        }

        public int getPortId() {
            return mPortId;
        }

        /**
         * Both 0 and any unrecognised id map to UNKNOW.
         */
        public static DisplayPort fromInteger(int x) {
            switch (x) {
                case 1:
                    return DP;
                case 2:
                    return HDMI;
                default:
                    return UNKNOW;
            }
        }
    }

    public enum ExtHubType {
        UNKNOW(0),
        POS_HUB(2),
        IO_HUB(3),
        POS_STAND_CFD(4),
        POS_STAND_NO_CFD(5),
        FLIP_STAND(6);

        private final int mExtHubType;

        ExtHubType(int extHubType) {
            mExtHubType = extHubType;
        }

        public int getExtHubType() {
            return mExtHubType;
        }

        /**
         * Value 1 is not a hub type and, like any other unknown value, maps to UNKNOW.
         */
        public static ExtHubType fromInteger(int x) {
            switch (x) {
                case 2:
                    return POS_HUB;
                case 3:
                    return IO_HUB;
                case 4:
                    return POS_STAND_CFD;
                case 5:
                    return POS_STAND_NO_CFD;
                case 6:
                    return FLIP_STAND;
                default:
                    return UNKNOW;
            }
        }
    }

    public enum CDVoltage {
        V12(12),
        V24(24),
        UNKNOW(-1);

        private final int mVoltage;

        CDVoltage(int voltage) {
            mVoltage = voltage;
        }

        public int getVoltage() {
            return mVoltage;
        }

        /**
         * Only the exact values 12 and 24 are recognised.
         */
        public static CDVoltage fromInteger(int x) {
            switch (x) {
                case 12:
                    return V12;
                case 24:
                    return V24;
                default:
                    return UNKNOW;
            }
        }
    }

    /**
     * Set ethernet link mode
     */
    public class EthernetLinkMode {
        /** Auto-Negotiation */
        public static final int ETH_LINK_MODE_AUTO = 0;
        /** Half duplex, 10Mbps */
        public static final int ETH_LINK_MODE_10M_HALF = 1;
        /** Full duplex, 10Mbps */
        public static final int ETH_LINK_MODE_10M_FULL = 2;
        /** Half duplex, 100Mbps */
        public static final int ETH_LINK_MODE_100M_HALF = 3;
        /** Full duplex, 100Mbps */
        public static final int ETH_LINK_MODE_100M_FULL = 4;
        /** Full duplex, 1000Mbps */
        public static final int ETH_LINK_MODE_1000M_FULL = 5;

        /**
         * ETH_LINK_MODE_MAX equals the highest valid mode (5), so valid modes run from 0 to 5
         * inclusive.
         */
        public static final int ETH_LINK_MODE_MAX = 5;
        public static final int ETH_LINK_MODE_UNKNOWN = -1;
        public static final int ETH_SPEED_10 = 10;
        public static final int ETH_SPEED_100 = 100;
        public static final int ETH_SPEED_1000 = 1000;
        public static final int ETH_SPEED_UNKNOWN = -1;
        public static final String ETH_DUPLEX_HALF = "half";
        public static final String ETH_DUPLEX_FULL = "full";
        public static final String ETH_DUPLEX_UNKNOWN = "unknown";

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.EthernetLinkMode mEthernetLinkModeCtl;

        public EthernetLinkMode(ELOPeripheralManager service) {
            mService = service;
            // The proxy is fetched once. All link queries go through it.
            mEthernetLinkModeCtl = mService.geEthernetLinkModeCtl();
        }

        /**
         * Set Ethernet link mode. The link mode can be: <li>
         * ETH_LINK_MODE_*
         */
        public void setLinkMode(int mode, Message onComplete) {
            // Uses the same replyTo pattern as the USB port calls, so the link-mode result reaches
            // the caller's Handler.
            if (onComplete != null && onComplete.replyTo == null) {
                onComplete.replyTo = new Messenger(onComplete.getTarget());
            }
            mEthernetLinkModeCtl.setLinkMode(mode, onComplete);
        }

        /**
         * @return ETH_LINK_MODE_* or ETH_LINK_MODE_UNKNOWN
         */
        public int getLinkMode() {
            return mEthernetLinkModeCtl.getLinkMode();
        }

        /**
         * @return ETH_SPEED_* or ETH_SPEED_UNKNOWN
         */
        public int getLinkSpeed() {
            return mEthernetLinkModeCtl.getLinkSpeed();
        }

        /**
         * @return ETH_DUPLEX_*
         */
        public String getLinkDuplex() {
            return mEthernetLinkModeCtl.getLinkDuplex();
        }

        /**
         * @return true for ethernet is connected
         */
        public boolean isEthAvailable() {
            return mEthernetLinkModeCtl.isEthAvailable();
        }

    }

    public class OemLights {
        public static final int LIGHT_ID_POWER = 0;
        public static final int LIGHT_ID_FUNCTION = 1;
        public static final int LIGHT_ID_INDCATION = 2;

        /**
         * These are the signed int forms of opaque ARGB values. For example, -65536 is 0xFFFF0000
         * (red) and -1 is 0xFFFFFFFF (white).
         */
        public static final int ARGB_RED = -65536;
        public static final int ARGB_GREEN = -16711936;
        public static final int ARGB_BLUE = -16776961;
        public static final int ARGB_ORANGE = -47872;
        public static final int ARGB_WHITE = -1;

        public static final int LIGHT_FLASH_NONE = 0;
        public static final int LIGHT_FLASH_TIMED = 1;
        public static final int LIGHT_FLASH_HARDWARE = 2;

        /**
         * Valid light ids run from 0 to LIGHT_ID_COUNT-1. Every OemLights method checks against
         * this bound.
         */
        public static final int LIGHT_ID_COUNT = 3;

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.OemLights mOemLightsProxy;

        public OemLights(ELOPeripheralManager service) {
            Log.i(TAG, "====  new OemLights()  ====");

            mService = service;
            // The proxy is cached at construction. Id checks happen locally before each call.
            mOemLightsProxy = mService.getOemLightsManager();
        }

        /**
         * Test if a specified oem light exists
         */
        public boolean lightExist(int oemLightId) {
            // Ids outside 0 to LIGHT_ID_COUNT-1 are rejected before reaching the platform.
            // lightExist returns false for them, and the setters log an error.
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                return mOemLightsProxy.lightExist(oemLightId);
            } else {
                return false;
            }
        }

        /**
         * @param oemLightId ID of the LED
         * @param color      The New Color of LED. Format: 0x00RRGGBB
         */
        public void setColor(int oemLightId, int color) {
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                mOemLightsProxy.setColor(oemLightId, color);
            } else {
                Log.e(TAG, "OemLights setColor with invalid oem light id:"
                        + oemLightId);
            }
        }

        /**
         * Flash an ARGB LED with a particular color. The mode specifies how to
         * flash the LED when it is on. The policy is defined on the hardware
         * side. If the hardware can not support arbitrary colours, then the
         * behaviour when an unsupported color is requested is undefined. For
         * example, the hardware driver will approximate the color with a similar
         * colour that it does support.
         *
         * @param oemLightId   ID of the LED
         * @param color        The New Color of LED. Format: 0x00RRGGBB
         * @param mode         See <li> {@link #LIGHT_FLASH_NONE} <li>{@link #LIGHT_FLASH_TIMED}
         *                     <li>{@link #LIGHT_FLASH_HARDWARE}
         * @param onMilisecond The duration of LED in milisecond.
         *                     Only valid if mode is {@link #LIGHT_FLASH_TIMED}
         * @param offMilisecond The duration of LED in milisecond.
         *                     Only valid if mode is {@link #LIGHT_FLASH_TIMED}
         */
        public void setFlashing(int oemLightId, int color, int mode,
                                int onMilisecond, int offMilisecond) {
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                mOemLightsProxy.setFlashing(oemLightId, color, mode, onMilisecond, offMilisecond);
            } else {
                Log.e(TAG, "OemLights setFlashing with invalid oem light id:"
                        + oemLightId);
            }
        }

        /**
         * Pulse an ARGB LED with default color & duration. The color is decided
         * by HAL. In most cases, the HAL implementation gets color & duration
         * from Android system property.
         *
         * @see #pulse(int oemLightId, int color, int durationMS)
         */
        public void pulse(int oemLightId) {
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                mOemLightsProxy.pulse(oemLightId);
            } else {
                Log.e(TAG, "OemLights pulse with invalid oem light id:"
                        + oemLightId);
            }
        }

        /**
         * Flash an ARGB LED once with a particular color & duration.
         *
         * @param oemLightId ID of the LED
         * @param color      The New Color of LED. Format: 0x00RRGGBB
         * @param durationMS Set the duration of LED in milisecond.
         */
        public void pulse(int oemLightId, int color, int durationMS) {
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                mOemLightsProxy.pulse(oemLightId, color, durationMS);
            } else {
                Log.e(TAG, "OemLights pulse with invalid oem light id:"
                        + oemLightId);
            }
        }

        /**
         * Turn off a particular light.
         *
         * @param oemLightId ID of the LED
         */
        public void turnOff(int oemLightId) {
            if (oemLightId < LIGHT_ID_COUNT && oemLightId >= 0) {
                mOemLightsProxy.turnOff(oemLightId);
            } else {
                Log.e(TAG, "OemLights turnOff with invalid oem light id:"
                        + oemLightId);
            }
        }
    }

    /**
     * PoE (Power over Ethernet) controller
     */
    public class PoE {
        /**
         * POE_FEATURE_BASE equals the last USB port feature (6). Feature ids run from 1 to
         * POE_FEATURE_MAX (14) with no gap.
         */
        public static final int POE_FEATURE_BASE = 6;
        public static final int POE_FEATURE_USB_PORT1 = 1;
        public static final int POE_FEATURE_USB_PORT2 = 2;
        public static final int POE_FEATURE_USB_PORT3 = 3;
        public static final int POE_FEATURE_USB_PORT4 = 4;
        public static final int POE_FEATURE_USB_PORT5 = 5;
        public static final int POE_FEATURE_USB_PORT6 = 6;
        public static final int POE_FEATURE_BT = 7;
        public static final int POE_FEATURE_WIFI = 8;
        public static final int POE_FEATURE_GPIO_OUT = 9;
        public static final int POE_FEATURE_HDMI_OUTPUT = 10;
        public static final int POE_FEATURE_BRIGHTNESS = 11;
        public static final int POE_FEATURE_VOLUME = 12;
        public static final int POE_FEATURE_RESTRICT_BRIGHTNESS = 13;
        public static final int POE_FEATURE_RESTRICT_VOLUME = 14;
        public static final int POE_FEATURE_MAX = 14;

        private ELOPeripheralManager mService;
        private ELOPeripheralManager.PoE mPoeProxy;

        public PoE(ELOPeripheralManager service) {
            Log.i(TAG, "====  new PoE()  ====");

            mService = service;
            // The proxy is cached at construction. Feature ids are passed through unchecked.
            mPoeProxy = mService.getPoeCtl();
        }

        /**
         * @return true indicates that Ethernet is on PoE
         */
        public boolean isPoeOn() {
            return mPoeProxy.isPoeOn();
        }

        /**
         * Check if PoE system is ready or not.
         *
         * @return True if PoE system is ready
         */
        public boolean isPoeSystemReady() {
            return mPoeProxy.isPoeSystemReady();
        }

        /**
         * @return the current Ethernet PoE power consumption if Ethernet is on
         * PoE; otherwise it is useless
         */
        public float getPoeLinkPower() {
            return mPoeProxy.getPoeLinkPower();
        }

        /**
         * Check the state of the specified PoE feature in PoE environment
         *
         * @param feature specify a feature id.
         * @return true for enable, false for disable
         */
        public boolean isFeatureEnabled(int feature) {
            return mPoeProxy.isFeatureEnabled(feature);
        }

        /**
         * Enable a PoE feature when system is running on PoE power
         *
         * @param feature
         * @param enable
         * @return true for success, otherwise failure
         */
        public boolean enableFeature(int feature, boolean enable) {
            return mPoeProxy.enableFeature(feature, enable);
        }

        /**
         * Get Lcd brightness level when PoE is ON
         *
         * @return brightness level
         */
        public int getBrightnessForPoe() {
            return mPoeProxy.getBrightnessForPoe();
        }

        /**
         * Set Lcd brightness level when PoE is ON
         *
         * @param level
         * @return true for setting is acceptable
         */
        public boolean setBrightnessForPoe(int level) {
            return mPoeProxy.setBrightnessForPoe(level);
        }

        /**
         * Get the ratio of SW volume when PoE is ON
         */
        public int getVolumeRatioForPoe() {
            return mPoeProxy.getVolumeRatioForPoe();
        }

        /**
         * Get SW volume of stream type when PoE is ON
         */
        public int getStreamVolumeForPoe(int stream_type) {
            return mPoeProxy.getStreamVolumeForPoe(stream_type);
        }

        /**
         * Set the ratio of SW volume when PoE is ON
         *
         * @param ratio
         * @return true for acceptable ratio
         */
        public boolean setVolumeRatioForPoe(int ratio) {
            return mPoeProxy.setVolumeRatioForPoe(ratio);
        }

        /**
         * Get PoE power consumption for specified PoE feature
         */
        public float getPowerForFeature(int feature) {
            return mPoeProxy.getPowerForFeature(feature);
        }

        /**
         * Reset PoE settings, such as remapping of back button
         */
        public void restorePoeSettings(Bundle customData) {
            mPoeProxy.restorePoeSettings(customData);
        }

        /**
         * Get preset maximum available power for user which is fixed value on
         * single PoE chip solution.
         *
         * @return: the maximum power for user can be one of
         * <li>25.5W,
         * <li>51W,
         * <li>70W, etc.
         */
        public float getUserMaxPower() {
            return mPoeProxy.getUserMaxPower();
        }

        /**
         * Get the available power which is the power left after deducting the
         * power consumption of ALL enabled PoE features from
         * PoE_FEATURE_MAX_POWER.
         *
         * @return PoE free capacity
         */
        public float getUserAvailablePower() {
            return mPoeProxy.getUserAvailablePower();
        }

        /**
         * Get the maximum power capacity reported by PD, if PD negotiation
         * failed, the value is 0.
         *
         * @return: the maximum power reported by PoE.
         */
        public float getMaxPowerCapacity() {
            return mPoeProxy.getMaxPowerCapacity();
        }
    }

}
