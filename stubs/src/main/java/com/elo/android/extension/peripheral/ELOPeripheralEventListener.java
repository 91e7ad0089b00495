package com.elo.android.extension.peripheral;

/**
 * Stand-in for the terminal's peripheral event listener (a device): ELOPeripheralManager calls
 * these when the barcode reader or a GPIO pin raises an event. Subclasses override what they need.
 */
public class ELOPeripheralEventListener {
    public void onBcrStateChange(int state, String data) {
    }

    public void onGpioStateChange(int state, String data) {
    }

    public void onButtonKeyAction(int keyType, int keyAction) {
    }
}
