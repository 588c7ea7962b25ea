/*
 * Starts a root shell through su, sends it one command followed by "exit" on stdin, and returns or
 * reads its standard output. executeCommand stores the started process in the shared process
 * field, and runCommandOutput reads that field right after the call, so the two calls must not
 * interleave across threads. runCommand is the no-wait shortcut; after the output has been read,
 * the process's streams are closed and the process is destroyed.
 */
package com.zennolor.tracker.util;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs commands in a root shell.
 */
public class ShellExecutor {
    static ShellExecutor instance;
    private static final String logTag = "t";
    /**
     * Holds the process most recently started by executeCommand; each call overwrites it.
     */
    Process process = null;

    private ShellExecutor() {

    }

    /**
     * Return instance of shell
     * @return shell instance.
     */

    public static ShellExecutor getInstance() {
        if (instance == null) {
            instance = new ShellExecutor();
        }

        return instance;
    }

    public Process startShell() throws IOException {
        // The shell path is passed to su through -c, so the command text goes to the shell's stdin
        // rather than being an argument. If su cannot be run, exec throws IOException.
        return Runtime.getRuntime().exec(new String[]{"su", "-c", "system/bin/sh"});
    }

    public InputStream executeCommand(String command, boolean doWaitFor) throws IOException {
        process = startShell();
        if (process == null)
            throw new IOException("Not able to run shell command");
        DataOutputStream toProcess = new DataOutputStream(process.getOutputStream());
        toProcess.writeBytes(command + "\n");
        toProcess.flush();
        // Sending "exit" ends the shell after the command, which lets stdout reach end of stream
        // and lets waitFor return.
        toProcess.writeBytes("exit\n");
        toProcess.flush();
        if (doWaitFor) {
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the stream is still returned without
                // waiting.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }
        return process.getInputStream();
    }

    public String runCommandOutput(String command, boolean doWaitFor) {
        try {

            InputStream result = executeCommand(command, doWaitFor);
            // The process is captured at once, so the finally block cleans up this call's process
            // even if another call later replaces the field.
            Process shell = process;
            String output;
            try {
                // Reading to end of stream only finishes once the shell exits, so output is
                // complete even when doWaitFor is false.
                output = readStream(result);
            } finally {
                result.close();
                shell.getOutputStream().close();
                shell.getErrorStream().close();
                shell.destroy();
            }
            Log.d(logTag, "getOutputFromShellCommand: " + output);
            return output;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null means the shell could not start or a close failed; readStream also returns null
        // when reading fails.
        return null;
    }

    public String runCommand(String command) {
        return runCommandOutput(command, false);
    }


    private String readStream(InputStream in) {

        try {
            byte[] buf = new byte[4096];
            String content = new String();
            int readFiles = 0;
            // Reading continues until the end of the stream. For example,
            // 5000 bytes arriving as 4096 + 904 take two passes. Bytes are decoded with the
            // platform default charset, and any exception returns null.
            do {
                readFiles = in.read(buf);
                if (readFiles > 0)
                    content += new String(buf, 0, readFiles);
            } while (readFiles != -1);

            return content;

        } catch (Exception e) {
            Log.e(logTag, "GetAllFilesDirectory: Cannot execute the command");

        }
        return null;
    }


}
