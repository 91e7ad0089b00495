package im.crisp.client.internal.utils;

/**
 * Chores shared by the chat's parts.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Forgets the chat screen once it is gone.
     */
    public static void forgetActivity() {
        // Clears the registry so getActivity no longer returns a finished screen.
        ActivityRegistry.getInstance().setActivity(null);
    }
}
