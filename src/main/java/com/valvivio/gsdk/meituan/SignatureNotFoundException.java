package com.valvivio.gsdk.meituan;

/**
 * The file has no valid APK Signing Block.
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
