/*
 * A missing-file exception with an optional message; DfuManager catches it and downloads firmware.
 */
package com.zennolor.tracker.dfu.exceptions;

import java.io.FileNotFoundException;

public class FileException extends FileNotFoundException {
    public FileException() {
        super();
    }

    public FileException(String message) {
        super(message);
    }
}
