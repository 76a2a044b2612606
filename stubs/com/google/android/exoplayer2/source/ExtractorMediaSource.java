// Stand-in for ExoPlayer 2.10/2.11's ExtractorMediaSource (gone from the served 2.14.2): only the members this app calls, handing on to ProgressiveMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Plays the media at a URI through a ProgressiveMediaSource made from the given factories. */
public final class ExtractorMediaSource extends CompositeMediaSource<Void> {

    /** The form of the listener argument; this app passes null. */
    public interface EventListener {
    }

    private final ProgressiveMediaSource progressiveMediaSource;

    /**
     * Ignores eventHandler and eventListener, unlike the library's source, which reports load
     * errors to the listener through the handler.
     */
    public ExtractorMediaSource(@Nullable Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            @Nullable Handler eventHandler, @Nullable EventListener eventListener) {
        progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public MediaItem getMediaItem() {
        return progressiveMediaSource.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, progressiveMediaSource);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return progressiveMediaSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        progressiveMediaSource.releasePeriod(mediaPeriod);
    }
}
