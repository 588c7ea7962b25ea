package app.di.providers;

import android.content.Context;

import java.io.File;

import okhttp3.CacheControl;

import app.network.OfflineCacheDownloader;
import com.squareup.picasso.Picasso;

public class ImageModule {

  // The cache arguments are not used.
  public ImageModule(File cacheControl, CacheControl cacheControlValue){
  }

  /**
   * A new downloader is created on each call, with the same fixed limit.
   */
  OfflineCacheDownloader provideCacheStore(Context context) {
    // 2147483647 is Integer.MAX_VALUE, passed here widened to long.
    return new OfflineCacheDownloader(context, 2147483647L);
  }

  public Picasso providePicasso(OfflineCacheDownloader cacheTarget, Context context) {
      Picasso.b_2 builder = new Picasso.b_2(context);
      builder.a(cacheTarget);
      builder.a(false);
      return builder.a();
  }
}
