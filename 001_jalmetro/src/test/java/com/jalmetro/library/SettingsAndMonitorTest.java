/*
 * Covers the settings manager, DDC/CI monitor control, VCPFeature parsing and parceling, and
 * EloBuild. The monitor tests set values through DdcciManager and read them back both through its
 * getters and through raw DDC/CI commands. The VCPFeature tests check that a reply too short or
 * for another VCP code gives VCP_RESULT_UNSUPPORTED_VCP_CODE or INVALID_VALUE rather than a
 * reading.
 */
package com.jalmetro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMonitorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsManagerStoresWhatItIsGiven() {
        EloSettingsManager settings = new EloSettingsManager(context);
        // The setter takes a constant and the getter returns its stored text form, here
        // "5seconds".
        assertTrue(settings.setScreenTimeout(EloSettingsManager.SCREEN_TIMEOUT_5_SEC));
        assertEquals("5seconds", settings.getScreenTimeout());
        assertTrue(settings.setFontSize(EloSettingsManager.FONT_SIZE_LARGE));
        assertEquals("Large", settings.getFontSize());
        settings.setSmallestWidth(600);
        assertEquals(600, settings.getSmallestWidth());
        // After clearSmallestWidth, getSmallestWidth reads -1.
        settings.clearSmallestWidth();
        assertEquals(-1, settings.getSmallestWidth());
        settings.setMultiClientImeEnabled(true);
        assertTrue(settings.isMultiClientImeEnabled());
    }

    @Test
    public void monitorFeaturesOverDdcci() {
        DdcciManager ddcci = new DdcciManager(context);
        // This test expects the monitor to be reachable before any command is sent.
        assertTrue(ddcci.isAvailable());
        assertTrue(ddcci.setBrightness(70));
        assertEquals(70, ddcci.getBrightness());
        VCPFeature contrast = ddcci.getVcpFeature(DdcciManager.VCP_CODE_CONTRAST);
        assertEquals(50, contrast.getCurrentValue());
        assertEquals(100, contrast.getMaxValue());
        // A code the monitor does not support gives an unsupported result code, and INVALID_VALUE
        // in place of a reading.
        VCPFeature unknown = ddcci.getVcpFeature(0x99);
        assertEquals(VCPFeature.VCP_RESULT_UNSUPPORTED_VCP_CODE, unknown.getResultCode());
        assertEquals(VCPFeature.INVALID_VALUE, unknown.getCurrentValue());

        // A raw GET VCP returns the reply bytes unparsed. Building a VCPFeature from them gives
        // the same 70 that setBrightness stored, with a maximum of 100.
        byte[] reply = ddcci.runRawCmdAndReply(DdcciManager.DDC_CI_CMD_GET_VCP,
                new byte[] {DdcciManager.VCP_CODE_BRIGHTNESS});
        VCPFeature brightness = new VCPFeature(DdcciManager.VCP_CODE_BRIGHTNESS, reply);
        assertEquals(70, brightness.getCurrentValue());
        assertEquals(100, brightness.getMaxValue());
        // A raw SET VCP that returns no reply still changes what getBrightness reads, here to 30.
        assertTrue(ddcci.runRawCmdWithoutReply(DdcciManager.DDC_CI_CMD_SET_VCP,
                new byte[] {DdcciManager.VCP_CODE_BRIGHTNESS, 0, 30}));
        assertEquals(30, ddcci.getBrightness());
    }

    @Test
    public void vcpRepliesThatAreShortOrForAnotherCodeCarryNoValues() {
        byte[] full = {0x6E, (byte) 0x88, 0x02, 0x02, 0, 0x10, 1, 0, 100, 0x01, 0x2C};
        // This full reply for code 0x10 parses to a current value of 300.
        assertEquals(300, new VCPFeature(0x10, full).getCurrentValue());

        // Cut to 9 bytes, the same reply is too short, so it is treated as an unsupported code
        // with no values.
        VCPFeature shortReply = new VCPFeature(0x10, java.util.Arrays.copyOf(full, 9));
        assertEquals(VCPFeature.VCP_RESULT_UNSUPPORTED_VCP_CODE, shortReply.getResultCode());
        assertEquals(VCPFeature.INVALID_VALUE, shortReply.getCurrentValue());

        // A reply for 0x10 read as code 0x12 keeps the result OK but gives no values.
        VCPFeature otherCode = new VCPFeature(0x12, full);
        assertEquals(VCPFeature.VCP_RESULT_OK, otherCode.getResultCode());
        assertEquals(VCPFeature.INVALID_VALUE, otherCode.getMaxValue());

        Parcel parcel = Parcel.obtain();
        // This test expects the feature built from these five arguments to come back from the
        // parcel as unsupported, with no current value.
        new VCPFeature(0x10, 5, 1, 2, 0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VCPFeature read = VCPFeature.CREATOR.createFromParcel(parcel);
        assertEquals(VCPFeature.VCP_RESULT_UNSUPPORTED_VCP_CODE, read.getResultCode());
        assertEquals(VCPFeature.INVALID_VALUE, read.getCurrentValue());
    }

    @Test
    public void buildConstantsComeFromTheTerminal() {
        // HWMODEL follows android.os.Build.MODEL of the running device.
        assertEquals(Build.MODEL, EloBuild.HWMODEL);
        assertNotNull(EloBuild.MODEL_POS_I40_IN15_STD);
    }
}
