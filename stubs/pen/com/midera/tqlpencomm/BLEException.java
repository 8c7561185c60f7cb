// Stand-in for the pen vendor's SDK (not served by any registry): only the members this app calls.
package com.midera.tqlpencomm;

/** A failure on the pen link: a scan that found nothing or a request the pen did not answer. */
public class BLEException extends Exception {
    public BLEException(String message) {
        super(message);
    }
}
