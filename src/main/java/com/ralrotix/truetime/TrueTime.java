/*
 * Fetches network time with one SNTP exchange over UDP port 123 and stores the difference between
 * server time and the local clock as clockOffset, in milliseconds. Callers create an instance with
 * build(), set the host, logging, preferences and timeout through the chained with-methods, and
 * then call initialize(). initialize() blocks on the network, so it belongs off the main thread.
 * When preferences were set, the offset is also saved under clock_offset in the truetime
 * preferences file.
 */
package com.ralrotix.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 通过 SNTP 向 NTP 服务器取得当前时间
 */
public class TrueTime {
    private static final String TAG = "TrueTime";
    private static final int NTP_PORT = 123;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private String ntpHost;
    private boolean loggingEnabled;
    private SharedPreferences sharedPreferences;
    /**
     * Receive timeout in milliseconds, 30 seconds by default; for DatagramSocket a value of 0
     * means waiting forever.
     */
    private int connectionTimeout = 30000;
    /**
     * Server time minus local time, in milliseconds, and 0 until initialize succeeds;
     * System.currentTimeMillis() plus this value estimates the true time.
     */
    private long clockOffset;

    public static TrueTime build() {
        return new TrueTime();
    }

    public TrueTime withNtpHost(String host) {
        ntpHost = host;
        return this;
    }

    public TrueTime withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    public TrueTime withSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("truetime", Context.MODE_PRIVATE);
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutMillis) {
        connectionTimeout = timeoutMillis;
        return this;
    }

    public void initialize() throws IOException {
        // A missing or empty host fails early with IOException, the same exception type callers
        // already handle for network errors.
        if (ntpHost == null || ntpHost.isEmpty()) {
            throw new IOException("no NTP host");
        }
        // 48 bytes is the SNTP packet size; the same buffer receives the reply, whose transmit
        // timestamp starts at byte 40.
        byte[] buffer = new byte[48];
        buffer[0] = 0x1b; // LI 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            // The timeout applies to receive, so an unanswered request throws
            // SocketTimeoutException, an IOException, and leaves clockOffset unchanged;
            // try-with-resources closes the socket on either path.
            socket.setSoTimeout(connectionTimeout);
            InetAddress address = InetAddress.getByName(ntpHost);
            // The local send and receive times bracket the round trip, and only the server's
            // transmit timestamp is read from the reply.
            long requestTime = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long serverTime = readTimestamp(buffer, 40);
            // Assumes the reply took half the round trip. With a request at 1000, a response at
            // 1200 and a server time of 5100, the server clock at arrival is estimated as 5100 +
            // 100 = 5200. The offset is then 5200 - 1200 = 4000 ms.
            clockOffset = serverTime + (responseTime - requestTime) / 2 - responseTime;
        }
        // Saving happens only after a successful exchange, and apply() writes in the background.
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("clock_offset", clockOffset).apply();
        }
        if (loggingEnabled) {
            Log.i(TAG, "clock offset " + clockOffset + "ms from " + ntpHost);
        }
    }

    /**
     * Reads an NTP timestamp: 32 big-endian bits of seconds since 1900, then a 32-bit fraction of
     * a second. Masking each byte with 0xff stops Java's signed bytes from spreading sign bits
     * into the long.
     */
    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xff);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xff);
        }
        // Moves the epoch from 1900 to 1970 and turns the fraction into milliseconds; a fraction
        // of 0x80000000 gives 0x80000000 * 1000 / 2^32 = 500 ms, and the fraction is below 2^32,
        // so multiplying by 1000 fits in a long.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
