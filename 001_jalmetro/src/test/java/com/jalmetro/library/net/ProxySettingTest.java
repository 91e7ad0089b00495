/*
 * Checks how ProxySetting's builders validate their input and when two settings are equal. Bad
 * host, port, exclusion or PAC values throw IllegalArgumentException. Equality ignores the letter
 * case of the host and the interface, but not an exclusion list or a PAC proxy.
 */
package com.jalmetro.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingTest {
    @Test
    public void staticProxiesAreValidated() {
        assertThrows(IllegalArgumentException.class, () -> ProxySetting.buildDirectProxy("proxy.lan", ""));
        assertThrows(IllegalArgumentException.class, () -> ProxySetting.buildDirectProxy("", "8080"));
        // 70000 lies above the largest TCP port number, 65535, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> ProxySetting.buildDirectProxy("proxy.lan", "70000"));
        assertThrows(IllegalArgumentException.class, () -> ProxySetting.buildDirectProxy("a--b", "80"));
        // One bad entry, a host name containing a space, is enough to reject the whole exclusion
        // list.
        assertThrows(IllegalArgumentException.class,
                () -> ProxySetting.buildDirectProxyWithIface("eth0", "proxy.lan", "80", "*.local,bad host"));
        assertThrows(IllegalArgumentException.class, () -> ProxySetting.buildPacProxy(""));
    }

    @Test
    public void settingsWithoutAnExclusionListCompare() {
        ProxySetting plain = ProxySetting.buildDirectProxy("PROXY.lan", "8080");
        // A direct proxy without an interface equals one on ETH0 with an empty exclusion list, and
        // the host's letter case does not matter.
        assertEquals(plain, ProxySetting.buildDirectProxyWithIface("ETH0", "proxy.lan", "8080", ""));
        assertNotEquals(plain, ProxySetting.buildDirectProxyWithIface("eth0", "proxy.lan", "8080", "*.local"));
        assertNotEquals(plain, ProxySetting.buildPacProxy("http://proxy.lan/proxy.pac"));
    }
}
