// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, ImSDK) class of the same name: in-process IM service, see IMService.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    /** The service keeps the sent file itself, so the origin, thumb and large images all point at it. */
    V2TIMImageElem(String path) {
        this.path = path;
        int[] size = IMService.imageSize(path);
        String uuid = UUID.randomUUID().toString();
        for (int type = V2TIM_IMAGE_TYPE_ORIGIN; type <= V2TIM_IMAGE_TYPE_LARGE; type++) {
            imageList.add(new V2TIMImage(uuid + "_" + type, type, size[0], size[1]));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public class V2TIMImage {
        private final String uuid;
        private final int type;
        private final int width;
        private final int height;

        V2TIMImage(String uuid, int type, int width, int height) {
            this.uuid = uuid;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) new File(path).length();
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Gives the local file path, where the real SDK gives a download URL.
         */
        public String getUrl() {
            return path;
        }

        public void downloadImage(String dest, V2TIMDownloadCallback callback) {
            IMService.download(path, dest, callback);
        }
    }
}
