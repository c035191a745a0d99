// Stand-in for Umeng share's UMImage (com.umeng.socialize, not served): an image (URL) attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
