package com.google.vr.vrcore.base.api;

/**
 * Thrown when the VrCore package is not installed.
 */
public class VrCoreNotAvailableException extends Exception {
    /**
     * VrCoreUtils puts the name of the missing package in the message.
     */
    public VrCoreNotAvailableException(String message) {
        super(message);
    }
}
