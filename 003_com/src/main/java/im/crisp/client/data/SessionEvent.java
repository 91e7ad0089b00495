package im.crisp.client.data;

/**
 * An event pushed to the chat session's metadata, such as "order_placed".
 */
public final class SessionEvent {
    /**
     * Set once at construction; there is no setter.
     */
    public final String name;

    public SessionEvent(String name) {
        this.name = name;
    }
}
