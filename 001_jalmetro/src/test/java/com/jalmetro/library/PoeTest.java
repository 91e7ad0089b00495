/*
 * Checks that an XML file of PoE custom settings becomes a Bundle and that restoring the Bundle
 * sets the PoE power budget. createPoeBundle reads the first poecustom element under a poecustoms
 * root. It turns numeric attributes into int or float entries and drops the others.
 * restorePoeSettings then feeds the user power limit, feature switches and per-feature power into
 * the PoE control.
 */
package com.jalmetro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.jalmetro.library.poe.PoeCustomBundle;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void customFileSetsThePoePowerBudget() throws Exception {
        File xml = File.createTempFile("poe-cust", ".xml");
        // The other element is skipped, and the second poecustom has no effect: the bundle keeps
        // wifi at 0 from the first.
        Files.write(xml.toPath(), ("<?xml version='1.0'?><poecustoms><other wifi='0'/>"
                + "<poecustom usb_port1='1' usb_port2='0' wifi='0' bt='on' brightness_setting='' max_user_power='51'"
                + " usb_port1_power='2.5'/><poecustom wifi='1'/></poecustoms>").getBytes());
        Bundle bundle = PoeCustomBundle.createPoeBundle(xml.getPath());
        assertEquals(1, bundle.getInt("usb_port1"));
        assertEquals(0, bundle.getInt("wifi", -1));
        // Attributes that are not numbers, such as bt='on' or an empty brightness_setting, are
        // left out of the Bundle.
        assertFalse(bundle.containsKey("bt"));
        assertFalse(bundle.containsKey("brightness_setting"));
        // A decimal value such as 2.5 is kept as a float entry.
        assertEquals(2.5f, bundle.getFloat("usb_port1_power"), 0f);

        EloPeripheralManager.PoE poe = new EloPeripheralManager(context, null).getPoeCtl();
        poe.restorePoeSettings(bundle);
        assertEquals(51f, poe.getUserMaxPower(), 0f);
        assertFalse(poe.isFeatureEnabled(EloPeripheralManager.PoE.POE_FEATURE_USB_PORT2));
        assertEquals(2.5f, poe.getPowerForFeature(EloPeripheralManager.PoE.POE_FEATURE_USB_PORT1), 0f);
        // Available power is the user maximum less the power of the enabled features: 51 minus 2.5
        // for USB port 1 gives 48.5, with USB port 2 switched off.
        assertEquals(48.5f, poe.getUserAvailablePower(), 0f);
        assertTrue(poe.enableFeature(EloPeripheralManager.PoE.POE_FEATURE_WIFI, false));
        assertFalse(poe.isFeatureEnabled(EloPeripheralManager.PoE.POE_FEATURE_WIFI));
        assertTrue(poe.setBrightnessForPoe(120));
        assertEquals(120, poe.getBrightnessForPoe());
        assertFalse(poe.isPoeOn());
    }

    @Test
    public void aMissingFileGivesNoBundleAndAWrongRootAnEmptyOne() throws Exception {
        // A file that does not exist yields null.
        assertNull(PoeCustomBundle.createPoeBundle("/nonexistent/poe-cust.xml"));
        File xml = File.createTempFile("poe-cust", ".xml");
        Files.write(xml.toPath(), "<poe><poecustom wifi='1'/></poe>".getBytes());
        // A file with a different root element yields an empty Bundle, not null.
        assertTrue(PoeCustomBundle.createPoeBundle(xml.getPath()).isEmpty());
    }
}
