package com.lorsatix.cardplus.tw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.lorsatix.cardplus.tw.data.model.setting.creditline.FileUploadData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A document's content as the upload API takes it, base64: an image is sent as a JPEG, any other
 * file as its bytes. Null when the file can't be read.
 */
public class FileUploadUtil {
    private static final int JPEG_QUALITY = 90;
    private static final FileUploadUtil INSTANCE = new FileUploadUtil();

    public static FileUploadUtil getInstance() {
        return INSTANCE;
    }

    public String createFileBase64(Context context, String type, String filePath, Uri uri) {
        byte[] content;
        if (FileUploadData.TYPE_IMAGE.equals(type)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
            content = jpeg.toByteArray();
        } else {
            try {
                content = Files.readAllBytes(Paths.get(filePath));
            } catch (IOException e) {
                return null;
            }
        }
        return Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
