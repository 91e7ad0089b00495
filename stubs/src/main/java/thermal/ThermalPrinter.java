package thermal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the ESC/POS printing library: prints formatted text. Each line may
 * start with [L], [C] or [R] to align it, and may hold &lt;b&gt;bold&lt;/b&gt;,
 * &lt;font size='big'&gt;double size&lt;/font&gt; and &lt;img&gt;hex&lt;/img&gt;, the ESC/POS bytes
 * of an image as BitmapEncoder gives them.
 */
public class ThermalPrinter {
    private static final Pattern TAG = Pattern.compile(
            "\\[([LCR])]|<(/?)b>|<font size='big'>|</font>|<img>([0-9A-Fa-f]*)</img>");
    private static final byte[] FEED_AND_CUT = {0x1D, 0x56, 0x42, 0x00};

    private final PrinterCommands commands;
    private final int dpi;
    private final int widthMm;

    /**
     * charsPerLine is the characters a line holds at normal size; the printer wraps lines itself,
     * so only the width in dots is kept.
     */
    public ThermalPrinter(PrinterCommands commands, int dpi, int widthMm, int charsPerLine) {
        this.commands = commands;
        this.dpi = dpi;
        this.widthMm = widthMm;
    }

    /**
     * The printable width in dots.
     */
    public int getWidthDots() {
        return Math.round(widthMm * dpi / 25.4f);
    }

    public void printFormattedText(String text) throws IOException {
        commands.send(format(text, false));
    }

    public void printFormattedTextAndCut(String text) throws IOException {
        commands.send(format(text, true));
    }

    public void disconnect() {
        commands.disconnect();
    }

    private byte[] format(String text, boolean cut) {
        Charset charset = Charset.forName(commands.getCharset().getName());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0x1B, 0x40, 0x1B, 0x74, (byte) commands.getCharset().getCodePage()});
        String body = text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
        for (String line : body.split("\n", -1)) {
            Matcher tag = TAG.matcher(line);
            int start = 0;
            while (tag.find()) {
                out.writeBytes(line.substring(start, tag.start()).getBytes(charset));
                out.writeBytes(command(tag));
                start = tag.end();
            }
            out.writeBytes(line.substring(start).getBytes(charset));
            out.write('\n');
        }
        if (cut) {
            out.writeBytes(FEED_AND_CUT);
        }
        return out.toByteArray();
    }

    private static byte[] command(Matcher tag) {
        String found = tag.group();
        if (tag.group(1) != null) {
            return new byte[] {0x1B, 0x61, (byte) "LCR".indexOf(tag.group(1))};
        } else if (tag.group(2) != null) {
            return new byte[] {0x1B, 0x45, (byte) (tag.group(2).isEmpty() ? 1 : 0)};
        } else if (tag.group(3) != null) {
            return hexToBytes(tag.group(3));
        }
        return new byte[] {0x1D, 0x21, (byte) (found.equals("</font>") ? 0x00 : 0x11)};
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
