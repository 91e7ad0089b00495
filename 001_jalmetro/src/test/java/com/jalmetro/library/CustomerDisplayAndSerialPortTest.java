/*
 * Checks under Robolectric that the customer display and the serial printer port hand their calls
 * to the ELOPeripheralManager instance. Each check reads back from that instance the keys the code
 * stored. Display setters are matched against cfd.* keys. The serial port is judged by what a
 * write makes a later read return, and by the -1 a read gives once the port is closed or missing.
 */
package com.jalmetro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elo.android.extension.peripheral.ELOPeripheralManager;
import com.jalmetro.paypoint.register2.cfd.CFD;
import com.jalmetro.paypoint.register2.printer.SerialPort;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayAndSerialPortTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same instance that CFD and SerialPort write to, so service.get(key, default)
     * sees their values and returns the default for a key never stored.
     */
    private final ELOPeripheralManager service = ELOPeripheralManager.getInstance(context);

    @Test
    public void customerDisplayCallsReachTheDisplay() {
        CFD cfd = new CFD(context);
        // setLine1 and setLine2 are stored under zero-based keys, cfd.line0 and cfd.line1.
        cfd.setLine1("Total");
        cfd.setLine2("12.50");
        assertEquals("Total", service.get("cfd.line0", null));
        assertEquals("12.50", service.get("cfd.line1", null));
        cfd.setLock(true);
        // The clear made between setLock(true) and setLock(false) leaves cfd.line0 as an empty
        // string, not null.
        cfd.clearDisplay();
        cfd.setLock(false);
        assertEquals("", service.get("cfd.line0", null));
        cfd.setBacklight(false);
        cfd.setAllPixels(true);
        cfd.setOneCharPixels(true);
        cfd.shiftDisplay(1);
        cfd.setBaudrate(9600);
        assertFalse(service.get("cfd.backlight", true));
        assertTrue(service.get("cfd.allPixels", false));
        assertTrue(service.get("cfd.oneCharPixels", false));
        assertEquals(1, (int) service.get("cfd.shift", 0));
        assertEquals(9600, (int) service.get("cfd.baudrate", 0));
        // The firmware version is shown as text on the first line, so it replaces cfd.line0 with
        // "FW 1.0".
        cfd.showFWVersion();
        assertEquals("FW 1.0", service.get("cfd.line0", null));

        // Built with no event listener; the CFD enable flag and brightness are read back through
        // the manager's own getters.
        EloPeripheralManager manager = new EloPeripheralManager(context, null);
        manager.enableCfd(false);
        assertFalse(manager.isCfdEnabled());
        manager.setBrightnessForCFD(40, false);
        assertEquals(40, manager.getBrightnessForCFD());
    }

    @Test
    public void serialPrinterWritesAndReadsThroughTheService() throws Exception {
        SerialPort port = new SerialPort(context, new File("/dev/ttyS1"), 115200,
                EloPeripheralManager.SERIAL_FLAG_CS8 | EloPeripheralManager.SERIAL_FLAG_P_NONE);
        // Only the first 2 of the 3 bytes are written, so the next read returns 2 and buffer[1]
        // holds 0x40.
        port.writePrinter(new byte[] {0x1B, 0x40, 0x41}, 2);
        byte[] buffer = new byte[4];
        assertEquals(2, port.readPrinter(buffer));
        assertEquals(0x40, buffer[1]);
        // After close, and for a device path that does not exist, readPrinter returns -1 rather
        // than throwing.
        port.close();
        assertEquals(-1, port.readPrinter(buffer));
        SerialPort missing = new SerialPort(context, new File("/dev/ttyS99-missing"), 115200,
                EloPeripheralManager.SERIAL_FLAG_CS8);
        assertEquals(-1, missing.readPrinter(buffer));
    }
}
