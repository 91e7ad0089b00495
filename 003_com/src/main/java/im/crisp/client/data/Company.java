package im.crisp.client.data;

/**
 * The company a chat user works for.
 */
public final class Company {
    /**
     * Set once at construction; there is no setter.
     */
    public final String name;

    public Company(String name) {
        this.name = name;
    }
}
