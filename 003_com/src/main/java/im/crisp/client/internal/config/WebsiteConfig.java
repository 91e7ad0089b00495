package im.crisp.client.internal.config;

/**
 * The website a chat session belongs to.
 */
public final class WebsiteConfig {
    /**
     * Fixed at construction; PreferenceStore saves it under website_id.
     */
    private final String websiteId;

    public WebsiteConfig(String websiteId) {
        this.websiteId = websiteId;
    }

    /**
     * The website ID.
     */
    public String getWebsiteId() {
        return websiteId;
    }
}
