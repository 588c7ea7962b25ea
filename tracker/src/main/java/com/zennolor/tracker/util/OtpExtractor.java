/*
 * Takes a six-character code from a fixed distance before the end of a message, with the distance
 * chosen by the device language.
 */
package com.zennolor.tracker.util;

import com.zennolor.tracker.log.LogFacade;

import java.util.Locale;

public class OtpExtractor {

    private static final String logTag="n";
    /**
     * deviceLanguage must be non-null because getCodeOffset calls toString on it.
     */
    public String getOtpCode(Locale deviceLanguage, String message) {
        if(message==null || message.isEmpty()) {
            LogFacade.debug(logTag,"getOtpCode : Message is null or empty");
            return "";
        }
        // Offsets: Korean 23, Japanese 20, other 18. Example: a 40-character message in another
        // language gives substring(22, 28). Messages shorter than the offset give an
        // empty code.
        int offset = getCodeOffset(deviceLanguage, message.length());
        if(offset < 0) {
            return "";
        }
        int endIndex = getEndIndex(offset);
        return message.substring(offset, endIndex);
    }

    private int getCodeOffset(Locale deviceLanguage, int messageLength) {
        // Whole locale strings are compared, so only a plain Korean or Japanese locale without a
        // country part gets its own offset; one with a country falls to 18.
        if (deviceLanguage.toString().equalsIgnoreCase(Locale.KOREAN.toString())) {
            return messageLength - 23;
        } else if (deviceLanguage.toString().equalsIgnoreCase(Locale.JAPANESE.toString())) {
            return messageLength - 20;
        } else {
            return messageLength - 18;
        }
    }

    private int getEndIndex(int startIndex) {
        // The end never passes the message length: the offset is the length minus at least 18, so
        // offset + 6 is at most length − 12.
        return startIndex + 6;
    }
}
