/*
 * Tests ChatActivity. The activity needs a configured website to build itself. It hosts one
 * ChatFragment, registers itself in ActivityRegistry, and sets ChatPresence while it is shown. It
 * pads its content view for system bars and the keyboard. A website configured while the screen
 * exists takes effect only after the screen is destroyed. resetCrisp clears the SDK's static state
 * before each test.
 */
package im.crisp.client

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import im.crisp.client.internal.presence.ChatPresence
import im.crisp.client.internal.ui.ChatFragment
import im.crisp.client.internal.utils.ActivityRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetCrisp()

    @Test
    fun theChatScreenShowsOneFragmentAndPadsForBarsAndKeyboard() {
        Crisp.configure(context, "site-1")
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.crisp_fragment_chat_placeholder) is ChatFragment)
        assertTrue(ChatPresence.isPresent())
        assertSame(activity, ActivityRegistry.getInstance().getActivity())

        val content = activity.findViewById<View>(R.id.crisp_content_chat)!!
        // The system bars take 10, 20, 30 and 40 on the left, top, right and bottom. The keyboard
        // inset is 300 at the bottom and is marked visible or hidden per dispatch.
        val bars = Insets.of(10, 20, 30, 40)
        fun dispatch(keyboard: Boolean) = ViewCompat.dispatchApplyWindowInsets(content, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), bars)
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
            .setVisible(WindowInsetsCompat.Type.ime(), keyboard).build())
        dispatch(false)
        // With the keyboard hidden, the padding is (10, 0, 30, 40): the side and bottom bars apply
        // but the top does not.
        assertEquals(listOf(10, 0, 30, 40), listOf(content.paddingLeft, content.paddingTop, content.paddingRight, content.paddingBottom))
        dispatch(true)
        // With the keyboard visible, the bottom padding becomes the keyboard's 300 instead of the
        // bar's 40.
        assertEquals(300, content.paddingBottom)

        // After recreation the restored fragment is not joined by a second one.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
        // Stopping the screen clears the presence flag.
        controller.pause().stop()
        assertFalse(ChatPresence.isPresent())
    }

    @Test
    fun websiteChangesWaitUntilTheScreenIsDestroyed() {
        Crisp.configure(context, "site-1")
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // site-2 is configured while paused and then resumed, yet site-1 stays in use while the
        // screen lives. Only destroy applies site-2 and empties the registry.
        Crisp.pause()
        Crisp.configure(context, "site-2")
        Crisp.resume()
        assertEquals("site-1", Crisp.getWebsiteId())
        controller.pause().stop().destroy()
        assertEquals("site-2", Crisp.getWebsiteId())
        assertNull(ActivityRegistry.getInstance().getActivity())
    }

    @Test
    fun withoutAWebsiteTheScreenFinishesUnbuilt() {
        // With no configure call, create finishes the activity without inflating its layout or
        // adding a fragment.
        val activity = Robolectric.buildActivity(ChatActivity::class.java).create().get()
        assertTrue(activity.isFinishing)
        assertNull(activity.findViewById(R.id.crisp_content_chat))
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
