package im.crisp.client.internal.utils;

import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Checks the user data an app hands to the chat.
 */
public final class InputValidator {
    private InputValidator() {
    }

    /**
     * True for an email address.
     */
    public static boolean isEmail(String email) {
        // Null gives false rather than throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True for a phone number.
     */
    public static boolean isPhone(String phone) {
        // Null gives false rather than throwing.
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * The URL when it is an http or https one, else null.
     */
    public static URL parseHttpUrl(String url) {
        try {
            URL u = new URL(url);
            // URL stores the protocol in lower case, so HTTPS is accepted too; any other scheme,
            // such as ftp, gives null.
            return "http".equals(u.getProtocol()) || "https".equals(u.getProtocol()) ? u : null;
        } catch (MalformedURLException e) {
            // A malformed URL gives null rather than throwing.
            return null;
        }
    }
}
