/*
 * Holds one network interface's proxy configuration as an immutable value: no proxy, a static host
 * and port with an optional comma-separated exclusion list, or a PAC file URL. The static and PAC
 * constructors and the build helpers throw IllegalArgumentException on an empty interface, an
 * empty PAC URL or an invalid static proxy. The six-argument constructor and buildProxyWithBundle
 * store fields without those checks. The same six fields travel through a Parcel via writeToParcel
 * and CREATOR, and through a Bundle via fillInBundle and buildProxyWithBundle, each pair using one
 * fixed order or set of keys.
 */
package com.jalmetro.library.net;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProxySetting implements Parcelable {
    private final static String TAG = "ProxySetting";

    /**
     * Each constant carries the integer that writeToParcel writes and fromInteger maps back.
     */
    public enum ProxyType {
        NONE(0), STATIC(1), PAC(2);

        private final int mType;

        private ProxyType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        /**
         * Any code outside 0 to 2, for example 7 read from a Parcel, falls back to NONE rather
         * than throwing.
         */
        public static ProxyType fromInteger(int x) {
            switch (x) {
                case 0:
                    return NONE;
                case 1:
                    return STATIC;
                case 2:
                    return PAC;
            }
            return NONE;
        }
    }

    public static final Parcelable.Creator<ProxySetting> CREATOR = new Parcelable.Creator<ProxySetting>() {
        @Override
        public ProxySetting createFromParcel(Parcel in) {
            return new ProxySetting(in);
        }

        @Override
        public ProxySetting[] newArray(int size) {
            return new ProxySetting[size];
        }
    };

    public static ProxySetting buildPacProxyWithIface(final String iface, final String pacUri) {
        return new ProxySetting(iface, pacUri);
    }

    /**
     * Uses the eth0 interface and throws IllegalArgumentException when pacUri is empty.
     */
    public static ProxySetting buildPacProxy(final String pacUri) {
        return new ProxySetting(DEFAULT_ETH_IFACE, pacUri);
    }

    /**
     * Goes through validateStaticProxy, so a bad host, port or exclusion entry throws
     * IllegalArgumentException; a null exclList is stored as an empty string.
     */
    public static ProxySetting buildDirectProxyWithIface(final String iface, final String host,
            final String port, final String exclList) {
        return new ProxySetting(iface, host, port, exclList);
    }

    public static ProxySetting buildDirectProxyWithIface(final String iface, final String host,
            final String port) {
        return new ProxySetting(iface, host, port, null);
    }

    public static ProxySetting buildDirectProxy(final String host, final String port) {
        return new ProxySetting(DEFAULT_ETH_IFACE, host, port, null);
    }

    private final static String DEFAULT_ETH_IFACE = "eth0";
    private static final String HC = "a-zA-Z0-9\\_";

    /**
     * Accepts the empty string, or dot-separated labels of letters, digits and underscores in
     * which single hyphens may join runs, so proxy-1.local matches but -proxy, proxy..local and
     * a--b do not.
     */
    private static final String HOSTNAME_REGEXP = "^$|^[" + HC + "]+(\\-["
            + HC + "]+)*(\\.[" + HC + "]+(\\-[" + HC + "]+)*)*$";
    private static final Pattern HOSTNAME_PATTERN = Pattern.compile(HOSTNAME_REGEXP);
    /**
     * Same label rules as the host pattern, but an entry may begin with an optional asterisk and
     * then an optional dot, so *.local, .local and local all match; the leading $ alternative lets
     * an empty entry match.
     */
    private static final String EXCLUSION_REGEXP = "$|^(\\*)?\\.?[" + HC
            + "]+(\\-[" + HC + "]+)*(\\.[" + HC + "]+(\\-[" + HC + "]+)*)*$";
    private static final Pattern EXCLUSION_PATTERN = Pattern.compile(EXCLUSION_REGEXP);

    // for parcelable
    public final String mIface;
    public final String mHost;
    public final String mPort;
    public final String mExclusionList;
    /**
     * Decides which other fields carry meaning: host, port and exclusion list for STATIC, and
     * mPacFileUrl for PAC. The checked constructors set the unused fields to empty strings.
     */
    public final ProxyType mProxyType;

    public final String mPacFileUrl;

    /**
     * Describes an interface with no proxy and sets every string field to empty rather than null.
     */
    public ProxySetting(String iface) {
        if (TextUtils.isEmpty(iface)) {
            log("empty iface");
            throw new IllegalArgumentException("empty iface");
        }
        mIface = iface;
        mProxyType = ProxyType.NONE;
        mPacFileUrl = "";
        mHost = "";
        mPort = "";
        mExclusionList = "";
    }

    /**
     * Stores the values as given, with no validateStaticProxy call and no check that the fields
     * match the type; only the interface must be non-empty.
     */
    public ProxySetting(String iface, ProxyType type, String host, String port, String list,
            String pac) {
        if (TextUtils.isEmpty(iface)) {
            log("empty iface");
            throw new IllegalArgumentException("empty iface");
        }
        mIface = iface;
        mProxyType = type;
        mHost = host;
        mPort = port;
        mExclusionList = list;
        mPacFileUrl = pac;
    }

    public ProxySetting() {
        this(DEFAULT_ETH_IFACE);
    }

    // pac proxy
    public ProxySetting(String iface, String pacFileUrl) {
        if (TextUtils.isEmpty(iface)) {
            log("empty iface");
            throw new IllegalArgumentException("empty iface");
        }
        mIface = iface;
        mHost = "";
        mPort = "";
        mExclusionList = "";

        if (TextUtils.isEmpty(pacFileUrl)) {
            throw new IllegalArgumentException("empty PAC URL");
        } else {
            mPacFileUrl = pacFileUrl;
            mProxyType = ProxyType.PAC;
        }
    }

    // direct proxy
    public ProxySetting(String iface, String host, String port, String exclusionList) {
        if (TextUtils.isEmpty(iface)) {
            log("empty iface");
            throw new IllegalArgumentException("empty iface");
        }

        // Validation runs before any field is assigned. A non-null result is the error text and
        // becomes the exception message, for example "empty port" for host proxy-1.local with an
        // empty port.
        String result = validateStaticProxy(host, port, exclusionList);
        if (result != null) {
            log("static proxy error: " + result);
            throw new IllegalArgumentException(result);
        }

        mIface = iface;
        mProxyType = ProxyType.STATIC;
        mHost = host;
        mPort = port;
        // a null exclusion list means no exclusions
        mExclusionList = exclusionList == null ? "" : exclusionList;
        mPacFileUrl = "";
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (iface, type code, host, port,
     * exclusion list, PAC URL); changing one side alone shifts every later field.
     */
    public ProxySetting(Parcel in) {
        this.mIface = in.readString();
        this.mProxyType = ProxyType.fromInteger(in.readInt());
        this.mHost = in.readString();
        this.mPort = in.readString();
        this.mExclusionList = in.readString();
        this.mPacFileUrl = in.readString();
    }

    /**
     * Missing keys default to empty strings, so a Bundle without iface makes the constructor
     * throw. The type string is matched ignoring case, so "PAC" and "pac" both give PAC, and any
     * other value gives NONE.
     */
    public static ProxySetting buildProxyWithBundle(final Bundle b) {
        final String iface = b.getString("iface", "");
        ProxyType proxyType = ProxyType.NONE;
        final String strProxyType = b.getString("proxy_type", "");
        if (strProxyType.equalsIgnoreCase("none")) {
            proxyType = ProxyType.NONE;
        } else if (strProxyType.equalsIgnoreCase("static")) {
            proxyType = ProxyType.STATIC;
        } else if (strProxyType.equalsIgnoreCase("pac")) {
            proxyType = ProxyType.PAC;
        } else {
            proxyType = ProxyType.NONE;
        }
        final String pacFileUrl = b.getString("proxyPacUrl", "");
        final String host = b.getString("proxy_host", "");
        final String port = b.getString("proxy_port", "");
        final String exclusionList = b.getString("proxy_exclusion_list", "");

        // Uses the unchecked constructor, so a static host or port read from the Bundle is not
        // validated.
        return new ProxySetting(iface, proxyType, host, port, exclusionList, pacFileUrl);
    }

    /**
     * Writes the same keys that buildProxyWithBundle reads, with the type as a lower-case name, so
     * the two round-trip a setting.
     */
    public void fillInBundle(final Bundle b) {
        b.putString("iface", mIface);
        if (mProxyType == ProxyType.NONE) {
            b.putString("proxy_type", "none");
        } else if (mProxyType == ProxyType.STATIC) {
            b.putString("proxy_type", "static");
        } else if (mProxyType == ProxyType.PAC) {
            b.putString("proxy_type", "pac");
        } else {
            b.putString("proxy_type", "none");
        }
        b.putString("proxyPacUrl", mPacFileUrl);
        b.putString("proxy_host", mHost);
        b.putString("proxy_port", mPort);
        b.putString("proxy_exclusion_list", mExclusionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mIface);
        out.writeInt(mProxyType.getType());
        out.writeString(mHost);
        out.writeString(mPort);
        out.writeString(mExclusionList);
        out.writeString(mPacFileUrl);
    }

    /**
     * Uses only the proxy type, for example 31 * 1 = 31 for STATIC. Equal settings always share a
     * type and so a hash, while many unequal ones collide.
     */
    @Override
    public int hashCode() {
        int primeNum = 31;
        return primeNum * mProxyType.getType();
    }

    @Override
    public boolean equals(Object o) {
        // A null argument casts successfully and is then rejected by the null check below; a
        // non-ProxySetting object fails the cast and returns false.
        ProxySetting s = null;
        try {
            s = (ProxySetting) o;
        } catch (ClassCastException e) {
            return false;
        }

        if (o == null) {
            return false;
        }

        // All six fields compare ignoring case, so an interface named ETH0 equals one named eth0.
        return mIface.equalsIgnoreCase(s.mIface) && mProxyType == s.mProxyType &&
                mHost.equalsIgnoreCase(s.mHost) && mPort.equalsIgnoreCase(s.mPort) &&
                mExclusionList.equalsIgnoreCase(s.mExclusionList) &&
                mPacFileUrl.equalsIgnoreCase(s.mPacFileUrl);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProxySetting: ");
        sb.append("iface:").append(mIface);
        sb.append(",").append("proxy-type:").append(mProxyType);
        sb.append(", ").append("Host:").append(mHost);
        sb.append(", ").append("port:").append(mPort);
        sb.append(",").append("ExclusionList:").append(mExclusionList);
        sb.append(",").append("PacFileUrl:").append(mPacFileUrl);
        return sb.toString();
    }

    /**
     * Returns null when valid, otherwise a short error message. The checks run on the host, then
     * on each comma-separated exclusion entry, then on the port, and the first failure wins. An
     * empty host together with an empty port passes.
     */
    private static String validateStaticProxy(String host, String port, String exclList) {
        Log.d(TAG, "validateStaticProxy");
        Matcher matchHost = HOSTNAME_PATTERN.matcher(host);
        // a null exclusion list means no exclusions
        String[] exclListArray = exclList == null ? new String[0] : exclList.split(",");

        if (!matchHost.matches())
            return "invalid host";

        for (String excl : exclListArray) {
            Matcher m = EXCLUSION_PATTERN.matcher(excl);
            if (!m.matches())
                return "invalid exclusion list";
        }

        // Rejects a host without a port; the block below rejects a port without a host.
        if (host.length() > 0 && port.length() == 0) {
            return "empty port";
        }

        if (port.length() > 0) {
            if (host.length() == 0) {
                return "empty host, but port is not empty";
            }
            int portVal = -1;
            try {
                portVal = Integer.parseInt(port);
            } catch (NumberFormatException ex) {
                return "port format error";
            }
            // Accepts 1 to 65535: "8080" passes, "0" and "70000" return "port error", and "80a"
            // already fails parsing with "port format error".
            if (portVal <= 0 || portVal > 0xFFFF) {
                return "port error";
            }
        }
        return null;
    }

    private static void log(String s) {
        Log.w(TAG, s);
    }
}
