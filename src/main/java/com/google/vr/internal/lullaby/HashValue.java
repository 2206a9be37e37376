package com.google.vr.internal.lullaby;

import java.nio.charset.StandardCharsets;

/**
 * The hashed name of an event type, as the scene keys its events and handlers. Equal names give
 * equal hash values.
 */
public final class HashValue {
    final int value;

    public HashValue(String name) {
        // 32-bit FNV-1a over the UTF-8 bytes of the name.
        int hash = 0x811c9dc5;
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            // b & 0xff treats bytes as unsigned, which matters for non-ASCII names. The int
            // multiply wraps modulo 2^32, as FNV-1a expects.
            hash = (hash ^ (b & 0xff)) * 0x01000193;
        }
        value = hash;
    }

    public static HashValue a(String name) {
        return new HashValue(name);
    }

    @Override
    public boolean equals(Object other) {
        // Equality goes by hash alone, so colliding names count as equal.
        return other instanceof HashValue && ((HashValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
