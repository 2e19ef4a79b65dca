/*
 * Checked exception for radar reading failures; the four constructors pass any message and cause
 * straight to Exception.
 */
package com.telrilin.radarresolver.exceptions;

/**
 * radar读取异常
 *
 **/
public class RadarReadException extends Exception {
    public RadarReadException() {
        super();
    }

    public RadarReadException(String message) {
        super(message);
    }

    public RadarReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public RadarReadException(Throwable cause) {
        super(cause);
    }
}
