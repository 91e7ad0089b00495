/*
 * Default handler that ScanProfile notifies of each change to a profile, named by its current
 * name. Every method here does nothing, and rename returns -1, which ScanProfile.rename takes as
 * failure, so the old name is kept.
 */
package com.jalmetro.library;

class ScanProfileApiCallBack {
    /**
     * Any return other than 0 makes ScanProfile.rename report -1 and leave its name unchanged.
     */
    int rename(String oldName, String newName) {return -1;}

    void enableProfile(String profileName, boolean enabled) {}

    void enableDecoder(String profileName, boolean enabled) {}

    void resetCodeFormatToDefault(String profileName) {}

    void enableCodeFormat(String profileName, String format, boolean enabled) {}

    void setScannerParam(String profileName, int num, int val) {}

    void removeScannerParam(String profileName, int num) {}

    void setOutputFormat(String profileName, int field, String string, boolean enabled) {}

    void enableScanButton(String profileName, int button, boolean enabled) {}

    void enableOutputMode(String profileName, int mode, boolean enabled) {}
}
