package com.valnetro.utils;

import java.io.IOException;

/**
 * Thrown by the network layer when the device has no connection.
 */
public class NoInternetException extends IOException {

    public NoInternetException() {
        // Being an IOException, it reaches any handler that catches I/O failures in general.
        super("No internet connection");
    }
}
