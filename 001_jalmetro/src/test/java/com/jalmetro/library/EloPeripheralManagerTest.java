/*
 * Drives EloPeripheralManager against the ELOPeripheralManager instance under Robolectric, one
 * hardware area per test. The tests cover barcode and GPIO events, the cash drawer, ttyUSB ports,
 * USB port power, LEDs and lights, GPIO pins, display and system settings, and the Ethernet proxy.
 * Events reach the test through an anonymous listener that writes each one as a "kind id state"
 * string into events. Asynchronous calls answer with a Message built on a main-looper Handler.
 * replyWhat runs that looper so queued replies are handled before the test reads them. Most other
 * checks read back either through the manager's getters or through service.get on a stored key.
 */
package com.jalmetro.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.elo.android.extension.peripheral.ELOPeripheralManager;
import com.jalmetro.library.EloPeripheralManager.CDVoltage;
import com.jalmetro.library.EloPeripheralManager.DisplayPort;
import com.jalmetro.library.EloPeripheralManager.DpConcurrencyMode;
import com.jalmetro.library.EloPeripheralManager.ExtHubType;
import com.jalmetro.library.EloPeripheralManager.UsbPdPowerMode;
import com.jalmetro.library.net.ProxySetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EloPeripheralManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared with the manager, so the tests can raise events on it and read the values the manager
     * stored.
     */
    private final ELOPeripheralManager service = ELOPeripheralManager.getInstance(context);
    private final List<String> events = new ArrayList<>();
    private final List<Message> replies = new ArrayList<>();
    /**
     * Message.obtain copies each reply, because the Message passed to handleMessage is recycled
     * once the method returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };
    /**
     * Barcode events are recorded with the prefix "bcr" and GPIO events with "gpio". The id-only
     * onEvent records nothing, so those events never appear in the expected lists.
     */
    private final EloPeripheralManager manager = new EloPeripheralManager(context,
            new EloPeripheralEventListener() {
                public void onEvent(int eventId, int state) {
                    events.add("gpio " + eventId + " " + state);
                }

                public void onEvent(int eventId, String barcode) {
                    events.add("bcr " + eventId + " " + barcode);
                }

                public void onEvent(int eventId) {
                }
            });

    /**
     * Idles the main looper so that replies posted to handler are delivered. It returns the what
     * of the newest reply, or -1 when none has come.
     */
    private int replyWhat(int what) {
        shadowOf(Looper.getMainLooper()).idle();
        return replies.isEmpty() ? -1 : replies.get(replies.size() - 1).what;
    }

    @Test
    public void versionIsTheLibraryVersion() {
        // The version is a fixed string, compared exactly.
        assertEquals("1.3.027", manager.getVersion());
    }

    @Test
    public void barcodeAndGpioEventsReachTheAppWhileResumed() {
        // Events reach the listener only between OnResume and OnPause. The data event raised after
        // OnPause is missing from the expected list.
        manager.OnResume();
        service.raiseBcrEvent(EloPeripheralManager.BCR_STATE_DEVICE_CONNECTION, null);
        service.raiseBcrEvent(EloPeripheralManager.BCR_STATE_DATA_RECEIVIED, "4006381333931");
        // The expected list has no entry for the auto-disable state, for extio3 or for gpio81. Of
        // the six events raised while resumed, only three reach the listener.
        service.raiseBcrEvent(EloPeripheralManager.BCR_STATE_PIN_AUTO_DISABLE, null);
        service.raiseGpioEvent("extio1", EloPeripheralManager.GPIO_STATE_HIGH);
        service.raiseGpioEvent("extio3", EloPeripheralManager.GPIO_STATE_HIGH);
        service.raiseGpioEvent("gpio81", EloPeripheralManager.GPIO_STATE_HIGH);
        manager.OnPause();
        service.raiseBcrEvent(EloPeripheralManager.BCR_STATE_DATA_RECEIVIED, "after pause");

        // The barcode value is passed on unchanged. The connection event carries a null barcode,
        // which prints as "null".
        assertEquals(Arrays.asList("bcr 1 null", "bcr 4 4006381333931", "gpio 1 32"), events);
    }

    @Test
    public void barcodeReader() {
        manager.activeBcr();
        assertTrue(manager.isBcrOn());
        manager.disactiveBcr();
        assertFalse(manager.isBcrOn());
        assertEquals(EloPeripheralManager.BCR_TYPE_2D, manager.getBcrType());
        manager.switchBcrPowerOnPayment(true);
        assertTrue(service.get("bcr.paymentPower", false));
    }

    @Test
    public void cashDrawerOpensAndReportsThroughItsSensorPin() {
        manager.OnResume();
        assertFalse(manager.isCdOpen());
        // openCd itself fires a GPIO_CD_OPENED event, the first "gpio 10" entry, before any pin
        // change is raised.
        assertTrue(manager.openCd());
        assertTrue(manager.isCdOpen());
        service.raiseGpioEvent(EloPeripheralEventListener.GPIO_CD_OPENED, EloPeripheralManager.GPIO_STATE_LOW);
        // The async query answers through the listener with the drawer's latest state: the low
        // level raised just before it, hence a second "gpio 10 16".
        manager.isCdOpenAsync();
        assertEquals(Arrays.asList("gpio 10 32", "gpio 10 16", "gpio 10 16"), events);

        assertEquals(CDVoltage.V12, manager.getCdVoltage());
        assertTrue(manager.setCdVoltage(CDVoltage.V24));
        assertEquals(CDVoltage.V24, manager.getCdVoltage());
        // UNKNOW is refused with false, and the voltage stays at V24.
        assertFalse(manager.setCdVoltage(CDVoltage.UNKNOW));
    }

    @Test
    public void ttyUsbPortsAndTheirInvalidDescriptor() {
        // One device is listed. Opening a path that is not in the list gives -1 rather than a
        // descriptor.
        assertArrayEquals(new String[] {"/dev/ttyUSB0"}, manager.ttyUSB_getDevicesList());
        assertEquals(-1, manager.ttyUSB_open("/dev/ttyUSB9", 9600, EloPeripheralManager.SERIAL_FLAG_CS8));
        int fd = manager.ttyUSB_open("/dev/ttyUSB0", 9600, EloPeripheralManager.SERIAL_FLAG_CS8);
        manager.ttyUSB_write(fd, "ping".getBytes(), 4);
        byte[] data = new byte[8];
        assertEquals(4, manager.ttyUSB_read(fd, data));
        assertEquals("ping", new String(data, 0, 4));
        // Reading through -1, the failed-open result, or through a closed descriptor returns -1.
        assertEquals(-1, manager.ttyUSB_read(-1, data));
        manager.ttyUSB_close(fd);
        assertEquals(-1, manager.ttyUSB_read(fd, data));
    }

    @Test
    public void usbPortsSwitchAndAnswerThroughTheMessage() {
        EloPeripheralManager.UsbPort usb = manager.getUsbPortCtl();
        // The reply Message is sent back once the switch is done, so replyWhat sees its what of 7.
        usb.enableUsbPort(2, false, handler.obtainMessage(7));
        assertEquals(7, replyWhat(7));
        assertFalse(usb.isUsbPortEnabled(2));
        // Ports are numbered from 1, so port 1 is index 0 of the status array. A null onComplete
        // is allowed when no reply is wanted.
        usb.enableDisableUsbPortList(new int[] {1, 2}, new boolean[] {false, true}, null);
        // The status array has one flag per port, six in all. Port 2 is on again after the list
        // call turned it back on.
        assertArrayEquals(new boolean[] {false, true, true, true, true, true}, usb.getUsbPortStatus());
        usb.enableAllUsbPorts(false, handler.obtainMessage(8));
        assertEquals(8, replyWhat(8));
        // new boolean[6] is six false values, so every port is now off.
        assertArrayEquals(new boolean[6], usb.getUsbPortStatus());
        // The two-argument form with role 2 reads a port set of its own: port 1 is still on there
        // after all ports were switched off.
        assertTrue(usb.isUsbPortEnabled(1, 2));

        EloPeripheralManager.ExtUsbPort ext = manager.getExtUsbPortCtl();
        ext.enableUsbPort(3, false, null);
        assertFalse(ext.isUsbPortEnabled(3));
        // Turning off port 3 on the external hub leaves port 3 of role 2 on.
        assertTrue(usb.isUsbPortEnabled(3, 2));
        assertEquals(ExtHubType.POS_HUB, ext.getConnectedExtHub());

        manager.switchUsbDataRole(true);
        assertTrue(manager.isUsbDeviceRole());
        manager.setUsbPdPowerMode(UsbPdPowerMode.HIGH_POWER_MODE);
        assertEquals(UsbPdPowerMode.HIGH_POWER_MODE, manager.getUsbPdPowerMode());
        manager.setUsbDpConcurrencyMode(DpConcurrencyMode.SS_USB_ONLY, handler.obtainMessage(9));
        assertEquals(9, replyWhat(9));
        assertEquals(DpConcurrencyMode.SS_USB_ONLY, manager.getUsbDpConcurrencyMode());
        // The integer 1 maps to no known hub type and falls back to UNKNOW.
        assertEquals(ExtHubType.UNKNOW, ExtHubType.fromInteger(1));
    }

    @Test
    public void ledsAndOemLightsWithTheirIdBounds() {
        EloPeripheralManager.ExtLed led = manager.getExtLedCtl();
        led.enableSlk(true);
        assertTrue(led.isEnabled());
        // The mask selects ports 1 and 3, which are combined with a bitwise OR.
        led.setPower(EloPeripheralManager.ExtLed.MASK_USB_PORT1 | EloPeripheralManager.ExtLed.MASK_USB_PORT3,
                EloPeripheralManager.ExtLed.PORT_STATUS_ON, handler.obtainMessage(5));
        assertEquals(5, replyWhat(5));
        // Port 3, which is in the mask, is stored as 1 under extled.power.3. Port 2, left out of
        // the mask, reads 0.
        assertEquals(1, (int) service.get("extled.power.3", 0));
        assertEquals(0, (int) service.get("extled.power.2", 0));

        EloPeripheralManager.OemLights lights = manager.getOemLightsManager();
        lights.setColor(EloPeripheralManager.OemLights.LIGHT_ID_POWER, EloPeripheralManager.OemLights.ARGB_RED);
        // LIGHT_ID_COUNT lies past the last light, so this setColor stores nothing, and the
        // light.3 check below finds no entry.
        lights.setColor(EloPeripheralManager.OemLights.LIGHT_ID_COUNT, EloPeripheralManager.OemLights.ARGB_BLUE);
        assertEquals(EloPeripheralManager.OemLights.ARGB_RED, (int) service.get("light.0", 0));
        assertFalse(service.get("light.3", null) != null);
        // Light ids 0 to 2 exist, and negative ids do not.
        assertTrue(lights.lightExist(2));
        assertFalse(lights.lightExist(-1));
        lights.turnOff(0);
        assertEquals(0, (int) service.get("light.0", -1));
    }

    @Test
    public void gpioOutputsAndTheTriggerPin() {
        // The argument-less pullGpioHigh drives GPIO_OUT and also switches that pin's direction to
        // output.
        manager.pullGpioHigh();
        assertEquals(EloPeripheralManager.GPIO_STATE_HIGH, manager.getGpio(EloPeripheralManager.GPIO_OUT));
        assertEquals(EloPeripheralManager.GPIO_DIRECTION_OUT, manager.getGpioDirection(EloPeripheralManager.GPIO_OUT));
        manager.pullGpioLow(EloPeripheralManager.GPIO_OUT);
        assertEquals(EloPeripheralManager.GPIO_STATE_LOW, manager.getGpio(EloPeripheralManager.GPIO_OUT));
        // Turning a pin off gives the GPIO_OFF state and returns its direction to input.
        manager.pullGpioOff(EloPeripheralManager.GPIO_OUT);
        assertEquals(EloPeripheralManager.GPIO_OFF, manager.getGpio(EloPeripheralManager.GPIO_OUT));
        assertEquals(EloPeripheralManager.GPIO_DIRECTION_IN, manager.getGpioDirection(EloPeripheralManager.GPIO_OUT));
        assertEquals(3, manager.getGpioInterafces().length);
        manager.pullTriggerPinHigh();
        assertTrue(service.get("trigger", false));
        manager.pullTriggerPinLow();
        assertFalse(service.get("trigger", true));
    }

    @Test
    public void displayAndSystemSettings() {
        // Before it is ever set, the brightness timer status reads -1; once enabled it reads 1.
        assertEquals(-1, manager.getBrightnessTimerEnableStatus());
        manager.enableBrightnessTimer(true);
        assertEquals(1, manager.getBrightnessTimerEnableStatus());
        manager.setLcdDensity(320);
        assertEquals(320, manager.getLcdDensity());
        assertEquals(Arrays.asList(DisplayPort.DP, DisplayPort.HDMI), manager.getAvailableDisplayPortList());
        assertTrue(manager.setPrimaryDisplayPortId(DisplayPort.HDMI));
        assertEquals(DisplayPort.HDMI, manager.getPrimaryDisplayPortId());
        // Only ports from the available list (DP and HDMI) are accepted. UNKNOW returns false and
        // leaves HDMI as primary.
        assertFalse(manager.setPrimaryDisplayPortId(DisplayPort.UNKNOW));
        manager.setHeapGrowthLimit("192m");
        assertEquals("192m", manager.getHeapGrowthLimit());
        assertEquals(2, manager.getTouchType());
        // The left trigger is stored under key.BUTTON_L1, with the new key code as its value.
        assertTrue(manager.setKeyRemap(EloPeripheralManager.LEFT_TRIGGER_BUTTON, KeyEvent.KEYCODE_ENTER));
        assertEquals(KeyEvent.KEYCODE_ENTER, (int) service.get("key.BUTTON_L1", 0));
        assertTrue(manager.setTpEnable(false));
        assertFalse(manager.getTpStatus());
        assertTrue(manager.activeIdleMode());
        manager.setWifiFrequencyBand(1);
        assertEquals(1, manager.getWifiFrequencyBand());
        manager.lockSecureProcessor(true);
        assertEquals(1, manager.getSecureProcessorStatus());
        assertTrue(manager.enableAlternativeSku(true));
        assertTrue(manager.isAlternativeSkuEnabled());
        manager.enableDockedDisplay(true);
        assertTrue(manager.isDockedDisplayOn());
        manager.setAdbTcpPort(5555);
        assertEquals(5555, manager.getAdbTcpPort());
        manager.enableGMSRestrictedMode(true);
        assertTrue(manager.getGMSRestrictedMode());
        // FEATRUE_GPIO is reported present and FEATRUE_BATTERY absent.
        assertTrue(manager.hasHardwareFeature(EloPeripheralManager.FEATRUE_GPIO));
        assertFalse(manager.hasHardwareFeature(EloPeripheralManager.FEATRUE_BATTERY));
        assertTrue(manager.isAccessoryPresent(EloPeripheralManager.ACCESSORY_POS_STAND_CFD));

        EloPeripheralManager.EthernetLinkMode eth = manager.geEthernetLinkModeCtl();
        // The link mode change answers through the Message. The speed and duplex read afterwards
        // follow from the chosen mode: 100 and half duplex.
        eth.setLinkMode(EloPeripheralManager.EthernetLinkMode.ETH_LINK_MODE_100M_HALF, handler.obtainMessage(4));
        assertEquals(4, replyWhat(4));
        assertEquals(100, eth.getLinkSpeed());
        assertEquals(EloPeripheralManager.EthernetLinkMode.ETH_DUPLEX_HALF, eth.getLinkDuplex());
    }

    @Test
    public void ethernetProxyTravelsAsABundle() {
        ProxySetting proxy = ProxySetting.buildDirectProxy("proxy-1.lan", "8080");
        manager.updateEthernetProxy(proxy);
        // The manager stores the proxy as a Bundle under eth.proxy. Rebuilding a ProxySetting from
        // that Bundle gives back an equal setting whose type is STATIC.
        ProxySetting stored = ProxySetting.buildProxyWithBundle(service.get("eth.proxy", null));
        assertEquals(proxy, stored);
        assertEquals(ProxySetting.ProxyType.STATIC, stored.mProxyType);
    }
}
