// Stand-in for the dmcbig media picker (com.dmcbig.mediapicker, not served by the registry): lets
// the user pick through the system document picker, copies each pick into the app cache (callers
// read a file path) and returns them as "select_result" (ArrayList<Media>). Extras read:
// "select_mode" (100 images, 102 videos, else images and videos), "max_select_count",
// "max_select_size" (bytes; larger files are left out). Back or an empty pick returns no data.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens whatever app answers ACTION_GET_CONTENT rather than the library's own gallery grid. If no
 * app answers, it finishes without setting a result, so the caller gets RESULT_CANCELED. The count
 * cap is applied only to the items that come back. Files over the size cap are copied first, then
 * deleted and left out, with a toast. After recreation, onCreate only reloads the limits and waits
 * for the pending result.
 */
public class PickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private int maxCount;
    private long maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra("max_select_count", 1));
        Object size = getIntent().getExtras() != null ? getIntent().getExtras().get("max_select_size") : null;
        maxSize = size instanceof Number ? ((Number) size).longValue() : Long.MAX_VALUE;
        if (savedInstanceState != null) {
            return;
        }
        int mode = getIntent().getIntExtra("select_mode", 101);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mode == 100 ? "image/*" : mode == 102 ? "video/*" : "*/*");
        if (mode != 100 && mode != 102) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<Media> picked = new ArrayList<>();
        boolean tooLarge = false;
        for (Uri uri : uris) {
            if (picked.size() >= maxCount) {
                break;
            }
            Media media = copyToCache(uri);
            if (media == null) {
                continue;
            }
            if (media.size > maxSize) {
                tooLarge = true;
                new File(media.path).delete();
                continue;
            }
            picked.add(media);
        }
        if (tooLarge) {
            Toast.makeText(this, "文件过大", Toast.LENGTH_SHORT).show();
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        }
        finish();
    }

    private Media copyToCache(Uri uri) {
        String name = "pick_" + System.currentTimeMillis();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // keep the generated name
        }
        File dir = new File(getCacheDir(), "picker");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + name.replaceAll("[\\\\/:]", "_"));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            out.delete();
            return null;
        }
        return new Media(out.getAbsolutePath(), name, out.length());
    }
}
