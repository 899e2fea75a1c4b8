// Stand-in for Luban (top.zibin, not served): compresses images of 100 KB and more into JPEGs in the cache folder
// (longer side at most 1280 px); smaller files, and files that don't decode as images, come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * with() builds an instance, each load call appends to one list, and get() runs every listed file
 * through compress in load order, giving one result per file; get(String) compresses the given
 * path directly, without reading that list.
 */
public class Luban {

    private static final long IGNORE_BELOW = 100 * 1024;
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<File> files = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        for (String path : paths) {
            files.add(new File(path));
        }
        return this;
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        for (File file : files) {
            result.add(compress(file));
        }
        return result;
    }

    /** The compressed file of path (one of the loaded files). */
    public File get(String path) throws IOException {
        return compress(new File(path));
    }

    private File compress(File file) throws IOException {
        if (file.length() < IGNORE_BELOW) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
