/*
 * Opens a printer port through the peripheral manager and keeps the integer handle it returns, so
 * that close, readPrinter and writePrinter all pass that same handle back to the manager. The
 * constructor must succeed before any other call, since it sets the handle.
 */
package com.jalmetro.paypoint.register2.printer;

import android.content.Context;
import android.util.Log;

import com.jalmetro.library.EloPeripheralManager;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private static final String TAG = "SDK_API_PRINTER";
    public static final boolean USE_SDK_API = true;    // Never mark false!!!!!!!!
    
    private static final String VERSION = "1.0.1";
    
    private EloPeripheralManager mEloManager;
    /**
     * Handle from openPrinter; readPrinter and writePrinter treat -1 as not open and skip the
     * manager call.
     */
    private int mIntFd;

	private FileDescriptor mFd;
	private FileInputStream mFileInputStream;
	private FileOutputStream mFileOutputStream;

	public SerialPort( Context context, File device, int baudrate, int flags) throws SecurityException, IOException {
        mEloManager = new EloPeripheralManager(context, null);
        // The device is passed by its absolute path, with baudrate and flags unchanged.
        mIntFd = mEloManager.openPrinter( device.getAbsolutePath(), baudrate, flags);
	    getVersion();
        Log.d(TAG, "SerialPort(), mIntFd: " + mIntFd);
	}

    /**
     * @return the version of the PRINTER APIs
     */
    public String getVersion() {
        Log.d(TAG, "SDK API's PRINTER layer version: " + VERSION);
        return(VERSION);
    }
	
	// Getters
	public InputStream getInputStream() {
		return mFileInputStream;
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}

	// JNI
	private static native FileDescriptor nativeOpen( String path, int baudrate, int flags);

	private native void nativeClose();

    public void close() {
        Log.d(TAG, "closePrinter: " + mIntFd);
        // Unlike reads and writes, close does not check for -1 and passes the handle as it stands.
        if (USE_SDK_API) mEloManager.closePrinter( mIntFd);
        else nativeClose();
    }
	
    public int readPrinter( byte[] readBuffer) {
        // Stays -1 when the handle is -1, so the caller gets -1 without any read.
        int rtn = -1;
        Log.d(TAG, "readPrinter: " + mIntFd);
        if (mIntFd != -1) {
            rtn =  mEloManager.readPrinter( mIntFd, readBuffer);
        }
        return(rtn);
    }
    
    public void writePrinter( byte[] value, int size) {
        Log.d(TAG, "writePrinter: " + mIntFd);
        if (mIntFd != -1) {
            mEloManager.writePrinter( mIntFd, value, size);
        }
    }
	
}
