package com.zennolor.tracker.data.model;

/**
 * The server's answer to a file upload: where the file now stands.
 */
public class UploadFileModel {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
