package com.dalvilia.inppt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * File names, sizes, reading and saving, and copies into the shared media store.
 */
public class FileUtil {

    /** Last path segment of a path or URL, query removed: "a/b/c.pptx?x=1" gives "c.pptx". */
    public static String getFileNameAndEx(String path) {
        if (path == null) return "";
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return Uri.decode(path.substring(path.lastIndexOf('/') + 1)); // a URL names the file encoded
    }

    public static String getFileName(String path) {
        return getFileNameAndEx(path);
    }

    /** Name without extension: "a/b/c.pptx" gives "c". */
    public static String getFileNameNoEx(String path) {
        String name = getFileNameAndEx(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Extension without the dot, lower case: "a/b/c.PDF" gives "pdf"; none gives "". */
    public static String getExtensionName(String path) {
        String name = getFileNameAndEx(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /** Extension with its dot: "a/b/c.pptx" gives ".pptx". */
    public static String getFileSuffixWithDone(String path) {
        String ext = getExtensionName(path);
        return ext.isEmpty() ? "" : "." + ext;
    }

    public static String getReturnsTheTypeBasedOnTheSuffixName(String path) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionName(path));
        return mime == null ? "*/*" : mime;
    }

    /** Keeps a name usable as a file name: path and reserved characters become "_". */
    public static String sanitizeFileName(String name) {
        if (name == null) return "";
        String clean = name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
        return clean.isEmpty() ? "_" : clean;
    }

    /** Folder part of an uploaded file's address: "https://h/x/y/a.txt" gives "https://h/x/y/". */
    public static String getPath(String url) {
        if (url == null) return "";
        int slash = url.lastIndexOf('/');
        return slash >= 0 ? url.substring(0, slash + 1) : url;
    }

    public static long getFileSize(String path) {
        if (path == null) return 0;
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes everything inside the folder, the folder itself stays. */
    public static void delAllFile(String path) {
        if (path == null) return;
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                delAllFile(f.getAbsolutePath());
            }
            f.delete();
        }
    }

    /** Plain files directly inside the folder. */
    public static List<File> readfile(String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            throw new IOException("not a directory: " + dirPath);
        }
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) list.add(f);
            }
        }
        return list;
    }

    /** Text of an asset file, or "" when it cannot be read. */
    public static String readJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static boolean saveFile(String path, String text, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes text to name.txt in the works folder and shows where it went. */
    public static void exportTxt(String name, String text, Activity activity) {
        String path = CommonConfig.getWorksPath() + sanitizeFileName(name) + ".txt";
        if (saveFile(path, text, false)) {
            saveToMediaStore(activity, path, "text/plain");
            Toast.makeText(activity, "已导出到：" + path, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "导出失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks where to export: position 1 saves to the phone, position 2 shares to WeChat. */
    public static void exportFile(Activity activity, OnItemsClickListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("导出")
                .setItems(new String[]{"保存到本地", "分享到微信"}, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemsClick(which + 1);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Copies a file into the shared Downloads/Pictures collection; returns its new uri or null. */
    public static Uri saveToMediaStore(Context context, String path, String mimeType) {
        File file = new File(path);
        if (!file.isFile()) return null;
        boolean image = mimeType != null && mimeType.startsWith("image/");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, image && mimeType.endsWith("*") ? getReturnsTheTypeBasedOnTheSuffixName(path) : mimeType);
        Uri collection = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            copy(in, out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves a bitmap as a PNG picture in the shared gallery. */
    public static boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "img_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Local path for a picked document: file uris give their path, content uris are copied into
     * the cache folder under their display name. Null when the uri cannot be read.
     */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) name = getFileNameAndEx(uri.getPath());
        File out = new File(context.getCacheDir(), sanitizeFileName(name));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            copy(in, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        out.flush();
    }
}
