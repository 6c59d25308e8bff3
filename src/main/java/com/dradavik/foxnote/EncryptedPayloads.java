/*
 * Holds two mutable static strings shared across screens; the recovery screen reads
 * encryptedNotes.
 */
package com.dradavik.foxnote;

public class EncryptedPayloads {

    public static String encryptedNotes = "";
    public static String encryptedFallback = "";

}
