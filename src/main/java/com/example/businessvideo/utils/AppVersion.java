/*
 * Finds an IPv4 address for the device by walking its network interfaces.
 */
package com.example.businessvideo.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class AppVersion {

    /**
     * The device's first non-loopback IPv4 address, or 127.0.0.1 when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and their addresses are visited in the order the system lists them, so
            // the first match wins and IPv6 addresses are passed over.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing ends the search, and the method falls through to the
            // loopback text.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
