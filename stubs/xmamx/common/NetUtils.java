package xmamx.common;

import android.content.Context;

import java.io.*;
import java.nio.file.Files;

import okhttp3.*;

/** Stand-in for the maker's network helpers. */
public class NetUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static Response get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).build()).execute();
    }

    public static boolean download(String url, File file) {
        try (Response response = get(url)) {
            if (response.isSuccessful()) {
                Files.write(file.toPath(), response.body().bytes());
                return true;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static void download(Context context, String url, String directory, String fileName, boolean background) {
        File file = new File(context.getExternalFilesDir(directory), fileName);
        new Thread(() -> download(url, file)).start();
    }
}
