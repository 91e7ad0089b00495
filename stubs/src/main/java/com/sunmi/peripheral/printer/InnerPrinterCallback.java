package com.sunmi.peripheral.printer;

/**
 * Stand-in for the built-in printer service's binding callback (a device).
 */
public abstract class InnerPrinterCallback {
    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
