/*
 * Drives ZBCRManager and the ScanProfile objects it hands out. Decoding is refused until open
 * succeeds. Profiles are added, copied, deleted, exported and imported by name. Edits made on a
 * ScanProfile are stored through the manager, so a later lookup by name sees them. The profile
 * list always starts with Default, even after Default is deleted.
 */
package com.jalmetro.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZBCRManagerTest {
    /**
     * A fresh manager per test, so state from one test does not carry into the next.
     */
    private final ZBCRManager zbcr = new ZBCRManager(RuntimeEnvironment.getApplication());

    @Test
    public void profilesAreListedDefaultFirstAndEditedThroughTheService() {
        // Before open, startDecode returns BCR_ERROR; after open it returns BCR_SUCCESS.
        assertEquals(ZBCRManager.BCR_ERROR, zbcr.startDecode(ZBCRManager.TRIGGER_MODE_MANUAL));
        assertTrue(zbcr.open());
        assertEquals(ZBCRManager.BCR_SUCCESS, zbcr.startDecode(ZBCRManager.TRIGGER_MODE_HANDSFREE));
        assertEquals(0, zbcr.addNewScanProfile("Zeta"));
        // Add and copy return 0 on success. The copy takes the new name given as the second
        // argument.
        assertEquals(0, zbcr.copyScanProfile("Zeta", "Alpha"));
        // Default comes first, then the other names in alphabetical order, so Alpha precedes Zeta
        // even though Zeta was added first.
        assertArrayEquals(new String[] {"Default", "Alpha", "Zeta"}, zbcr.getAllScanProfiles());

        ScanProfile profile = zbcr.getScanProfileByName("Alpha");
        // String formats keep their text. Flag formats such as FORMAT_ENTER take a null string and
        // use only the boolean.
        profile.setOutputFormat(ScanProfile.FORMAT_PREFIX, "<", true);
        profile.setOutputFormat(ScanProfile.FORMAT_ENTER, null, true);
        profile.setScannerParam(8, 1);
        profile.enableProfile(false);
        assertFalse(profile.isProfileEnabled());
        assertEquals(0, profile.rename("Beta"));
        assertEquals("Beta", profile.getProfileName());

        ScanProfile reread = zbcr.getScanProfileByName("Beta");
        assertEquals("<", reread.getOutputFormatString(ScanProfile.FORMAT_PREFIX));
        assertTrue(reread.getOutputFormatBoolean(ScanProfile.FORMAT_ENTER));
        assertFalse(reread.getOutputFormatBoolean(ScanProfile.FORMAT_HEX));
        assertEquals(1, reread.getScannerParam(8));
        assertFalse(reread.isProfileEnabled());
        // Renaming to a name that is already taken returns -1.
        assertEquals(-1, reread.rename("Zeta"));
    }

    @Test
    public void theListStaysWholeWithoutADefaultProfile() {
        zbcr.deleteScanProfile("Default");
        // Deleting Default still leaves Default at the head of the list, so the list is never
        // empty.
        assertArrayEquals(new String[] {"Default"}, zbcr.getAllScanProfiles());
        zbcr.addNewScanProfile("Only");
        assertArrayEquals(new String[] {"Default", "Only"}, zbcr.getAllScanProfiles());
    }

    @Test
    public void aProfileKeepsItsOutputFormatThroughAParcel() {
        ScanProfile profile = zbcr.getScanProfileByName("Default");
        profile.setOutputFormat(ScanProfile.FORMAT_SUFFIX, "#", true);
        profile.setOutputFormat(ScanProfile.FORMAT_TAB, null, true);
        // Only the left button is turned off here; the right stays on, which the copy's check
        // below relies on.
        profile.enableScanButton(ScanProfile.LEFT_SCAN_BUTTON, false);

        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ScanProfile copy = ScanProfile.CREATOR.createFromParcel(parcel);
        assertEquals("#", copy.getOutputFormatString(ScanProfile.FORMAT_SUFFIX));
        assertTrue(copy.getOutputFormatBoolean(ScanProfile.FORMAT_TAB));
        assertFalse(copy.isScanButtonEnabled(ScanProfile.LEFT_SCAN_BUTTON));
        assertTrue(copy.isScanButtonEnabled(ScanProfile.RIGHT_SCAN_BUTTON));
    }

    @Test
    public void exportedProfilesComeBackOnImport() {
        // Exporting a profile that does not exist returns BCR_ERROR.
        assertEquals(ZBCRManager.BCR_ERROR, zbcr.exportScanProfile("Missing", "/sdcard/p.db"));
        assertEquals(0, zbcr.exportScanProfile("Default", "/sdcard/p.db"));
        zbcr.deleteScanProfile("Default");
        // Import returns 0 and brings back the deleted profile from the exported file.
        assertEquals(0, zbcr.importScanProfile("/sdcard/p.db"));
        assertTrue(zbcr.getScanProfileByName("Default") != null);
    }
}
