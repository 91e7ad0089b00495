/*
 * Packs the request into CustomFormRequest on a PosLink from b0_2.i and runs ProcessTrans. It
 * returns a GetVarListResponse holding that result plus the unpacked CustomFormResponse.
 */
package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import lk.b0_2;

public class GetVarList {
    public static GetVarListResponse getVarList(Context context, GetVarListRequest getVarListRequest, CommSetting commSetting){
        PosLink posLink = b0_2.i(context, commSetting);
        posLink.CustomFormRequest = getVarListRequest.pack();
        ProcessTransResult result = posLink.ProcessTrans();
        GetVarListResponse getVarListResponse = new GetVarListResponse();
        getVarListResponse.setProcessTransResult(result);
        // Unpacking is not skipped when the result code signals a failure.
        getVarListResponse.unpack(posLink.CustomFormResponse);
        return getVarListResponse;
    }
}
