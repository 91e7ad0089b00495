/*
 * Packs the request into CustomFormRequest on a PosLink built by b0_2.i and runs ProcessTrans. It
 * returns a SetVarListResponse with the ProcessTransResult and the unpacked CustomFormResponse.
 */
package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import lk.b0_2;

public class SetVarList {
    public static SetVarListResponse setVarList(Context context, SetVarListRequest setVarListRequest, CommSetting commSetting){
        PosLink posLink = b0_2.i(context, commSetting);
        posLink.CustomFormRequest = setVarListRequest.pack();
        ProcessTransResult processTransResult = posLink.ProcessTrans();
        SetVarListResponse setVarListResponse = new SetVarListResponse();
        setVarListResponse.setProcessTransResult(processTransResult);
        // Unpacking happens even when the result code signals a failure.
        setVarListResponse.unpack(posLink.CustomFormResponse);
        return setVarListResponse;
    }
}
