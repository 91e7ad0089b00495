package com.jalmetro.library.usb;

import android.os.Message;

/**
 * Switches the power of a set of USB ports, for the given role. The asynchronous calls answer
 * through onComplete.
 */
public interface UsbPortSwitcher {
    void enableUsbPort(int usbPortId, boolean enable, int role, Message onComplete);

    void enableAllUsbPorts(boolean enable, int role, Message onComplete);

    /**
     * Each port in portlist is set to the status at the same index of statusList.
     */
    void enableDisableUsbPortList(int[] portlist, boolean[] statusList, int role, Message onComplete);

    boolean isUsbPortEnabled(int usbPortId, int role);

    boolean[] getUsbPortStatus(int role);
}
