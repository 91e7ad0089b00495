/*
 * Wraps one Android USB device for writing: the first write finds the first bulk OUT endpoint,
 * opens the device and claims its interface, then sends bytes in chunks no larger than the
 * endpoint's packet size, and disconnect releases and closes it until the next write reopens it.
 */
package usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;

/**
 * Part of the stand-in for the ESC/POS printing library (served by no registry): a USB printer,
 * written to over its first bulk OUT endpoint. It opens on the first write.
 */
public class UsbPrinterConnection {
    private static final int TIMEOUT_MS = 1000;

    private final UsbManager usbManager;
    private final UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpoint;

    public UsbPrinterConnection(UsbManager usbManager, UsbDevice device) {
        this.usbManager = usbManager;
        this.device = device;
    }

    public UsbDevice getDevice() {
        return device;
    }

    private void connect() throws IOException {
        if (connection != null) {
            return;
        }
        for (int i = 0; i < device.getInterfaceCount() && endpoint == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint out = candidate.getEndpoint(e);
                if (out.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && out.getDirection() == UsbConstants.USB_DIR_OUT) {
                    usbInterface = candidate;
                    endpoint = out;
                    break;
                }
            }
        }
        if (endpoint == null) {
            throw new IOException("No bulk OUT endpoint on " + device.getDeviceName());
        }
        connection = usbManager.openDevice(device);
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            throw new IOException("Unable to open " + device.getDeviceName());
        }
    }

    public void write(byte[] bytes) throws IOException {
        connect();
        for (int offset = 0; offset < bytes.length; ) {
            int length = Math.min(endpoint.getMaxPacketSize(), bytes.length - offset);
            int sent = connection.bulkTransfer(endpoint, bytes, offset, length, TIMEOUT_MS);
            if (sent <= 0) {
                throw new IOException("USB write failed");
            }
            offset += sent;
        }
    }

    public void disconnect() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }
}
