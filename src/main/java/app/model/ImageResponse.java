/*
 * Holder for a reply whose body carries one image record, with URLs named large, middle, small and
 * org.
 */
package app.model;

public class ImageResponse {
    public static class ImageUrls {
        public String large;
        public String middle;
        public String small;
        public String org;
    }
    public static class ImageBody {
        public ImageUrls image;
    }
    public ResponseHeader header;
    public ImageBody body;
}
