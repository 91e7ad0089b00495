/*
 * Packs the request into CustomFormRequest on a PosLink from b0_2.i and runs ProcessTrans. It
 * returns a GetFormListResponse holding the result and the unpacked CustomFormResponse.
 */
package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import lk.b0_2;

public class GetFormList {
    public static GetFormListResponse getFormList(Context context, GetFormListRequest getFormListRequest, CommSetting commSetting){
        PosLink posLink = b0_2.i(context, commSetting);
        posLink.CustomFormRequest = getFormListRequest.pack();
        ProcessTransResult result = posLink.ProcessTrans();
        GetFormListResponse getFormListResponse = new GetFormListResponse();
        getFormListResponse.setProcessTransResult(result);
        // Unpacking happens whatever result code ProcessTrans returned.
        getFormListResponse.unpack(posLink.CustomFormResponse);
        return getFormListResponse;
    }
}
