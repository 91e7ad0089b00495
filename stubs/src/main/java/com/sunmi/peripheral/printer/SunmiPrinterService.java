package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the built-in printer service (a device). What it prints goes to {@link #printed},
 * a command a line ("text Total", "align 1", "size 48.0", "bitmap 300x150", "wrap 1"). Commands
 * sent inside a buffer wait there until the buffer is committed; the print result is 0 for a
 * printed buffer, and 1 while the paper is out.
 */
public class SunmiPrinterService {
    public final List<String> printed = new ArrayList<>();
    public boolean paperOut;

    private List<String> buffer;

    private void run(String command) {
        (buffer != null ? buffer : printed).add(command);
    }

    /**
     * These methods declare no RemoteException, unlike the real service interface, whose calls
     * cross a binder.
     */
    public void printerInit(InnerResultCallback callback) {
        buffer = null;
        run("init");
    }

    public void setAlignment(int alignment, InnerResultCallback callback) {
        run("align " + alignment);
    }

    public void setFontSize(float size, InnerResultCallback callback) {
        run("size " + size);
    }

    public void printText(String text, InnerResultCallback callback) {
        run("text " + text);
    }

    public void printBitmap(Bitmap bitmap, InnerResultCallback callback) {
        run("bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void lineWrap(int lines, InnerResultCallback callback) {
        run("wrap " + lines);
    }

    public void enterPrinterBuffer(boolean clean) {
        if (clean || buffer == null) {
            buffer = new ArrayList<>();
        }
    }

    public void exitPrinterBufferWithCallback(boolean commit, InnerResultCallback callback) {
        List<String> commands = buffer;
        buffer = null;
        if (paperOut) {
            callback.onPrintResult(1, "Out of paper");
            return;
        }
        if (commit && commands != null) {
            printed.addAll(commands);
        }
        callback.onPrintResult(0, "Transaction print successful");
    }
}
