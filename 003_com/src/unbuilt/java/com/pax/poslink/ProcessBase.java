/*
 * Base class for one transaction run. It holds the request and response buffers, a
 * ProcessTransResult, a cancel flag and a one-shot reported status, and it turns timeouts into
 * tick deadlines on an MTimer. Subclasses implement process(). initTran sets the deadlines end and
 * lastPackageEnd from the timer tick. isTimeout and isTimeoutForLastPackage then compare the
 * current tick against those deadlines, and on expiry they write TimeOut into transResult.
 */
package com.pax.poslink;

import com.pax.poslink.internal.v_2;
import com.pax.poslink.internal.y;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ProcessBase {
    private LogStaticWrapper.ILog log;
    protected ProcessTransResult transResult = new ProcessTransResult();
    protected y protocolType = y.PROTOCOL_TYPE_OLD;  // default use old protocol
    /**
     * Chunk size, which setProtocolType may replace with three quarters of the value that b_2.d
     * returns.
     */
    protected int PJ_DATA_SIZE = 45000;
    protected static String PJ_HEADER_LENGTH = "";

    /**
     * -1 means no overall timeout. In that case initTran sets both this and end to
     * Integer.MAX_VALUE, so isTimeout never fires.
     */
    protected int timeOut = -1;
    protected int lastPackageTimeOut = -1;
    private MTimer timer = null;
    /**
     * Deadline in ticks. It stays -1 until initTran runs, so with a timer at tick 0 isTimeout
     * would already report true before then.
     */
    protected int end = -1;
    protected int lastPackageEnd = -1;

    protected ArrayList<String> requestsList = new ArrayList<String>();

    protected String response = "";

    protected List<String> responses  = new ArrayList<String>();

    public void initTimer(MTimer timer, int timeOut) {
        this.timer = timer;
        this.timeOut = timeOut;
    }

    /**
     * Stores the argument even when it is null, which drops any earlier timer, and cancels it only
     * when it is non-null.
     */
    public void purgeAndCancel(MTimer mTimer) {
        this.timer = mTimer;
        if (mTimer != null) {
            this.timer.purgeAndCancel();
        }
    }

    public void setTimerTick(int tick) {
        if (this.timer != null) {
            this.timer.setTick(tick);
        }
    }

    public int getTimerTick() {
        if (null == this.timer) {
            return 0;
        } else {
            return this.timer.getTick();
        }
    }

    public ProcessTransResult getTransResult() {
        return transResult;
    }

    public void setTransResult(ProcessTransResult transResult) {
        this.transResult = transResult;
    }

    public LogStaticWrapper.ILog getLog() {
        return (log == null) ? LogStaticWrapper.getLog() : log;
    }

    public void setLog(LogStaticWrapper.ILog log) {
        this.log = log;
    }

    /**
     * True only when the elapsed milliseconds strictly exceed timeout. For example, start 1000,
     * now 3001 and timeout 2000 give 2001 > 2000, which is true.
     */
    public static boolean isTimeout(long startStamp, int timeout) {
        if (timeout < System.currentTimeMillis() - startStamp) {
            return true;
        }
        return false;
    }


    /**
     * Resets the result to ERROR and clears the reported status. With both a timer and a timeout,
     * the tick is reset to 0 and the timeout divided by 100 becomes the deadline, so 60000 gives
     * end 600.
     */
    public void initTran() {
        transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
        reportedStatus = -1;
        hasReportedStatus = false;
        if (this.timer == null || timeOut == -1) {
            end = Integer.MAX_VALUE;
            timeOut = Integer.MAX_VALUE;
        } else {
            this.timer.setTick(0);
            int tick = this.timer.getTick();
            end = tick + timeOut / 100;
        }
        if (lastPackageTimeOut != -1) {
            // Not offset by the current tick: a stored 50000 gives 500.
            lastPackageEnd = lastPackageTimeOut / 100;
        } else {
            lastPackageEnd = end;
        }

    }

    /**
     * On expiry this also leaves Code TimeOut and Msg "TIME OUT" in transResult for the caller.
     */
    public boolean isTimeout() {
        if (this.timer != null && end < this.timer.getTick()) {
            transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
            transResult.Msg = "TIME OUT";
            return true;
        }
        return false;
    }

    public boolean isTimeoutForLastPackage() {
        if (this.timer != null && lastPackageEnd < this.timer.getTick()) {
            transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
            transResult.Msg = "TIME OUT";
            return true;
        }
        return false;
    }

    /**
     * @return the result of the transaction
     * @throws IOException
     * @throws InterruptedException
     */
    public abstract ProcessTransResult process() throws IOException, InterruptedException;

    public ArrayList<String> getRequestList() {
        return requestsList;
    }

    public void setRequestList(ArrayList<String> requestsList) {
        this.requestsList = requestsList;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public List<String> getResponses() {
        return this.responses;
    }

    public void setResponses(List<String> responses) {
        this.responses = responses;
    }

    public void addResponse(String response) {
        this.responses.add(response);
    }


    public void clearResponses() {
        this.responses.clear();
    }




    public void packCancelCommand(StringBuffer outputBuffer) {
        String field = "";
        char lrc = POSLinkCommon.lrc(field);
        outputBuffer.append("" + lrc);
    }

    /**
     * True only when b_2.c(response) is false, the response splits into at least three fields, the
     * first field matches the literal and the third is not "000000". Every other case returns
     * false.
     */
    public boolean checkNeedAbort(String response) {
        if (com.pax.poslink.internal.util.b_2.c(response)) {
            return false;
        }

        String[] rspFields = response.split("");
        if (rspFields.length >= 3) {
            if ("".equals(rspFields[0])) {
                if ("000000".equals(rspFields[2])) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * flag to specify if the send and receive process has been broken, if {@code cancelFlag != 0} , the process should terminate as soon as possible.
     */
    protected int cancelFlag = 0;

    /**
     * Only raises the flag; the running process has to poll cancelFlag. close() sets it back to 0.
     */
    public void CancelTrans() {
        cancelFlag = 1;
    }

    public void close() throws IOException {
        cancelFlag = 0;
    }

    protected int reportedStatus = -1;
    protected boolean hasReportedStatus = false;
    protected AbstractPosLink.ReportStatusListener reportStatusListener;

    /**
     * Each status is returned once: the flag is cleared, so the next call returns -1 until a new
     * status is recorded.
     */
    public int GetReportedStatus() {
        if (hasReportedStatus == false) {
            return -1;
        } else {
            hasReportedStatus = false;
            return reportedStatus;
        }
    }

    public void setReportedStatusListener(AbstractPosLink.ReportStatusListener listener) {
        this.reportStatusListener = listener;
    }

    public void setProtocolType(v_2 protocolInfo) {
        this.protocolType = protocolInfo.b;
        // A result of 0 keeps the current size. Otherwise 8000 gives 6000, and 4001 gives 1000 * 3
        // = 3000 through integer division.
        int pjDataSize = com.pax.poslink.internal.util.b_2.d(protocolInfo.a);
        if (pjDataSize != 0) {
            PJ_DATA_SIZE = (pjDataSize / 4) * 3;
        }
    }

    public void setLastPackageRecvTimeout(String last_package_timeout) {
        int lastPkgTimeout = com.pax.poslink.internal.util.b_2.d(last_package_timeout);
        // Values outside 200..9999 fall back to 1200. The stored value is multiplied by 100, so
        // 500 becomes 50000, which initTran turns back into 500 ticks.
        if (lastPkgTimeout < 200 || lastPkgTimeout > 9999) {
            lastPkgTimeout = 1200;
        }
        lastPackageTimeOut = lastPkgTimeout * 100;
    }

}
