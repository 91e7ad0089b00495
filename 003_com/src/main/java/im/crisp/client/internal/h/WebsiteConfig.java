package im.crisp.client.internal.h;

/**
 * The website a chat session belongs to.
 */
public final class WebsiteConfig {
    private final String websiteId;

    public WebsiteConfig(String websiteId) {
        this.websiteId = websiteId;
    }

    /**
     * The website ID.
     */
    public String f() {
        return websiteId;
    }
}
