/*
 * Tests the Crisp facade. Configuring rebuilds the client, resetting its data unless the website
 * is the one already saved. User and session setters validate their input and send at once through
 * ChatManager, which CrispTest records in sent. While paused, website, token and user-data changes
 * are held; resume applies the website and token, and applyPendingUserData sends the held data
 * once.
 */
package im.crisp.client

import im.crisp.client.data.Company
import im.crisp.client.data.SessionEvent
import im.crisp.client.internal.service.ChatManager
import im.crisp.client.internal.service.ClientManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrispTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The test keeps a reference to ChatManager's list. resetCrisp clears it in place, so the
     * reference stays valid across tests.
     */
    private val sent = ChatManager.getInstance().sent

    @Before
    fun reset() = resetCrisp()

    @Test
    fun configureResetsDataUnlessTheSavedWebsiteIsTheSame() {
        // A token set before configure is applied after the rebuild, as the second call.
        Crisp.setTokenID("token-1")
        Crisp.configure(context, "site-1")
        assertEquals(listOf("rebuild: reset=true", "token: token-1"), ClientManager.calls)

        // The website saved by the first configure survives resetCrisp. Configuring the same site
        // again rebuilds without reset, and a different site resets.
        resetCrisp()
        Crisp.configure(context, "site-1")
        assertEquals(listOf("rebuild: reset=false"), ClientManager.calls)
        resetCrisp()
        Crisp.configure(context, "site-2")
        assertEquals(listOf("rebuild: reset=true"), ClientManager.calls)
    }

    @Test
    fun userAndSessionDataAreSentAtOnceAndValidated() {
        Crisp.configure(context, "site-1")
        // Invalid input returns false and sends nothing. Here a malformed email, a phone given as
        // words, and an ftp avatar are refused, while the https avatar passes.
        assertTrue(Crisp.setUserEmail("ann@shop.example"))
        assertFalse(Crisp.setUserEmail("not an email"))
        assertTrue(Crisp.setUserPhone("+354 555 1234"))
        assertFalse(Crisp.setUserPhone("call me"))
        assertTrue(Crisp.setUserAvatar("https://shop.example/ann.png"))
        assertFalse(Crisp.setUserAvatar("ftp://shop.example/ann.png"))
        Crisp.setUserNickname("Ann")
        Crisp.setUserCompany(Company("Shop"))
        Crisp.setSessionBool("vip", true)
        Crisp.setSessionInt("visits", 3)
        Crisp.setSessionString("plan", "pro")
        Crisp.setSessionSegment("buyers")
        Crisp.pushSessionEvent(SessionEvent("order_placed"))
        // Each accepted setter sends one entry at once, in call order. The segment is sent as a
        // list.
        assertEquals(listOf("email: ann@shop.example", "phone: +354 555 1234", "avatar: https://shop.example/ann.png",
            "nickname: Ann", "company: Shop", "bool: vip=true", "int: visits=3", "string: plan=pro",
            "segments: [buyers]", "event: order_placed"), sent)
    }

    @Test
    fun whileSuspendedEverythingWaits() {
        Crisp.configure(context, "site-1")
        Crisp.pause()
        // While paused, configure, token and data calls send nothing, and the website stays
        // site-1.
        Crisp.configure(context, "site-2")
        Crisp.setTokenID("token-2")
        Crisp.setUserEmail("ann@shop.example")
        Crisp.setSessionInt("visits", 3)
        Crisp.setSessionSegment("buyers")
        Crisp.pushSessionEvent(SessionEvent("order_placed"))
        assertTrue(sent.isEmpty())
        assertEquals("site-1", Crisp.getWebsiteId())

        Crisp.resume()
        assertEquals("site-2", Crisp.getWebsiteId())
        // Resume applies the held website and token: two resetting rebuilds, then the token. The
        // user data is still not sent.
        assertEquals(listOf("rebuild: reset=true", "rebuild: reset=true", "token: token-2"), ClientManager.calls)
        assertTrue(sent.isEmpty())
    }

    @Test
    fun pendingDataIsSentOnResume() {
        Crisp.configure(context, "site-1")
        Crisp.pause()
        Crisp.setUserEmail("ann@shop.example")
        Crisp.setSessionInt("visits", 3)
        Crisp.setSessionSegment("buyers")
        Crisp.pushSessionEvent(SessionEvent("order_placed"))
        Crisp.resume()
        // Pending data goes out in a fixed order: email, then one "data" entry holding three maps
        // with visits=3 in the middle one, then the event, then the segments. This order differs
        // from the order in which the values were set.
        Crisp.applyPendingUserData()
        assertEquals(listOf("email: ann@shop.example", "data: {} {visits=3} {}", "event: order_placed",
            "segments: [buyers]"), sent)
        sent.clear()
        // A second call sends nothing, because the first call used up the pending data.
        Crisp.applyPendingUserData()
        assertTrue(sent.isEmpty())
    }
}
