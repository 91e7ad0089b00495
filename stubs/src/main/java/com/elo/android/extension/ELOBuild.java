/*
 * HWMODEL copies Build.MODEL when the class loads; PCI_FLAG_ON is fixed false, whatever device
 * runs this.
 */
package com.elo.android.extension;

import android.os.Build;

/**
 * Stand-in for the terminal's build constants (a device): the model names of the maker's
 * terminals, and this device's own model.
 */
public final class ELOBuild {
    public static final String HWMODEL = Build.MODEL;
    public static final String MODEL_MPOS_NONPAYMENT_WIFI = "M50";
    public static final String MODEL_MPOS_NONPAYMENT_CELL = "M50C";
    public static final String MODEL_MPOS_NONPAYMENT_CELLNA = "M50CNA";
    public static final String MODEL_MPOS_PAYMENT_WIFI = "M50P";
    public static final String MODEL_MPOS_PAYMENT_CELL = "M50PC";
    public static final String MODEL_MPOS_PAYMENT_CELLNA = "M50PCNA";
    public static final String MODEL_POS_I40_IN10_STD = "I40-10";
    public static final String MODEL_POS_I40_IN15_STD = "I40-15";
    public static final String MODEL_POS_I40_IN22_STD = "I40-22";
    public static final String MODEL_POS_I40_IN15_TYPEC = "I40-15C";
    public static final String MODEL_POS_I40_IN15_MUNDY = "I40-15M";
    public static final String MODEL_POS_I40_BPACK = "I40-BP";
    public static final boolean PCI_FLAG_ON = false;

    private ELOBuild() {
    }
}
