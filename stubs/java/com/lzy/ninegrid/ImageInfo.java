// Stand-in for NineGridView's ImageInfo (com.lzy.ninegrid, not served): one picture of a NineGridView — the
// thumbnail shown in the grid and the big image shown by ImagePreviewActivity. Serializable so a list of them can
// travel in an Intent.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
