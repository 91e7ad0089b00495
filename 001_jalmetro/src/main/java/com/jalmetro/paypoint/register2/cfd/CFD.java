package com.jalmetro.paypoint.register2.cfd;

import android.content.Context;
import android.util.Log;

import com.jalmetro.library.EloPeripheralManager;

/**
 * Elo Touch Registers virtual serial port (javacomm) implementation for the Elo 
 * Customer Facing Display (CFD)
 */
public class CFD {
    /**
     * Tag for every log line from this class, so CFD calls can be filtered out of logcat.
     */
    private static final String TAG = "SDK_API_CFD";
    /**
     * Compile-time switch: while true every display call goes through EloPeripheralManager and the
     * native setJNI methods are never reached; showFWVersion has no native path at all.
     */
    private static final boolean USE_SDK_API = true;    // Never mark false!!!!!!!!
    
    private static final String VERSION = "1.0.3";
    
	private EloPeripheralManager mEloManager;
    /**
     * Static, so setLock on any CFD instance changes locking for all instances; it is read on
     * every call, not only at construction.
     */
    private static boolean sUSE_LOCK = false;// don't update this value, use setLock( boolean value)
   
    /**
     * Per instance, so with locking on, two CFD objects can still drive the display at the same
     * time; calls are serialized only within one instance.
     */
    private final Object mLock = new Object();

    /**
     * Constructor
     * @param context context used to create the peripheral manager
     */
	public CFD(Context context) {
        // The manager is created once here and reused by every display call on this instance.
        mEloManager = new EloPeripheralManager(context, null);
        // Called only to log the version and current lock state when the object is built.
        getVersion();
	}

	/**
	 * @return the version of the CFD APIs
	 */
	public String getVersion() {
	    Log.d(TAG, "SDK API's CFD layer version: " + VERSION + ", sUSE_LOCK: " + sUSE_LOCK);
	    return(VERSION);
	}
	
	/**
	 * Set lock
	 * @param value true to synchronize the display calls
	 */
	public void setLock( boolean value) {
	    // Takes effect from the next display call; a call already inside its synchronized block
	    // finishes under the old setting.
	    sUSE_LOCK = value;
	    Log.d(TAG, "setLock: " + sUSE_LOCK);
	}

	/**
	 * Sets the baudrate for communicating between the display and the register. 
	 * @param baudrate baudrate to use
	 */
	public void setBaudrate(int baudrate) {
        // The locked and unlocked branches make the same call, and only the synchronized wrapper
        // differs, so every method below must keep both branches in step.
        if (sUSE_LOCK) {
          synchronized(mLock) {
            if (USE_SDK_API) mEloManager.setCfdBaudrate(baudrate);
            else setJNICfdSetBaudrate(baudrate);
          }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdBaudrate(baudrate);
            else setJNICfdSetBaudrate(baudrate);
        }
	}

	/**
	 * Turns on or off backlight.
	 * @param enable Value true = on, false = off 
	 */
	public void setBacklight(boolean enable) {
        if (sUSE_LOCK) {
          synchronized(mLock) {
            if (USE_SDK_API) mEloManager.setCfdBacklight(enable);
            else setJNICfdSetBacklight(enable);
          }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdBacklight(enable);
            else setJNICfdSetBacklight(enable);
        }
	}

	/**
	 * Turns all pixels on or off.
	 * @param enable Value true = on, false = off 
	 */
	public void setAllPixels(boolean enable) {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                if (USE_SDK_API) mEloManager.setCfdAllPixels(enable);
                else setJNICfdSetAllPixels(enable);
            }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdAllPixels(enable);
            else setJNICfdSetAllPixels(enable);
        }
	}

	/**
	 * Turns the pixels of one character on or off.
     * @param enable Value true = on, false = off
     */
	public void setOneCharPixels(boolean enable) {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                if (USE_SDK_API) mEloManager.setCfdOneCharPixels(enable);
                else setJNICfdSetOneCharPixels(enable);
            }
        }
        else {
            if (USE_SDK_API)  mEloManager.setCfdOneCharPixels(enable);
            else setJNICfdSetOneCharPixels(enable);
        }
	}

	/**
	 * Clears the display.
	 */
	public void clearDisplay() {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                if (USE_SDK_API) mEloManager.clearCfdDisplay();
                else setJNICfdClearDisplay();
            }
        }
        else {
            if (USE_SDK_API) mEloManager.clearCfdDisplay();
            else setJNICfdClearDisplay();
        }
	}

	/**
	 * Sets the text of the first line of the display.
	 * @param text text to show
	 */
	public void setLine1(String text) {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                // Line index 0 is the first display line; setLine2 uses 1.
                if (USE_SDK_API) mEloManager.setCfdText(0, text);
                else setJNICfdText(0, text);
            }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdText(0, text);
            else setJNICfdText(0, text);
        }
	}

	/**
	 * Sets the text of the second line of the display.
	 * @param text text to show
	 */
	public void setLine2(String text) {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                if (USE_SDK_API) mEloManager.setCfdText(1, text);
                else setJNICfdText(1, text);
            }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdText(1, text);
            else setJNICfdText(1, text);
        }
	}

	/**
	 * Shifts the display text.
	 * @param direction shift direction
	 */
	public void shiftDisplay(int direction) {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                if (USE_SDK_API) mEloManager.setCfdShiftDisplay(direction);
                else setJNICfdShiftDisplay(direction);
            }
        }
        else {
            if (USE_SDK_API) mEloManager.setCfdShiftDisplay(direction);
            else setJNICfdShiftDisplay(direction);
        }
	}
	
	/**
	 * Shows the firmware version on the display.
	 */
	public void showFWVersion() {
        if (sUSE_LOCK) {
            synchronized(mLock) {
                // With USE_SDK_API false this method does nothing.
                if (USE_SDK_API) mEloManager.showCfdFWVersion();
            }
        }
        else {
            if (USE_SDK_API) mEloManager.showCfdFWVersion();
        }
	}
	
    /**
     * JNI native methods
     */
    private static native void setJNICfdSetBaudrate(int baudrate);

    private static native void setJNICfdSetBacklight(boolean enable);

    private static native void setJNICfdSetAllPixels(boolean enable);

    private static native void setJNICfdSetOneCharPixels(boolean enable);

    private static native void setJNICfdClearDisplay();

    private static native void setJNICfdText(int line, String text);

    private static native void setJNICfdShiftDisplay(int direction);

}
