package com.google.vr.cardboard;

public final class R {
}
