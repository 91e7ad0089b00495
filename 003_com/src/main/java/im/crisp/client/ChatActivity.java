package im.crisp.client;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.internal.presence.ChatPresence;
import im.crisp.client.internal.ui.ChatFragment;
import im.crisp.client.internal.utils.ActivityRegistry;
import im.crisp.client.internal.utils.ThemeResolver;

/**
 * ChatActivity Class
 */
public final class ChatActivity extends AppCompatActivity {

    /* Setup ------------------------------------------------------------------------------------ */

    private boolean ensureConfigured() {
        if (Crisp.getWebsiteId() == null) {
            Log.e("CRISP", "Crisp ChatBox SDK has not been configured yet. Please make sure to call Crisp.configure(String websiteID) first!");
            finish();
            return false;
        }
        return true;
    }

    private static WindowInsetsCompat applyWindowInsets(FrameLayout content, final View view, WindowInsetsCompat windowInsets){
        final Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        // When the keyboard is visible its bottom inset replaces the navigation bar inset rather
        // than adding to it. The top padding always stays zero.
        final boolean imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());

        // Keep the content clear of the system bars, and of the keyboard while it is shown
        content.setPadding(
                systemBars.left, 0, systemBars.right,
                imeVisible ? ime.bottom : systemBars.bottom
        );

        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }

    /**
     * Shows chatbox fragment in the view. It should be called only once upon initialization,
     * and not on subsequent updates (e.g. configuration changes).
     */
    private void showChatFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ChatFragment chatFragment = new ChatFragment();

        transaction.add(R.id.crisp_fragment_chat_placeholder, chatFragment);
        transaction.commit();
    }

    /**
     * Lifecycle method that starts all processes when ChatActivity is created.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The configuration check runs before super.onCreate. When no website ID is set, finish()
        // is requested and onCreate stops after super.onCreate.
        final boolean configured = ensureConfigured();
        // The window is set to draw behind the system bars before the content view exists. The
        // insets listener below then pads the content back inside them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        if (!configured) {
            return;
        }
        // The activity is marked active before the fragment is created. While active,
        // flushPendingConfig defers website, token and reset changes.
        Crisp.activate();

        setTheme(ThemeResolver.getTheme());
        setContentView(R.layout.crisp_activity_chat);

        final FrameLayout contentView = findViewById(R.id.crisp_content_chat);
        // Padding is recomputed on every inset dispatch, so the bottom edge follows the keyboard
        // opening and closing.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (vv, wi) -> applyWindowInsets(contentView, vv, wi));

        // The fragment is only added on first creation, not when the activity is recreated
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment. Adding it again
            // would stack a second chat fragment.
            showChatFragment();
        }
    }

    /**
     * Lifecycle method that handles destruction of ChatActivity.
     */
    @Override
    public void onDestroy() {
        // Deactivation comes before super.onDestroy, so pending configuration is flushed while the
        // activity is still considered gone from Crisp's view.
        Crisp.deactivate();
        super.onDestroy();
    }

    /**
     * Lifecycle method that setups processes after activity onResume state is fully restored.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        ActivityRegistry.getInstance().setActivity(this);
    }

    /**
     * Lifecycle method that starts all processes when ChatActivity starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ChatPresence.enter(getApplicationContext());
    }

    /**
     * Lifecycle method that stops all processes when ChatActivity stops.
     */
    @Override
    public void onStop() {
        // This mirrors the call made in onStart, using the same application context.
        ChatPresence.leave(getApplicationContext());
        super.onStop();
    }

}
