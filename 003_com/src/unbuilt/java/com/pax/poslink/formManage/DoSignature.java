/*
 * Unlike the custom-form calls, this uses ManageRequest and ManageResponse on a PosLink from
 * b0_2.i. It packs the request, runs ProcessTrans and returns a DoSignatureResponse with the
 * result and the unpacked reply.
 */
package com.pax.poslink.formManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import lk.b0_2;

public class DoSignature {
    public static DoSignatureResponse doSignature(Context context, DoSignatureRequest doSignatureRequest, CommSetting commSetting){
        PosLink posLink = b0_2.i(context, commSetting);
        posLink.ManageRequest = doSignatureRequest.pack();
        ProcessTransResult processTransResult =posLink.ProcessTrans();
        DoSignatureResponse doSignatureResponse = new DoSignatureResponse();
        doSignatureResponse.setProcessTransResult(processTransResult);
        // Unpacked regardless of the result code.
        doSignatureResponse.unpack(posLink.ManageResponse);
        return doSignatureResponse;

    }
}
