/*
 * All settings sit in one map under dotted keys such as gpio.extio10 or usb.<role>.<port>. Each
 * proxy getter returns a new inner object that reads and writes that same map, so values outlive
 * the proxy that set them. A key that was never set gives the getter's default. getInstance
 * replaces the instance when it is given another application context, which drops every setting,
 * listener and open port. Asynchronous calls report success whenever a replyTo is given, and
 * nothing reaches any hardware.
 */
package com.elo.android.extension.peripheral;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's peripheral system service (a device). It keeps every setting in
 * memory, so what a setter stores a getter returns; answers asynchronous calls by sending the
 * caller's Message back through its replyTo; and raises barcode-reader and GPIO events to the
 * registered listeners. Serial ports behave as if a loopback plug were in them: what is written
 * is read back. There is one instance per application.
 */
public class ELOPeripheralManager {
    private static final int GPIO_STATE_LOW = 16;
    private static final int GPIO_STATE_HIGH = 32;
    private static final String GPIO_CASH_DRAWER = "extio10";
    private static final int USB_PORT_COUNT = 6;
    private static final List<String> SERIAL_PORTS = Arrays.asList("/dev/ttyS0", "/dev/ttyS1", "/dev/ttyUSB0");
    /**
     * What this terminal has: GPIO, PoE, Ethernet, HDMI and DisplayPort, a dual-role USB port,
     * customizable LEDs, a payment processor and Zebra barcode readers; and on its stand, a
     * customer display, the POS and I/O hubs and a back barcode reader.
     */
    private static final List<String> HARDWARE_FEATURES = Arrays.asList("GPIO", "PoE", "eth", "HDMI", "exDP",
            "DRP", "cuLED", "pay", "ZBcr", "ZUBcr");
    private static final List<String> ACCESSORIES = Arrays.asList("PosStandWithCFD", "PosHub", "IOHub", "BackBcr");
    /**
     * The restored settings' keys of PoE features 1 to 14; a feature's power is under key + "_power".
     */
    private static final String[] POE_FEATURE_KEYS = {"usb_port1", "usb_port2", "usb_port3", "usb_port4",
            "usb_port5", "usb_port6", "bt", "wifi", "gpio_output", "hdmi_ouput", "brightness_setting",
            "volume_ratio", "brightness_restrict_on", "volume_restrict_on"};

    private static ELOPeripheralManager sInstance;

    private final Context mContext;
    private final Map<String, Object> mState = new HashMap<>();
    private final List<ELOPeripheralEventListener> mListeners = new ArrayList<>();
    private final Map<Integer, ByteArrayOutputStream> mPorts = new HashMap<>();
    private int mNextFd = 3;

    private ELOPeripheralManager(Context context) {
        mContext = context;
    }

    public static synchronized ELOPeripheralManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ELOPeripheralManager(app);
        }
        return sInstance;
    }

    /**
     * The value last stored under key, or def when nothing was.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        return mState.containsKey(key) ? (T) mState.get(key) : def;
    }

    private boolean set(String key, Object value) {
        mState.put(key, value);
        return true;
    }

    /**
     * Answers an asynchronous call: a copy of onComplete, with arg1 = 0 for success, goes to its
     * replyTo.
     */
    private void reply(Message onComplete) {
        if (onComplete == null || onComplete.replyTo == null) {
            return;
        }
        Message answer = Message.obtain(onComplete);
        answer.arg1 = 0;
        try {
            onComplete.replyTo.send(answer);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addListener(ELOPeripheralEventListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ELOPeripheralEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * What the barcode reader raises: a connection, a disconnection or scanned data.
     */
    public void raiseBcrEvent(int state, String data) {
        for (ELOPeripheralEventListener l : new ArrayList<>(mListeners)) {
            l.onBcrStateChange(state, data);
        }
    }

    /**
     * What an input pin raises when its level changes (extio10 is the cash drawer's sensor).
     */
    public void raiseGpioEvent(String iface, int state) {
        set("gpio." + iface, state);
        for (ELOPeripheralEventListener l : new ArrayList<>(mListeners)) {
            l.onGpioStateChange(state, iface);
        }
    }

    // ===== barcode reader, cash drawer, serial ports, GPIO, idle mode =====

    public class Bcr {
        public void activeBcr() {
            set("bcr.on", true);
        }

        public void disactiveBcr() {
            set("bcr.on", false);
        }

        public boolean isBcrOn() {
            return get("bcr.on", false);
        }

        public int getBcrType() {
            return get("bcr.type", 2);
        }
    }

    public class CashDrawer {
        /**
         * Pulses the drawer: it springs open and its sensor pin goes high.
         */
        public boolean openCd() {
            // Nothing in this stub brings the sensor back low, so isCdOpen stays true after one
            // pulse until a test raises extio10 with state 16 through raiseGpioEvent.
            raiseGpioEvent(GPIO_CASH_DRAWER, GPIO_STATE_HIGH);
            return true;
        }

        public boolean isCdOpen() {
            return get("gpio." + GPIO_CASH_DRAWER, GPIO_STATE_LOW) == GPIO_STATE_HIGH;
        }

        /**
         * Answers with the drawer sensor's state as a GPIO event.
         */
        public void isCdOpenAsync() {
            raiseGpioEvent(GPIO_CASH_DRAWER, isCdOpen() ? GPIO_STATE_HIGH : GPIO_STATE_LOW);
        }

        public int getCdVoltage() {
            return get("cd.voltage", 12);
        }

        public boolean setCdVoltage(int voltage) {
            return (voltage == 12 || voltage == 24) && set("cd.voltage", voltage);
        }
    }

    public class TtyUsb {
        public String[] getTtyUsbDevicesList() {
            return new String[] {"/dev/ttyUSB0"};
        }

        public int openTtyUsb(String dev, int baudrate, int flags) {
            // Only /dev/ttyUSB0 opens, and it goes through openPrinter, so it shares descriptor
            // numbers and loopback buffers with the printer ports.
            return Arrays.asList(getTtyUsbDevicesList()).contains(dev) ? openPrinter(dev, baudrate, flags) : -1;
        }

        public void closeTtyUsb(int fd) {
            closePrinter(fd);
        }

        public int readTtyUsb(int fd, byte[] data) {
            return readPrinter(fd, data);
        }

        public void writeTtyUsb(int fd, byte[] data, int length) {
            writePrinter(fd, data, length);
        }
    }

    public class Gpio {
        public String[] getGpioInterafces() {
            return new String[] {"extio1", "extio2", "extio3"};
        }

        public void pullHighGpio(String iface) {
            set("gpio." + iface, GPIO_STATE_HIGH);
            set("gpio.dir." + iface, "out");
        }

        public void pullLowGpio(String iface) {
            set("gpio." + iface, GPIO_STATE_LOW);
            set("gpio.dir." + iface, "out");
        }

        public void pullOffGpio(String iface) {
            set("gpio." + iface, -1);
            set("gpio.dir." + iface, "in");
        }

        public int getGpio(String iface) {
            return get("gpio." + iface, -1);
        }

        public String getGpioDirection(String iface) {
            return get("gpio.dir." + iface, "in");
        }
    }

    public class IdleMode {
        public boolean activeIdleMode() {
            return set("idle", true);
        }

        public boolean disactiveIdleMode() {
            return set("idle", false);
        }
    }

    public Bcr getBcrProxy() {
        return new Bcr();
    }

    public CashDrawer getCashDrawerProxy() {
        return new CashDrawer();
    }

    public TtyUsb getTtyUsbProxy() {
        return new TtyUsb();
    }

    public Gpio getGpioProxy() {
        return new Gpio();
    }

    public IdleMode getIdleModeProxy() {
        return new IdleMode();
    }

    // ===== serial printer =====

    public int openPrinter(String dev, int baudrate, int flags) {
        if (!SERIAL_PORTS.contains(dev)) {
            return -1;
        }
        // Descriptors start at 3 and are never reused, even after closePrinter.
        int fd = mNextFd++;
        mPorts.put(fd, new ByteArrayOutputStream());
        return fd;
    }

    public void closePrinter(int fd) {
        mPorts.remove(fd);
    }

    public int readPrinter(int fd, byte[] buffer) {
        ByteArrayOutputStream port = mPorts.get(fd);
        if (port == null) {
            return -1;
        }
        // A read hands out at most buffer.length bytes and keeps the rest, in order, for the next
        // read: with 10 bytes pending and a 4-byte buffer it returns 4 and leaves 6.
        byte[] pending = port.toByteArray();
        int n = Math.min(pending.length, buffer.length);
        System.arraycopy(pending, 0, buffer, 0, n);
        port.reset();
        port.write(pending, n, pending.length - n);
        return n;
    }

    public void writePrinter(int fd, byte[] buffer, int length) {
        ByteArrayOutputStream port = mPorts.get(fd);
        if (port != null) {
            port.write(buffer, 0, length);
        }
    }

    // ===== customer display =====

    public boolean isCfdEnabled() {
        return get("cfd.enabled", true);
    }

    public void enableCfd(boolean enable) {
        set("cfd.enabled", enable);
    }

    public int getBrightnessForCfd() {
        return get("cfd.brightness", 100);
    }

    /**
     * syncWithSettings is ignored here; only the level is stored.
     */
    public void setBrightnessForCfd(int level, boolean syncWithSettings) {
        set("cfd.brightness", level);
    }

    public void setCfdBaudrate(int baudrate) {
        set("cfd.baudrate", baudrate);
    }

    public void setCfdBacklight(boolean isOn) {
        set("cfd.backlight", isOn);
    }

    public void setCfdAllPixels(boolean isOn) {
        set("cfd.allPixels", isOn);
    }

    public void setCfdOneCharPixels(boolean isOn) {
        set("cfd.oneCharPixels", isOn);
    }

    public void clearCfdDisplay() {
        set("cfd.line0", "");
        set("cfd.line1", "");
    }

    public void setCfdText(int lineno, String sentence) {
        set("cfd.line" + lineno, sentence);
    }

    public void setCfdShiftDisplay(int stype) {
        set("cfd.shift", stype);
    }

    /**
     * The display shows its firmware version on its first line.
     */
    public void showCfdFWVersion() {
        set("cfd.line0", "FW 1.0");
    }

    // ===== USB =====

    public class UsbPort {
        private final String mName;

        UsbPort(String name) {
            mName = name;
        }

        public void enableUsbPort(int usbPortId, boolean enable, int role, Message onComplete) {
            set(mName + "." + role + "." + usbPortId, enable);
            reply(onComplete);
        }

        public void enableAllUsbPorts(boolean enable, int role, Message onComplete) {
            for (int id = 1; id <= USB_PORT_COUNT; id++) {
                set(mName + "." + role + "." + id, enable);
            }
            reply(onComplete);
        }

        public void enableDisableUsbPortList(int[] ports, boolean[] status, int role, Message onComplete) {
            for (int i = 0; i < ports.length; i++) {
                set(mName + "." + role + "." + ports[i], status[i]);
            }
            reply(onComplete);
        }

        public boolean isUsbPortEnabled(int usbPortId, int role) {
            return get(mName + "." + role + "." + usbPortId, true);
        }

        public boolean[] getUsbPortStatus(int role) {
            boolean[] status = new boolean[USB_PORT_COUNT];
            for (int i = 0; i < status.length; i++) {
                status[i] = isUsbPortEnabled(i + 1, role);
            }
            return status;
        }
    }

    public class ExtUsbPort extends UsbPort {
        ExtUsbPort() {
            super("extusb");
        }

        public int[] getAvailableExtHubList() {
            return get("extusb.hubs", new int[] {2});
        }

        public Bundle getFirmwareVersion() {
            Bundle b = new Bundle();
            b.putString("FirmwareVersion", "1.0");
            return b;
        }
    }

    public UsbPort getUsbPortCtl() {
        return new UsbPort("usb");
    }

    public ExtUsbPort getExtUsbPortCtl() {
        return new ExtUsbPort();
    }

    public int getUsbDpConcurrencyMode() {
        return get("usb.dpMode", 0);
    }

    public void setUsbDpConcurrencyMode(int mode, Message onComplete) {
        set("usb.dpMode", mode);
        reply(onComplete);
    }

    public int getUsbPdPowerMode() {
        return get("usb.pdMode", 0);
    }

    public void setUsbPdPowerMode(int mode) {
        set("usb.pdMode", mode);
    }

    public boolean isUartOn() {
        return get("uart", false);
    }

    public void switchUart(boolean on) {
        set("uart", on);
    }

    public boolean isUsbDeviceRole() {
        return get("usb.deviceRole", false);
    }

    public void switchUsbDataRole(boolean deviceRoleOn) {
        set("usb.deviceRole", deviceRoleOn);
    }

    // ===== LEDs =====

    public class ExtLed {
        public void enableSlk(boolean enable) {
            set("extled.enabled", enable);
        }

        public boolean isEnabled() {
            return get("extled.enabled", false);
        }

        public void setPower(int portsMask, int newStatus, Message onComplete) {
            // Bits 0 to 6 of the mask are read, with one key per set bit: mask 0b101 stores
            // entries 0 and 2, and higher bits are ignored.
            for (int bit = 0; bit <= USB_PORT_COUNT; bit++) {
                if ((portsMask & (1 << bit)) != 0) {
                    set("extled.power." + bit, newStatus);
                }
            }
            reply(onComplete);
        }

        public void setColor(int portsMask, int color) {
            for (int bit = 0; bit <= USB_PORT_COUNT; bit++) {
                if ((portsMask & (1 << bit)) != 0) {
                    set("extled.color." + bit, color);
                }
            }
        }
    }

    public class OemLights {
        public boolean lightExist(int id) {
            return true;
        }

        public void setColor(int id, int color) {
            set("light." + id, color);
        }

        /**
         * onMs and offMs are ignored here; only the color and the mode are stored.
         */
        public void setFlashing(int id, int color, int mode, int onMs, int offMs) {
            set("light." + id, color);
            set("light.flash." + id, mode);
        }

        public void pulse(int id) {
            set("light.pulse." + id, true);
        }

        /**
         * durationMs is ignored; the color is stored and the pulse flag is set.
         */
        public void pulse(int id, int color, int durationMs) {
            set("light." + id, color);
            pulse(id);
        }

        public void turnOff(int id) {
            set("light." + id, 0);
        }
    }

    public ExtLed getExtLedCtl() {
        return new ExtLed();
    }

    public OemLights getOemLightsManager() {
        return new OemLights();
    }

    // ===== network =====

    public class EthernetLinkMode {
        public void setLinkMode(int mode, Message onComplete) {
            set("eth.mode", mode);
            reply(onComplete);
        }

        public int getLinkMode() {
            return get("eth.mode", 0);
        }

        /**
         * Modes 1 and 2 are 10 Mbps, 3 and 4 are 100 Mbps; auto-negotiation and 5 reach 1000.
         */
        public int getLinkSpeed() {
            int mode = getLinkMode();
            // Mode 0, the default, and any mode above 4 give 1000; the duplex is half only for
            // modes 1 and 3.
            return mode == 1 || mode == 2 ? 10 : mode == 3 || mode == 4 ? 100 : 1000;
        }

        public String getLinkDuplex() {
            int mode = getLinkMode();
            return mode == 1 || mode == 3 ? "half" : "full";
        }

        public boolean isEthAvailable() {
            return true;
        }
    }

    public EthernetLinkMode geEthernetLinkModeCtl() {
        return new EthernetLinkMode();
    }

    public boolean isWifiDfsEnabled() {
        return get("wifi.dfs", false);
    }

    public void setWifiDfsEnabled(boolean enabled) {
        set("wifi.dfs", enabled);
    }

    public int getWifiFrequencyBand() {
        return get("wifi.band", 0);
    }

    public void setWifiFrequencyBand(int band) {
        set("wifi.band", band);
    }

    public String getDhcpServerName() {
        return get("dhcp.server", "");
    }

    public void updateEthernetProxy(Bundle proxy) {
        set("eth.proxy", proxy);
    }

    // ===== PoE =====

    public class PoE {
        public boolean isPoeOn() {
            return get("poe.on", false);
        }

        public boolean isPoeSystemReady() {
            return true;
        }

        public float getPoeLinkPower() {
            return isPoeOn() ? getMaxPowerCapacity() : 0f;
        }

        private Bundle settings() {
            return get("poe.settings", new Bundle());
        }

        private String featureKey(int feature) {
            // An out-of-range feature maps to the empty key, so it reads as enabled with no power
            // unless the restored settings hold those keys.
            return feature >= 1 && feature <= POE_FEATURE_KEYS.length ? POE_FEATURE_KEYS[feature - 1] : "";
        }

        /**
         * Enabled unless the restored settings give 0 for it, or enableFeature said otherwise since.
         */
        public boolean isFeatureEnabled(int feature) {
            // A value from enableFeature wins over the restored settings, and restorePoeSettings
            // clears those overrides.
            return get("poe.feature." + feature, settings().getInt(featureKey(feature), 1) != 0);
        }

        public boolean enableFeature(int feature, boolean enable) {
            return set("poe.feature." + feature, enable);
        }

        public int getBrightnessForPoe() {
            return get("poe.brightness", 100);
        }

        public boolean setBrightnessForPoe(int level) {
            return level >= 0 && level <= 255 && set("poe.brightness", level);
        }

        public int getVolumeRatioForPoe() {
            return get("poe.volumeRatio", 100);
        }

        /**
         * The stream's volume scaled by the PoE ratio, out of a maximum of 15.
         */
        public int getStreamVolumeForPoe(int streamType) {
            // streamType is ignored; integer division rounds down, so ratio 50 gives 750 / 100 =
            // 7.
            return 15 * getVolumeRatioForPoe() / 100;
        }

        public boolean setVolumeRatioForPoe(int ratio) {
            return ratio >= 0 && ratio <= 100 && set("poe.volumeRatio", ratio);
        }

        public float getPowerForFeature(int feature) {
            return settings().getFloat(featureKey(feature) + "_power", 0f);
        }

        public void restorePoeSettings(Bundle customData) {
            for (int feature = 1; feature <= POE_FEATURE_KEYS.length; feature++) {
                mState.remove("poe.feature." + feature);
            }
            set("poe.settings", customData);
        }

        public float getUserMaxPower() {
            return settings().getFloat("max_user_power", 25.5f);
        }

        /**
         * The user's maximum less the power of every enabled feature.
         */
        public float getUserAvailablePower() {
            float power = getUserMaxPower();
            for (int feature = 1; feature <= POE_FEATURE_KEYS.length; feature++) {
                // With no restored settings, every feature is enabled with power 0, so this
                // returns the full 25.5.
                power -= isFeatureEnabled(feature) ? getPowerForFeature(feature) : 0f;
            }
            return power;
        }

        public float getMaxPowerCapacity() {
            return settings().getFloat("poe_capacity", 25.5f);
        }
    }

    public PoE getPoeCtl() {
        return new PoE();
    }

    // ===== GPIO trigger, input, display and system settings =====

    public void pullHighTriggerPin() {
        set("trigger", true);
    }

    public void pullLowTriggerPin() {
        set("trigger", false);
    }

    public void switchBcrPowerOnPayment(boolean on) {
        set("bcr.paymentPower", on);
    }

    public void setFakeLocation(double latitude, double longitude) {
        set("location", new double[] {latitude, longitude});
    }

    public void enableInputEvents() {
        set("input", true);
    }

    public void disableInputEvents() {
        set("input", false);
    }

    public String getTouchVendor() {
        return get("touch.vendor", "ilitek");
    }

    public void setBrightness(int brightness) {
        set("brightness", brightness);
    }

    public void enableBrightnessTimer(boolean enable) {
        set("brightness.timer", enable);
    }

    public void setBrightnessTimer(int startHr, int startMin, int endHr, int endMin, int brightness) {
        set("brightness.timer.content", "[" + brightness + ", " + startHr + ":" + startMin + ", "
                + endHr + ":" + endMin + "]");
    }

    /**
     * -1 until the timer is switched on or off, then 1 or 0.
     */
    public int getBrightnessTimerEnableStatus() {
        Boolean on = get("brightness.timer", null);
        // A null default lets a timer that was never set be told apart from one switched off.
        return on == null ? -1 : on ? 1 : 0;
    }

    public String getBrightnessTimerSetContent() {
        return get("brightness.timer.content", "");
    }

    public void disableScreenTimeout(boolean disable) {
        set("screenTimeout.disabled", disable);
    }

    public void enableExtTouch(boolean enable) {
        setSysProperty("dev.extouch.on", enable ? "1" : "0");
    }

    public String getSysProperty(String key) {
        return get("prop." + key, "");
    }

    public void setSysProperty(String key, String value) {
        set("prop." + key, value);
    }

    public boolean hasHardwareFeature(String feature) {
        return HARDWARE_FEATURES.contains(feature);
    }

    public boolean isAccessorySupport(String accessory) {
        return ACCESSORIES.contains(accessory);
    }

    public boolean isAccessoryPresent(String accessory) {
        // This answers from the same fixed list as isAccessorySupport, so every supported
        // accessory counts as attached.
        return ACCESSORIES.contains(accessory);
    }

    public boolean setKeyRemap(String keybutton, int keyvalue) {
        return set("key." + keybutton, keyvalue);
    }

    public boolean setKeyRemap(String keybutton, String appname) {
        return set("key." + keybutton, appname);
    }

    public boolean setKeyWakeup(String keybutton, boolean wakelock) {
        return set("key.wakeup." + keybutton, wakelock);
    }

    public boolean setTouchThroughMode(boolean on) {
        return set("touch.through", on);
    }

    public boolean setTpEnable(boolean enable) {
        return set("touch.enabled", enable);
    }

    public boolean getTpStatus() {
        return get("touch.enabled", true);
    }

    public void setBatteryProfile(int profile) {
        set("battery.profile", profile);
    }

    public void enableGmsRestrictedMode(boolean enable) {
        set("gms.restricted", enable);
    }

    public boolean getGmsRestrictedMode() {
        return get("gms.restricted", false);
    }

    public boolean isAttestationKeysProvisioned() {
        return false;
    }

    public int getPrimaryDisplayPortId() {
        return get("display.primary", 1);
    }

    public boolean setPrimaryDisplayPortId(int portId) {
        // A port outside the stored list (1 and 2 by default) is refused and nothing is stored.
        return getAvailableDisplayPortList().contains(portId) && set("display.primary", portId);
    }

    public int getActiveDisplayPortId() {
        return getPrimaryDisplayPortId();
    }

    public List<Integer> getAvailableDisplayPortList() {
        return get("display.ports", Arrays.asList(1, 2));
    }

    public String getExtDisplayVendorProductInfo() {
        return "";
    }

    public int getLcdDensity() {
        return get("lcd.density", 240);
    }

    public void setLcdDensity(int density) {
        set("lcd.density", density);
    }

    public void enableAdbDebugging(boolean enable) {
        set("adb", enable);
    }

    public int getAdbTcpPort() {
        return get("adb.port", -1);
    }

    public void setAdbTcpPort(int port) {
        set("adb.port", port);
    }

    public void setDarkThemeActivated(boolean activated) {
        set("darkTheme", activated);
    }

    public void enableDockedDisplay(boolean on) {
        set("dockedDisplay", on);
    }

    public boolean isDockedDisplayOn() {
        return get("dockedDisplay", false);
    }

    public boolean isAlternativeSkuEnabled() {
        return get("altSku", false);
    }

    public boolean enableAlternativeSku(boolean enable) {
        return set("altSku", enable);
    }

    public String getSecureProcessorFwVersion() {
        return get("sp.fw", "1.0");
    }

    public void upgradeSecureProcessorFw() {
        set("sp.fw", "1.1");
    }

    public void lockSecureProcessor(boolean lock) {
        set("sp.locked", lock);
    }

    /**
     * 1 while locked, 0 otherwise.
     */
    public int getSecureProcessorStatus() {
        return get("sp.locked", false) ? 1 : 0;
    }
}
