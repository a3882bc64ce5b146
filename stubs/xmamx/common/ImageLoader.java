package xmamx.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/** Stand-in for the maker's image loader (not served anywhere): fetches through NetUtils into a cache folder. */
public class ImageLoader {

    private final File cacheDir;
    private final boolean diskCache;

    public ImageLoader(Context context, boolean diskCache, String cacheDirName) {
        this.cacheDir = new File(context.getExternalCacheDir(), cacheDirName);
        this.diskCache = diskCache;
    }

    public void load(String url, ImageView view) {
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        new Thread(() -> {
            try {
                if (!diskCache || !file.isFile()) {
                    NetUtils.download(url, file);
                }
                view.post(() -> view.setImageBitmap(BitmapFactory.decodeFile(file.getPath())));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }).start();
    }
}
