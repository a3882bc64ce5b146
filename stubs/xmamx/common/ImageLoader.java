package xmamx.common;

import android.content.Context;
import android.graphics.*;
import android.widget.ImageView;

import okhttp3.Response;

/** Stand-in for the maker's image loader. */
public class ImageLoader {

    public ImageLoader(Context context, boolean diskCache, String cacheDirName) {}

    public void load(String url, ImageView view) {
        new Thread(() -> {
            try (Response response = NetUtils.get(url)) {
                Bitmap icon = BitmapFactory.decodeStream(response.body().byteStream());
                view.post(() -> view.setImageBitmap(icon));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();
    }
}
