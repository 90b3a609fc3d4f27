/*
 * Robolectric tests on the application context. copy is checked through the shadow clipboard and
 * the latest toast, and camera detection through a feature flag on the shadow package manager.
 * compress is checked through the file it writes, which ImageIO reads back.
 */
package com.dralero.common_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/** AndroidUtils (memory, camera, copy) and ImageUtils.compress. */
@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void copyFillsClipboardAndToasts() {
        AndroidUtils.copy(app, "wx-service-01");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the first item of the primary clip.
        assertEquals("wx-service-01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryInMegabytesAndCameraFeature() {
        assertTrue(AndroidUtils.getTotalMemory() > 0);
        // Turning the feature off and then on shows the result follows the package manager's flag
        // and is not a fixed value.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        assertFalse(AndroidUtils.checkCameraHardware(app));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertTrue(AndroidUtils.checkCameraHardware(app));
    }

    @Test
    public void compressWritesTheNamedFileInTheDirectory() throws Exception {
        File origin = new File(app.getCacheDir(), "origin.png");
        // The input is a 40 by 30 solid red PNG saved at full quality.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(origin)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test does not create this directory, yet it later reads the result from it.
        File dir = new File(app.getCacheDir(), "compressed");
        String path = ImageUtils.compress(app, "small.jpg", origin, dir.getPath());
        // The returned path is the directory joined with the given name.
        assertEquals(new File(dir, "small.jpg").getPath(), path);
        ImageReader reader = ImageIO.getImageReaders(ImageIO.createImageInputStream(new File(path))).next();
        // ImageIO finds the format from the file's content, not its suffix, so this shows a real
        // JPEG was written.
        assertEquals("jpeg", reader.getFormatName().toLowerCase());
        // A width of 40 shows an image this small keeps its size.
        assertEquals(40, ImageIO.read(new File(path)).getWidth());
    }
}
