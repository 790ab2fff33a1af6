/*
 * Drives the profile's avatar change from start to finish under Robolectric. A fake media provider
 * offers one generated PNG to the gallery, and the test ticks that photo. The test then answers
 * the crop request itself by writing a 500-pixel square file to the requested output URI. Finally
 * it saves the profile and checks that the server and the stored login data hold the same uploaded
 * jpg URL. MediaStoreWithAPhoto reads the static photo field, so the test sets that field before
 * it registers the provider under the authority "media".
 */
package com.chen.heifeng.ewuyou.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.guide.AccountTestCase;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The avatar of the profile: PictureSelector's gallery (with the app's GlideEngine), UCrop, then the upload on save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends AccountTestCase {

    /** The device's media store with one photo in it. */
    public static class MediaStoreWithAPhoto extends ContentProvider {
        /**
         * The file that every query row describes; a query asking for _data, _display_name or
         * _size dereferences it, so it must be set before the provider is registered.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            // Nothing is opened here: each answer is computed per query from photo.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancel) {
            // The cursor's columns mirror whatever projection the caller asked for, so the
            // gallery's column lookups by name all find a column.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Paged loading: a request with an offset above zero gets an empty cursor, which ends
            // paging after the first page; for example offset 0 yields the one row and offset 60
            // yields none.
            if (queryArgs != null && queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) > 0) {
                return cursor; // one page holds all there is
            }
            // Each requested column gets a value by name: path, name and size from the file, a png
            // mime type, the Camera bucket, 600 for width and height to match writePng(photo,
            // 600), date_added in seconds, duration 0, and 1 for any other column.
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String c = projection[i];
                row[i] = c.equals("_data") ? photo.getPath() : c.equals("mime_type") ? "image/png"
                        : c.equals("_display_name") ? photo.getName() : c.equals("bucket_display_name") ? "Camera"
                        : c.equals("_size") ? photo.length() : c.equals("width") || c.equals("height") ? 600
                        : c.equals("date_added") ? System.currentTimeMillis() / 1000 : c.equals("duration") ? 0 : 1;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The selection-based query ignores selection and sort order and delegates with no
            // Bundle, so it always returns the single row.
            return query(uri, projection, (Bundle) null, null);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, matching the mime_type column.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: inserts return null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPhotoFromTheGalleryBecomesTheAvatar() throws IOException {
        // The photo goes under the app's files directory; writePng creates the DCIM folder first.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/me.png");
        writePng(photo, 600);
        MediaStoreWithAPhoto.photo = photo;
        // MediaStore's authority is media, so the gallery's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreWithAPhoto.class, "media");
        // Granted before the gallery opens, so the picker's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        HomeActivity home = logIn("13900000072");
        openMine(home);
        click(home, R.id.l_mine_data);
        ModifyMineInfoActivity modify = startNext(ModifyMineInfoActivity.class);
        click(modify, R.id.civ_head);
        PictureSelectorActivity selector = startNext(PictureSelectorActivity.class);
        // Taken just after the selector starts; the 800 ms wait below counts from here.
        long opened = System.currentTimeMillis();
        RecyclerView grid = selector.findViewById(R.id.picture_recycler);
        // More than one child means the camera tile and at least the photo tile are bound.
        waitUntil("the gallery", () -> grid.getChildCount() > 1);
        // PictureSelector drops a crop asked for within 800 ms (wall clock) of opening the gallery as a
        // double tap: a person takes longer than that to pick, a warmed-up test may not
        waitUntil("a person's pause", () -> System.currentTimeMillis() - opened >= 800);
        // tile 0 is the camera, tile 1 the photo: tick it, then OK
        grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
        selector.findViewById(R.id.picture_tv_ok).performClick();
        // Runs the work posted by the OK click, which starts the crop screen for a result.
        shadowOf(Looper.getMainLooper()).idle();

        // UCrop crops it square and writes the result where it was asked to
        // (screens started for a result before it may still be listed ahead of it)
        ShadowActivity.IntentForResult crop;
        // Drains the screens started for a result until it reaches the one aimed at UCropActivity,
        // or null when none remain, which the assertion then reports.
        do {
            crop = shadowOf(selector).getNextStartedActivityForResult();
        } while (crop != null && !UCropActivity.class.getName().equals(crop.intent.getComponent().getClassName()));
        assertNotNull("no crop started", crop);
        // The output URI is read as a file path, which is where the crop result must exist before
        // the result comes back.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 500 px square stands for the cropped image, smaller than the 600 px source.
        writePng(new File(output.getPath()), 500);
        // Delivers RESULT_OK with the output URI and size extras a UCrop result carries, so the
        // selector completes the pick and finishes.
        shadowOf(selector).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 500)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 500));
        waitUntil("the picked avatar", selector::isFinishing);

        // The success popup text below marks the end of the save.
        click(modify, R.id.btn_save);
        waitUntil("the saved profile", () -> "保存成功".equals(popupMessage()));
        // Read back from the server, not from the local copy, so both the upload and the profile
        // update are checked.
        String cover = Http.getInstance(RuntimeEnvironment.getApplication())
                .getUserDetails(DataUtils.getUser_id()).blockingFirst().getData().getCoverUrl();
        // The URL must name an uploaded jpg, for example .../files/upload-1234.jpg; the message
        // shows the actual value on failure.
        assertTrue(cover, cover.matches(".*/files/upload-\\d+\\.jpg"));
        // The locally stored login data must hold the same URL the server returned.
        assertEquals(cover, DataUtils.getLoginData().getCoverUrl());
    }

    private static void writePng(File file, int size) throws IOException {
        // Creates any missing parent folders, such as DCIM for the source photo; its boolean
        // result is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Encodes a blank size-by-size ARGB bitmap as PNG at quality 100; try-with-resources
            // closes the stream even if compress throws.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
