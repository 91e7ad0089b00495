/*
 * Holds one VCP feature reply: the requested code, a result code, and the current value, maximum
 * value and code type. It can be built from Bundle keys, from explicit values, from a raw reply
 * byte array, from a Parcel or from another instance. fillInBundle and writeToParcel write it back
 * out using the same keys and field order. The value, raw-reply and Parcel constructors replace
 * current and maximum with INVALID_VALUE and the type with VCP_CODE_TYPE_SET_PARAMETER whenever
 * the result is not OK.
 */
package com.jalmetro.library;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class VCPFeature implements Parcelable {
    private static final String LOG_TAG = "DdcciVCPFeature";
    private static final boolean DBG = false;
    public static final int INVALID_VALUE = -1;

    public static final int VCP_RC_OFFSET = 4;          // Result Code
    public static final int VCP_CP_OFFSET = 5;          // Control Parameter
    public static final int VCP_REPLY_OP_OFFSET = 3;    // reply Operation Offset
    public static final int VCP_TP_OFFSET = 6;          // TP:Type Parameter, 0: momentary, 1:set parameter
    public static final int VCP_MAX_VALUE_OFFSET = 7;   // Max value
    public static final int VCP_CURRENT_VALUE_OFFSET = 9;   // Current value
    /**
     * The current value takes offsets 9 and 10, so a usable reply needs at least 9 + 2 = 11 bytes.
     */
    public static final int VCP_REPLY_LENGTH = VCP_CURRENT_VALUE_OFFSET + 2;

    // 0: No Error
    // 1: Vcp code not support
    public static final int VCP_RESULT_OK = 0;
    public static final int VCP_RESULT_UNSUPPORTED_VCP_CODE = 1;

    private static final int VCP_REPLY_OP = 0X02;

    // VCP Code Types
    public static final int VCP_CODE_TYPE_MOMENTARY = 0;
    public static final int VCP_CODE_TYPE_SET_PARAMETER = 1;

    private int mVcpCode;
    private int mResultCode;
    private int mCurrentValue;
    private int mMaximumValue;
    private int mVcpCodeType;
    
    public static final Parcelable.Creator<VCPFeature> CREATOR = new Parcelable.Creator<VCPFeature>() {
        @Override
        public VCPFeature createFromParcel(Parcel in) {
            return new VCPFeature(in);
        }

        @Override
        public VCPFeature[] newArray(int size) {
            return new VCPFeature[size];
        }
    };

    /**
     * Keys must match fillInBundle. A missing key falls back to the same defaults the no-argument
     * constructor uses. Unlike the other constructors, a non-OK result code read here does not
     * reset the values.
     */
    public VCPFeature(Bundle bundle) {
        mVcpCode = bundle.getInt("vcp_code", INVALID_VALUE);
        mResultCode = bundle.getInt("result_code", VCP_RESULT_OK);
        mCurrentValue = bundle.getInt("current_value", INVALID_VALUE);
        mMaximumValue = bundle.getInt("max_value", INVALID_VALUE);
        mVcpCodeType = bundle.getInt("vcp_code_type", VCP_CODE_TYPE_SET_PARAMETER);
    }
    
    public VCPFeature() {
        mVcpCode = INVALID_VALUE;
        mCurrentValue = INVALID_VALUE;
        mMaximumValue = INVALID_VALUE;
        mResultCode = VCP_RESULT_OK;
        mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
    }

    /**
     * When rc is anything other than VCP_RESULT_OK, the passed currentValue, maxValue and codeType
     * are discarded in favour of the invalid defaults.
     */
    public VCPFeature(int vcpCode, int rc, int currentValue, int maxValue, int codeType) {
        mVcpCode = vcpCode;
        mResultCode = rc;

        if (mResultCode == VCP_RESULT_OK) {
            mCurrentValue = currentValue;
            mMaximumValue = maxValue;
            mVcpCodeType = codeType;
        } else {
            mCurrentValue = INVALID_VALUE;
            mMaximumValue = INVALID_VALUE;
            mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
        }
    }

    public VCPFeature(int vcpCode, byte[] replyRawData) {
        mVcpCode = vcpCode;

        // A null reply, or one too short to hold the current value, is treated as an unsupported
        // code, so callers see the same state as a device that rejected the request.
        if (replyRawData == null || replyRawData.length < VCP_REPLY_LENGTH) {
            mResultCode = VCP_RESULT_UNSUPPORTED_VCP_CODE;
            mCurrentValue = INVALID_VALUE;
            mMaximumValue = INVALID_VALUE;
            mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
        } else {
            // Masking with 0XFF reads each signed byte as 0..255, so a result byte of (byte) 0x80
            // gives 128 rather than -128.
            mResultCode = replyRawData[VCP_RC_OFFSET] & 0XFF;
            if (mResultCode == VCP_RESULT_OK) {
                mVcpCodeType = replyRawData[VCP_TP_OFFSET] & 0XFF; 
                // Values are two bytes, high byte first. For example, bytes 0x01 and 0x2C give (1
                // << 8) | 44 = 300.
                mMaximumValue = ((replyRawData[VCP_MAX_VALUE_OFFSET] & 0XFF) << 8) 
                        | (replyRawData[VCP_MAX_VALUE_OFFSET + 1] & 0XFF);
                mCurrentValue = ((replyRawData[VCP_CURRENT_VALUE_OFFSET] & 0XFF) << 8)
                        | (replyRawData[VCP_CURRENT_VALUE_OFFSET + 1] & 0XFF);

                // The control parameter byte should echo the requested code. On a mismatch, the
                // values are reset but mResultCode stays VCP_RESULT_OK. Callers must therefore
                // also check values for INVALID_VALUE.
                int cpcode = replyRawData[VCP_CP_OFFSET] & 0XFF;
                if (cpcode != vcpCode) {
                    log("Get vcp error, CP:" + cpcode + ", but request vcpCode:" + vcpCode);
                    mCurrentValue = INVALID_VALUE;
                    mMaximumValue = INVALID_VALUE;
                    mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
                }
            } else {
                mCurrentValue = INVALID_VALUE;
                mMaximumValue = INVALID_VALUE;
                mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
            }
        }
    }

    /**
     * Reads five ints in the exact order writeToParcel writes them.
     */
    public VCPFeature(Parcel in) {
        mVcpCode = in.readInt();
        mResultCode = in.readInt();

        // Keep the values only if result code is OK,
        // MUST keep same order with writeToParcel function.
        if (mResultCode == VCP_RESULT_OK) {
            mCurrentValue = in.readInt();
            mMaximumValue = in.readInt();
            mVcpCodeType = in.readInt();
        } else {
            // writeToParcel always writes these fields, so consume them.
            in.readInt();
            in.readInt();
            in.readInt();
        	// Any non-zero result code read from the parcel is collapsed to
        	// VCP_RESULT_UNSUPPORTED_VCP_CODE. For example, a written code of 5 reads back as 1.
        	mResultCode = VCP_RESULT_UNSUPPORTED_VCP_CODE;
            mCurrentValue = INVALID_VALUE;
            mMaximumValue = INVALID_VALUE;
            mVcpCodeType = VCP_CODE_TYPE_SET_PARAMETER;
        }
    }

    public VCPFeature(VCPFeature other) {
        copyFrom(other);
    }

    /**
     * Writes every field under the keys the Bundle constructor reads, so a round trip keeps all
     * five values unchanged.
     */
    public void fillInBundle(Bundle bundle) {
        bundle.putInt("vcp_code", mVcpCode);
        bundle.putInt("result_code", mResultCode);
        bundle.putInt("current_value", mCurrentValue);
        bundle.putInt("max_value", mMaximumValue);
        bundle.putInt("vcp_code_type", mVcpCodeType);
    }

    public int getVcpCode() {
        return mVcpCode;
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public int getMaxValue() {
        return mMaximumValue;
    }

    public int getResultCode(){
        return mResultCode;
    }

    public int getVcpCodeType() {
        return mVcpCodeType;
    }

    protected void copyFrom(VCPFeature other) {
        mVcpCode = other.mVcpCode;
        mResultCode = other.mResultCode;
        mCurrentValue = other.mCurrentValue;
        mMaximumValue = other.mMaximumValue;
        mVcpCodeType = other.mVcpCodeType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mVcpCode);
        out.writeInt(mResultCode);
        out.writeInt(mCurrentValue);
        out.writeInt(mMaximumValue);
        out.writeInt(mVcpCodeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Only the code is hashed. This stays consistent with equals, because equal objects always
        // share mVcpCode.
        return mVcpCode * 31; 
    }

    @Override
    public boolean equals(Object obj) {
        // A null obj casts without error, so the null check after the cast is what rejects it. Any
        // non-VCPFeature object throws ClassCastException and returns false.
        VCPFeature other;
        try {
            other = (VCPFeature) obj;
        } catch (ClassCastException e) {
            return false;
        }

        if (obj == null) {
            return false;
        }

        return mVcpCode == other.mVcpCode &&
                mResultCode == other.mResultCode &&
                mCurrentValue == other.mCurrentValue &&
                mMaximumValue == other.mMaximumValue &&
                mVcpCodeType == other.mVcpCodeType;
    }

    @Override
    public String toString() {
        // The result code and code type are not included in this text.
        return "VCPFeature:" + "VCP code:" + mVcpCode
                + ", currentValue:" + mCurrentValue + ",maxValue:" + mMaximumValue;
    }

    /**
     * Warnings always go to the log.
     */
    private static void log(String msg) {
        Log.w(LOG_TAG, msg);
    }
}
