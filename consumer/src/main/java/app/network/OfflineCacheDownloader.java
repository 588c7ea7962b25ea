package app.network;

import android.content.Context;

import com.squareup.picasso.Downloader;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import alrelio.android.consumer.util.AppUtils;

/**
 * Fetches through an OkHttp client that has its own disk cache under the app cache directory.
 */
public class OfflineCacheDownloader implements Downloader {
    private final Call.Factory client;
    private Context context;

    /**
     * The context is stored only after the chained constructor, which must come first; load
     * reads it for the network check.
     */
    public OfflineCacheDownloader(Context context, long maxSize) {
        this(ensureCacheDirectory(context), maxSize);
        this.context = context;
    }

    /**
     * Returns the "picasso-cache" folder in the app cache directory, creating it if missing.
     */
    private static File ensureCacheDirectory(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(),
                "picasso-cache");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    private OfflineCacheDownloader(File cacheDir, long maxSize) {
        this(createClient(cacheDir, maxSize));
    }

    private OfflineCacheDownloader(Call.Factory client) {
        this.client = client;
    }

    /**
     * maxSize is the cache size limit in bytes.
     */
    private static OkHttpClient createClient(File cacheDir, long maxSize) {
        return new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, maxSize))
                .build();
    }

    // Bypasses the cache when the network is available, otherwise serves only from the cache.
    @Override
    public Response load(Request request) throws IOException {

        CacheControl cache = null;
        // When online, noCache makes OkHttp revalidate with the server. When offline, FORCE_CACHE
        // answers from disk or fails with a 504 response.
        if (AppUtils.isNetworkAvailable(context)) {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.noCache();
            cache = cacheBuilder.build();
        } else {
            cache = CacheControl.FORCE_CACHE;
        }
        return client.newCall(modifyRequest(request, cache)).execute();
    }

    private Request modifyRequest(Request request, CacheControl cache) {
        Request.Builder updatedRequest = request.newBuilder();

        if (cache != null) {
            updatedRequest.cacheControl(cache);
        }

        return updatedRequest.build();
    }

    @Override
    public void shutdown() {
        Cache cache = ((OkHttpClient) client).cache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
                // The cache is being dropped anyway.
            }
        }
    }

}
