package lib.image.request;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    /** Avatars are cropped to a circle. */
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform();
    }
}
