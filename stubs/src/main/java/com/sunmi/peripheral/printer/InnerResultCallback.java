package com.sunmi.peripheral.printer;

/**
 * Stand-in for the built-in printer service's result callback (a device).
 */
public abstract class InnerResultCallback {
    public abstract void onRunResult(boolean isSuccess);

    public abstract void onReturnString(String result);

    public abstract void onRaiseException(int code, String msg);

    public abstract void onPrintResult(int code, String msg);
}
