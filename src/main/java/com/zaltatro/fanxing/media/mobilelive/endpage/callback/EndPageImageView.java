/*
 * Extends the end-page view contract with loading an image from a URL.
 */
package com.zaltatro.fanxing.media.mobilelive.endpage.callback;

public interface EndPageImageView extends EndPageView {
    void loadImage(String url);
}
