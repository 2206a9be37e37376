package com.google.vr.vrcore.base.configs;

/**
 * Prod config.
 */
public class Prod {
}
