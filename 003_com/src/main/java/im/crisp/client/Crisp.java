package im.crisp.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import im.crisp.client.data.Company;
import im.crisp.client.data.SessionEvent;
import im.crisp.client.internal.store.PreferenceStore;
import im.crisp.client.internal.store.SessionStore;
import im.crisp.client.internal.service.ChatManager;
import im.crisp.client.internal.service.ClientManager;
import im.crisp.client.internal.config.WebsiteConfig;
import im.crisp.client.internal.utils.InputValidator;
import im.crisp.client.internal.utils.Utils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Crisp Class
 */
public final class Crisp {

    /**
     * Crisp SDK log tag.
     */
    public static final String LOG_TAG = "Crisp";

    /**
     * Debug mode flag.
     */
    public static final boolean DEBUG_MODE = false;

    /**
     * Logging flag.
     */
    public static final boolean LOGGING_ENABLED = DEBUG_MODE;

    /**
     * Trace logging flag.
     */
    public static final boolean TRACE_ENABLED = DEBUG_MODE;

    /**
     * Global application Context.
     */
    private static Context appContext;

    /**
     * Website Identifier.
     */
    private static String websiteId;

    /**
     * Website Identifier requested when {@link Crisp} is suspended.
     */
    private static String pendingWebsiteId;

    /**
     * Token Identifier requested when {@link Crisp} is suspended.
     */
    private static String pendingTokenId;

    /**
     * Chat session clear requested when {@link Crisp} is suspended.
     */
    private static boolean pendingChatReset;

    /**
     * Avatar URL for user requested when {@link Crisp} is suspended.
     */
    private static String pendingUserAvatar;

    /**
     * User and Company data requested when {@link Crisp} is suspended.
     */
    private static Company pendingUserCompany;

    /**
     * Email for user requested when {@link Crisp} is suspended.
     */
    private static String pendingUserEmail;

    /**
     * Nickname for user requested when {@link Crisp} is suspended.
     */
    private static String pendingUserNickname;

    /**
     * Phone for user requested when {@link Crisp} is suspended.
     */
    private static String pendingUserPhone;

    /**
     * String data requested when {@link Crisp} is suspended.
     *
     * <p>Map of key-value pairs, indexed by the attribute key.</p>
     */
    private static final HashMap<String, String> pendingStringAttributes = new HashMap<>();

    /**
     * Integer data requested when {@link Crisp} is suspended.
     *
     * <p>Map of key-value pairs, indexed by the attribute key.</p>
     */
    private static final HashMap<String, Integer> pendingIntAttributes = new HashMap<>();

    /**
     * Boolean data requested when {@link Crisp} is suspended.
     *
     * <p>Map of key-value pairs, indexed by the attribute key.</p>
     */
    private static final HashMap<String, Boolean> pendingBoolAttributes = new HashMap<>();

    /**
     * The list of events requested when {@link Crisp} is suspended.
     */
    private static final ArrayList<SessionEvent> pendingSessionEvents = new ArrayList<>();

    /**
     * The session segments requested when {@link Crisp} is suspended.
     */
    private static String pendingSessionSegment;

    /**
     * True while {@link ChatActivity} is alive.
     */
    private static boolean activityActive;

    /**
     * True while Crisp is suspended.
     */
    private static boolean suspended;

    /* Context ---------------------------------------------------------------------------------- */

    /**
     * Returns the global application Context.
     *
     * @return Context
     */
    public static Context getContext() {
        return appContext;
    }

    /* ChatActivity ----------------------------------------------------------------------------- */

    /**
     * Posts a {@link Runnable} on the main thread.
     */
    public static void postToMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Returns the configured Website Identifier.
     *
     * @return String
     */
    public static String getWebsiteId() {
        return websiteId;
    }

    /**
     * Marks {@link ChatActivity} as active.
     */
    public static void activate() {
        activityActive = true;
    }

    /**
     * Configure Crisp singleton object.
     *
     * @param context Context to be used
     * @param id Associated website ID
     */
    public static void configure(Context context, String id) {
        appContext = context.getApplicationContext();
        final PreferenceStore preferences = PreferenceStore.getInstance(appContext);
        SessionStore.getInstance(appContext);

        // While suspended, only the latest ID is kept. The stored preferences are still
        // initialised, but the session is left untouched.
        if (suspended) {
            pendingWebsiteId = id;
            return;
        }

        boolean dataReset;

        // After a process restart the in-memory ID is null. The persisted ID is compared instead,
        // so reconfiguring with the same ID does not wipe data.
        if (websiteId == null) {
            // No website ID in memory: load it from persistent storage.
            WebsiteConfig config = preferences.getWebsiteConfig();
            if (config != null) {
                websiteId = config.getWebsiteId();
            }
        }

        // For example, a saved ID "A" with id "A" keeps the data, while "A" with id "B", or no
        // saved ID at all, resets it.
        if (websiteId != null && websiteId.equals(id)) {
            // Not the first time website is bound, and the saved one is the same
            dataReset = false;
        } else {
            // First time website is bound, or the saved one is different
            dataReset = true;
        }

        websiteId = id;

        // The client is rebuilt with the new ID before the queued token is applied. setTokenID
        // only queues while websiteId is null.
        ClientManager.rebuild(dataReset);

        // TokenId now available, but we have a pending TokenId too?
        if (pendingTokenId != null) {
            setTokenID(pendingTokenId);
            pendingTokenId = null;
        }

        // A reset here also clears any queued reset request, so a later flush does not wipe the
        // session again.
        if (dataReset) {
            resetChatSession(appContext);
            pendingChatReset = false;
        }

        // The bound ID is saved after any reset, which clears the preferences.
        preferences.setWebsiteConfig(new WebsiteConfig(id));
    }

    /**
     * Marks {@link ChatActivity} as inactive and processes pending configuration.
     */
    public static void deactivate() {
        activityActive = false;
        Utils.forgetActivity();
        flushPendingConfig();
    }

    /**
     * Applies pending user, company, events and parameters.
     */
    public static void applyPendingUserData() {
        // Configure user avatar
        if (pendingUserAvatar != null) {
            setUserAvatar(pendingUserAvatar);
        }

        // Configure user company
        if (pendingUserCompany != null) {
            setUserCompany(pendingUserCompany);
        }

        // Configure user email
        if (pendingUserEmail != null) {
            setUserEmail(pendingUserEmail);
        }

        // Configure user nickname
        if (pendingUserNickname != null) {
            setUserNickname(pendingUserNickname);
        }

        // Configure user phone
        if (pendingUserPhone != null) {
            setUserPhone(pendingUserPhone);
        }

        // Process pending attributes
        if (!pendingBoolAttributes.isEmpty() || !pendingIntAttributes.isEmpty() || !pendingStringAttributes.isEmpty()) {
            flushPendingAttributes();
        }

        // Process pending session events
        if (!pendingSessionEvents.isEmpty()) {
            flushPendingEvents();
        }

        // Set pending session segment
        if (pendingSessionSegment != null) {
            setSessionSegment(pendingSessionSegment);
        }
    }

    /**
     * Suspends Crisp: website ID, token ID and chat session reset requests are queued.
     */
    public static void pause() {
        suspended = true;
    }

    /**
     * Resumes Crisp and processes pending configuration.
     */
    public static void resume() {
        suspended = false;
        flushPendingConfig();
    }

    /* Pending data ----------------------------------------------------------------------------- */

    /**
     * Applies pending website ID, token ID and chat session reset.
     */
    private static void flushPendingConfig() {
        // Website, token and reset changes are applied only when the chat screen is closed and
        // Crisp is not paused. Otherwise they stay queued.
        if (activityActive || suspended) {
            // Only flushed while the activity is inactive and Crisp is not suspended
            return;
        }

        // Configure website ID
        if (pendingWebsiteId != null) {
            // configure may itself flush a pending token and perform a reset, which makes the
            // checks below no-ops in that case.
            configure(appContext, pendingWebsiteId);
            pendingWebsiteId = null;
        }

        // Configure token ID
        if (pendingTokenId != null) {
            setTokenID(pendingTokenId);
            pendingTokenId = null;
        }

        if (pendingChatReset) {
            resetChatSession(appContext);
            pendingChatReset = false;
        }
    }

    /**
     * Sends pending session events.
     */
    private static void flushPendingEvents() {
        final ChatManager chat = ChatManager.getInstance();

        // The list is cleared right after handing it over, so events are sent at most once from
        // this queue.
        chat.sendSessionEvents(pendingSessionEvents);
        pendingSessionEvents.clear();
    }

    /**
     * Sends pending attributes.
     */
    private static void flushPendingAttributes() {
        final ChatManager chat = ChatManager.getInstance();

        // The maps are cleared only when the manager reports success. On failure they remain for
        // the next attempt.
        if (chat.setSessionData(pendingBoolAttributes, pendingIntAttributes, pendingStringAttributes)) {
            pendingBoolAttributes.clear();
            pendingIntAttributes.clear();
            pendingStringAttributes.clear();
        }
    }

    /* Events ----------------------------------------------------------------------------------- */

    /**
     * Pushes an event from session metadata.
     *
     * @param event The event to be pushed
     */
    public static void pushSessionEvent(SessionEvent event) {
        // Events are queued while suspended and sent immediately otherwise. The same pattern
        // holds for the session setters below.
        if (suspended) {
            // Event added when Crisp suspended. Add to pending events to be handled later.
            pendingSessionEvents.add(event);
        } else {
            // Event added when Crisp not suspended. Call endpoint immediately.
            ChatManager.getInstance().sendSessionEvents(new ArrayList<>(Collections.singleton(event)));
        }
    }

    /* Chat session ----------------------------------------------------------------------------- */

    /**
     * Deletes cache and any data related to the current chat session.
     *
     * @param context Context to be used
     */
    public static void resetChatSession(Context context) {
        // The reset is deferred while suspended and applied by flushPendingConfig on resume.
        if (suspended) {
            pendingChatReset = true;
            return;
        }

        PreferenceStore.getInstance(context).clear();
        SessionStore.getInstance(context).clear();

        // All queued user and session data belongs to the old session and is dropped with it.
        pendingUserAvatar = null;
        pendingUserCompany = null;
        pendingUserEmail = null;
        pendingUserNickname = null;
        pendingUserPhone = null;
        pendingBoolAttributes.clear();
        pendingIntAttributes.clear();
        pendingStringAttributes.clear();
        pendingSessionEvents.clear();
        pendingSessionSegment = null;
    }

    /* Session ---------------------------------------------------------------------------------- */

    /**
     * Sets a boolean value to the current session metadata.
     *
     * @param name Name of the attribute
     * @param value Boolean value of the attribute
     */
    public static void setSessionBool(String name, boolean value) {
        if (suspended) {
            pendingBoolAttributes.put(name, value);
        } else {
            ChatManager.getInstance().setSessionBool(name, value);
        }
    }

    /**
     * Sets an integer value to the current session metadata.
     *
     * @param name Name of the attribute
     * @param value Integer value of the attribute
     */
    public static void setSessionInt(String name, int value) {
        if (suspended) {
            pendingIntAttributes.put(name, value);
        } else {
            ChatManager.getInstance().setSessionInt(name, value);
        }
    }

    /**
     * Adds a new segment to the current chat session.
     *
     * @param segment Segment to add to the current session
     */
    public static void setSessionSegment(String segment) {
        if (suspended) {
            // A segment passed in while suspended replaces any earlier pending segment. Only one
            // is kept.
            pendingSessionSegment = segment;
        } else {
            if (ChatManager.getInstance().setSessionSegments(new ArrayList<>(Collections.singleton(segment)))) {
                // Segment applied immediately, nothing left pending
                pendingSessionSegment = null;
            }
        }
    }

    /**
     * Sets a string value to the current session metadata.
     *
     * @param name Name of the attribute
     * @param value String value of the attribute
     */
    public static void setSessionString(String name, String value) {
        if (suspended) {
            pendingStringAttributes.put(name, value);
        } else {
            ChatManager.getInstance().setSessionString(name, value);
        }
    }

    /**
     * Adds an external token identifier to the current chat session for given user.
     *
     * @param id Token identifier
     */
    public static void setTokenID(final String id) {
        // A token cannot be bound before a website ID exists. The latest one is queued and
        // replayed by configure or flushPendingConfig.
        if (suspended || websiteId == null) {
            pendingTokenId = id;
            return;
        }

        ClientManager.getClient(new ClientManager.ClientCallback() {
            @Override
            public void onClient(ClientManager client) {
                // If the client cannot be obtained, the token is dropped without being re-queued.
                client.setTokenId(id);
            }

            @Override
            public void onError(Throwable error) {
                // Nothing to do
            }
        });
    }

    /* User ------------------------------------------------------------------------------------- */

    /**
     * Sets avatar URL for user.
     *
     * @param url Avatar URL
     *
     * @return True if value is valid
     */
    public static boolean setUserAvatar(String url) {
        // Invalid URLs are rejected before any state changes, so the pending avatar is kept as it
        // was.
        final URL u = InputValidator.parseHttpUrl(url);

        if (u == null) {
            // Not a valid URL, refuse it.
            return false;
        }

        // A false result from the manager returns early, so the previous pending value survives. A
        // success clears the pending value.
        if (!suspended) {
            // Crisp is not suspended, call ChatManager method immediately
            if (!ChatManager.getInstance().setUserAvatar(u)) {
                // Not applied, pending value left unchanged
                return true;
            }
            // Applied, nothing left pending
            url = null;
        }
        pendingUserAvatar = url;

        return true;
    }

    /**
     * Sets company for user.
     *
     * @param company Company object
     */
    public static void setUserCompany(Company company) {
        if (suspended) {
            pendingUserCompany = company;
        } else {
            if (ChatManager.getInstance().setUserCompany(company)) {
                // Company applied immediately, nothing left pending
                pendingUserCompany = null;
            }
        }
    }

    /**
     * Sets email for user.
     *
     * @param email Email Address
     *
     * @return True if value is valid
     */
    public static boolean setUserEmail(String email) {
        // The return value reports only validity. True does not mean the email was applied.
        if (!InputValidator.isEmail(email)) {
            // Not a valid email address, refuse it
            return false;
        }

        if (!suspended) {
            // Crisp is not suspended, call ChatManager method immediately
            if (!ChatManager.getInstance().setUserEmail(email)) {
                // Not applied, pending value left unchanged
                return true;
            }
            // Applied, nothing left pending
            email = null;
        }
        pendingUserEmail = email;

        return true;
    }

    /**
     * Sets nickname for user.
     *
     * @param nickname User Nickname
     */
    public static void setUserNickname(String nickname) {
        if (suspended) {
            pendingUserNickname = nickname;
        } else {
            if (ChatManager.getInstance().setUserNickname(nickname)) {
                // Nickname applied immediately, nothing left pending
                pendingUserNickname = null;
            }
        }
    }

    /**
     * Sets phone for user.
     *
     * @param phone Phone Number
     *
     * @return True if value is valid
     */
    public static boolean setUserPhone(String phone) {
        // Validation happens first, so an invalid phone never overwrites a valid pending one.
        if (!InputValidator.isPhone(phone)) {
            // Not a valid phone number, refuse it
            return false;
        }

        if (!suspended) {
            // Crisp is not suspended, call ChatManager method immediately
            if (!ChatManager.getInstance().setUserPhone(phone)) {
                // Not applied, pending value left unchanged
                return true;
            }
            // Applied, nothing left pending
            phone = null;
        }
        pendingUserPhone = phone;

        return true;
    }

}
