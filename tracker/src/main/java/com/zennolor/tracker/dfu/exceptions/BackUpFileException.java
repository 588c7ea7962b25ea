/*
 * Marks a missing firmware file as a FileNotFoundException with no message.
 */
package com.zennolor.tracker.dfu.exceptions;

import java.io.FileNotFoundException;

public class BackUpFileException extends FileNotFoundException {}
