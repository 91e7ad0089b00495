package im.crisp.client.internal.v;

import im.crisp.client.R;

/**
 * The theme the chat screen is drawn with.
 */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    public static int b() {
        return R.style.CrispChatTheme;
    }
}
