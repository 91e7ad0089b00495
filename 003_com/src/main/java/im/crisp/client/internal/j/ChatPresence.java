package im.crisp.client.internal.j;

import android.content.Context;

/**
 * Whether the user is present in the chat: from the chat screen's start to its stop.
 */
public final class ChatPresence {
    private static volatile boolean present;

    private ChatPresence() {
    }

    /**
     * The user came to the chat.
     */
    public static void b(Context context) {
        present = true;
    }

    /**
     * The user left the chat.
     */
    public static void c(Context context) {
        present = false;
    }

    public static boolean a() {
        return present;
    }
}
