package im.crisp.client.internal.presence;

import android.content.Context;

/**
 * Whether the user is present in the chat: from the chat screen's start to its stop.
 */
public final class ChatPresence {
    /**
     * volatile, so enter, leave and isPresent may run on different threads and each sees the
     * latest write.
     */
    private static volatile boolean present;

    private ChatPresence() {
    }

    /**
     * The user came to the chat.
     */
    public static void enter(Context context) {
        present = true;
    }

    /**
     * The user left the chat.
     */
    public static void leave(Context context) {
        present = false;
    }

    public static boolean isPresent() {
        return present;
    }
}
