package im.crisp.client.internal.service;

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
        void onClient(ClientManager client);

        void onError(Throwable error);
    }

    /**
     * Rebuilds the client for the configured website.
     */
    public static void rebuild(boolean dataReset) {
        calls.add("rebuild: reset=" + dataReset);
    }

    /**
     * Hands the client over.
     */
    public static void getClient(ClientCallback callback) {
        callback.onClient(instance);
    }

    /**
     * Binds the session to the app's token for its user.
     */
    public void setTokenId(String tokenId) {
        calls.add("token: " + tokenId);
    }
}
