/*
 * Each item asks the given factory for its own view type.
 */
package alrelio.android.consumer.service.track.trackRequest.adapter;

public interface TrackItem {
  int type(TrackViewFactory viewFactory);
}
