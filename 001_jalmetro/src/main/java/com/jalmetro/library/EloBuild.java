/*
 * Copies build and hardware model constants from the extension library's ELOBuild class into
 * public static fields of this package. The class holds no state and has no methods, and each
 * value is read from ELOBuild when this class is first initialized.
 */
package com.jalmetro.library;

import com.elo.android.extension.ELOBuild;

public class EloBuild {

    private final static String TAG = "EloBuild";

    public static final  String HWMODEL = ELOBuild.HWMODEL;
    /**
     * Each MODEL_ field takes the ELOBuild field of the same name, unchanged.
     */
    public static final  String MODEL_MPOS_NONPAYMENT_WIFI = ELOBuild.MODEL_MPOS_NONPAYMENT_WIFI;
    public static final  String MODEL_MPOS_NONPAYMENT_CELL = ELOBuild.MODEL_MPOS_NONPAYMENT_CELL;
    public static final  String MODEL_MPOS_NONPAYMENT_CELLNA = ELOBuild.MODEL_MPOS_NONPAYMENT_CELLNA;
    public static final  String MODEL_MPOS_PAYMENT_WIFI = ELOBuild.MODEL_MPOS_PAYMENT_WIFI;
    public static final  String MODEL_MPOS_PAYMENT_CELL = ELOBuild.MODEL_MPOS_PAYMENT_CELL;
    public static final  String MODEL_MPOS_PAYMENT_CELLNA = ELOBuild.MODEL_MPOS_PAYMENT_CELLNA;
    public static final  String MODEL_POS_I40_IN10_STD = ELOBuild.MODEL_POS_I40_IN10_STD;
    public static final  String MODEL_POS_I40_IN15_STD = ELOBuild.MODEL_POS_I40_IN15_STD;
    public static final  String MODEL_POS_I40_IN22_STD = ELOBuild.MODEL_POS_I40_IN22_STD;
    public static final  String MODEL_POS_I40_IN15_TYPEC = ELOBuild.MODEL_POS_I40_IN15_TYPEC;
    public static final  String MODEL_POS_I40_IN15_MUNDY = ELOBuild.MODEL_POS_I40_IN15_MUNDY;
    public static final  String MODEL_POS_I40_BPACK = ELOBuild.MODEL_POS_I40_BPACK;
    /**
     * The only boolean among the copied values, taken from ELOBuild as is.
     */
    public static final  boolean PCI_FLAG_ON = ELOBuild.PCI_FLAG_ON;

}
