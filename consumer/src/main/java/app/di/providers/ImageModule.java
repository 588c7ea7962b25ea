/*
 * Builds the image-loading pieces: an OfflineCacheDownloader for a Context, and a Picasso instance
 * that loads through a given downloader.
 */
package app.di.providers;

import android.content.Context;

import java.io.File;

import okhttp3.CacheControl;

import app.network.OfflineCacheDownloader;
import com.squareup.picasso.Picasso;

public class ImageModule {

  // The cache arguments are not used.
  public ImageModule(File cacheDir, CacheControl cacheControl){
  }

  OfflineCacheDownloader provideCacheStore(Context context) {
    // Each call constructs a fresh downloader, so two requests produce two separate instances.
    return new OfflineCacheDownloader(context, 2147483647L);
  }

  public Picasso providePicasso(OfflineCacheDownloader downloader, Context context) {
      Picasso.Builder builder = new Picasso.Builder(context);
      builder.downloader(downloader);
      // indicatorsEnabled(false) keeps Picasso from drawing its colored source markers on loaded
      // images.
      builder.indicatorsEnabled(false);
      return builder.build();
  }
}
