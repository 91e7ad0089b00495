package im.crisp.client.internal.utils;

import im.crisp.client.R;

/**
 * The theme the chat screen is drawn with.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int getTheme() {
        // The same fixed theme for every chat screen.
        return R.style.CrispChatTheme;
    }
}
