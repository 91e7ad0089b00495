package usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the ESC/POS printing library: the attached USB devices, each a
 * possible printer for the caller to choose from.
 */
public class UsbPrinterFinder {
    private final Context context;

    public UsbPrinterFinder(Context context) {
        this.context = context;
    }

    /**
     * Null when the device has no USB host.
     */
    public List<UsbPrinterConnection> findPrinters() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return null;
        }
        List<UsbPrinterConnection> printers = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            printers.add(new UsbPrinterConnection(manager, device));
        }
        return printers;
    }
}
