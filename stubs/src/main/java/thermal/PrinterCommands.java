package thermal;

import java.io.IOException;

import usb.UsbPrinterConnection;

/**
 * Part of the stand-in for the ESC/POS printing library: sends ESC/POS commands to a printer.
 */
public class PrinterCommands {
    /** ESC p 0 t1 t2: a pulse on drawer pin 2, 50 ms on and 500 ms off. */
    static final byte[] OPEN_CASH_DRAWER = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

    private final UsbPrinterConnection connection;
    private final CharsetEncoding charset;

    public PrinterCommands(UsbPrinterConnection connection, CharsetEncoding charset) {
        this.connection = connection;
        this.charset = charset;
    }

    public CharsetEncoding getCharset() {
        return charset;
    }

    public void send(byte[] bytes) throws IOException {
        connection.write(bytes);
    }

    public void openCashDrawer() throws IOException {
        send(OPEN_CASH_DRAWER);
    }

    public void disconnect() {
        connection.disconnect();
    }
}
