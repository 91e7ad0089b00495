package im.crisp.client.internal.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat service's client (a chat server that can't be had here). It never
 * connects: it records each rebuild (with whether data was reset) and each token it is given, in
 * {@link #calls}.
 */
public final class ClientManager {
    private static final ClientManager instance = new ClientManager();

    public static final List<String> calls = new ArrayList<>();

    public interface ClientCallback {
        void a(ClientManager client);

        void a(Throwable error);
    }

    /**
     * Rebuilds the client for the configured website.
     */
    public static void a(boolean dataReset) {
        calls.add("rebuild: reset=" + dataReset);
    }

    /**
     * Hands the client over.
     */
    public static void a(ClientCallback callback) {
        callback.a(instance);
    }

    /**
     * Binds the session to the app's token for its user.
     */
    public void a(String tokenId) {
        calls.add("token: " + tokenId);
    }
}
