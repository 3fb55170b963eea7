package com.lorsatix.cardplus.tw.data.model.setting.creditline;

/** Where one income document's upload is. */
public enum FileUploadStatus {
    IN_PROGRESS,
    SUCCESS,
    FAILED
}
