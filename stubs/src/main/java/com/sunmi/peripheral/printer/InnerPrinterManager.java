package com.sunmi.peripheral.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the binder to the built-in printer service (a device): a bind connects on the main
 * thread, as a service connection does, to the one service this device has.
 */
public class InnerPrinterManager {
    private static final InnerPrinterManager instance = new InnerPrinterManager();

    private final SunmiPrinterService service = new SunmiPrinterService();

    public static InnerPrinterManager getInstance() {
        return instance;
    }

    public SunmiPrinterService getService() {
        return service;
    }

    /**
     * This stub ignores the context and always returns true, unlike the real manager, which binds
     * through the context.
     */
    public boolean bindService(Context context, InnerPrinterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onConnected(service));
        return true;
    }
}
