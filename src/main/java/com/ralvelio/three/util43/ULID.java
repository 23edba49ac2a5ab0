/*
 * Builds a 26-character ID from the current millisecond time and 10 bytes from one shared
 * SecureRandom, writing 5 bits per character from the base32 alphabet in ENCODING.
 */
package com.ralvelio.three.util43;

import java.security.SecureRandom;

/**
 * ULID：48 位毫秒时间 + 80 位随机数，Crockford base32 编码为 26 个字符
 */
public class ULID {

    private static final char[] ENCODING = "0123456789ABCDEFGHJKMNPQRSTVWXYZ".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String random() {
        long time = System.currentTimeMillis();
        byte[] rnd = new byte[10];
        RANDOM.nextBytes(rnd);
        char[] out = new char[26];
        // 时间部分：10 个字符，每个 5 位，共 50 位，高 2 位为 0
        for (int i = 9; i >= 0; i--) {
            // Fills positions 9 down to 0 from the lowest time bits up, so the most significant
            // bits come first. Because the alphabet is in ascending character order, IDs made in
            // different milliseconds sort by time as text.
            out[i] = ENCODING[(int) (time & 0x1F)];
            time >>>= 5;
        }
        // 随机部分：80 位分成 16 个 5 位
        long hi = 0;
        long lo = 0;
        // Packs bytes 0–4 into hi and bytes 5–9 into lo, 40 bits each, which is exactly 8
        // characters apiece.
        for (int i = 0; i < 5; i++) {
            hi = (hi << 8) | (rnd[i] & 0xFF);
            lo = (lo << 8) | (rnd[i + 5] & 0xFF);
        }
        for (int i = 0; i < 8; i++) {
            // With i = 0, position 17 takes the lowest 5 bits of hi, and with i = 7, position 10
            // takes the highest. lo fills positions 18–25 the same way.
            out[17 - i] = ENCODING[(int) ((hi >>> (i * 5)) & 0x1F)];
            out[25 - i] = ENCODING[(int) ((lo >>> (i * 5)) & 0x1F)];
        }
        return new String(out);
    }
}
