package com.google.android.gms.vision.barcode;

/**
 * Stand-in for Play services vision's Barcode: a decoded code, its format and its text. The format
 * values are bit flags a detector can combine.
 */
public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int QR_CODE = 256;

    public int format;
    public String displayValue;
}
