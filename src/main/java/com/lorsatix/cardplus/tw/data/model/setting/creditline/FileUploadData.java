/*
 * Pairs one chosen file's fixed details, set once in the constructor, with the mutable state of
 * its row: upload status, progress and error message. Callers change that state through the
 * setters as the upload goes on.
 */
package com.lorsatix.cardplus.tw.data.model.setting.creditline;

/**
 * One income document of the upload page: the file (its kind, content as base64, extension, name,
 * path and uri), the API file type (B1..B8) it is sent under, and its row's state.
 */
public class FileUploadData {
    /**
     * Values meant for type; the constructor stores whatever string it is given and checks it
     * against none of these.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_OTHER = "other";

    private final String type;
    private final String fileBase64;
    private final String apiFileType;
    private final String picExtension;
    private final String fileName;
    private final String filePath;
    private final String uri;
    /**
     * Null until setUploadState is first called. The constructor sets none of the three row-state
     * fields, so progress starts at 0 and errorMessage at null.
     */
    private FileUploadStatus uploadState;
    private int progress;
    private String errorMessage;

    /**
     * All seven parameters are strings, so passing apiFileType and picExtension in swapped order
     * still compiles and stores each value in the other's field.
     */
    public FileUploadData(String type, String fileBase64, String apiFileType, String picExtension,
            String fileName, String filePath, String uri) {
        this.type = type;
        this.fileBase64 = fileBase64;
        this.apiFileType = apiFileType;
        this.picExtension = picExtension;
        this.fileName = fileName;
        this.filePath = filePath;
        this.uri = uri;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public String getApiFileType() {
        return apiFileType;
    }

    public String getPicExtension() {
        return picExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public FileUploadStatus getUploadState() {
        return uploadState;
    }

    public void setUploadState(FileUploadStatus uploadState) {
        this.uploadState = uploadState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
