/*
 * Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (not served):
 * create(Activity).openGallery(mimeType) starts the selection chain (PictureSelectionModel), and
 * obtainMultipleResult(Intent) turns the system picker's answer (getData() or getClipData()) into
 * LocalMedia: each picture copied into <cache>/picture_selector/, then compressed with the
 * project's ImageUtils.compress when the chain asked for compress(true) and the copy is larger than
 * minimumCompressSize KB. A null Intent (picker cancelled) gives an empty list.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.dralero.common_base.utils.ImageUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = PictureSelectionModel.context;
        if (data == null || context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (int i = 0; i < uris.size() && i < PictureSelectionModel.maxSelectNum; i++) {
            try {
                result.add(copy(context, uris.get(i), dir, System.currentTimeMillis() + "_" + i));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static LocalMedia copy(Context context, Uri uri, File dir, String name) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String ext = null;
        try {
            ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (RuntimeException e) {
            // no type known: the Uri's own extension, else jpg
        }
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        File file = new File(dir, name + "." + (ext == null || ext.isEmpty() ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        String compressed = file.getPath();
        if (PictureSelectionModel.compress && file.length() > PictureSelectionModel.minimumCompressSize * 1024L) {
            compressed = ImageUtils.compress(context, name + "_c.jpg", file, dir.getPath());
        }
        return new LocalMedia(file.getPath(), compressed);
    }
}
