/*
 * Packs the request into CustomFormRequest on a PosLink from b0_2.i and calls ProcessTrans. It
 * returns a RunFormResponse carrying that result and the unpacked CustomFormResponse.
 */
package com.pax.poslink.customFormManage;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import lk.b0_2;

public class RunForm {
    public static RunFormResponse runForm(Context context, RunFormRequest runFormRequest, CommSetting commSetting){
        PosLink posLink = b0_2.i(context, commSetting);
        posLink.CustomFormRequest = runFormRequest.pack();
        ProcessTransResult result = posLink.ProcessTrans();
        RunFormResponse runFormResponse = new RunFormResponse();
        runFormResponse.setProcessTransResult(result);
        // Runs regardless of the result code.
        runFormResponse.unpack(posLink.CustomFormResponse);
        return runFormResponse;
    }
}
