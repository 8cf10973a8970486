/*
 * Decorates another RequestBody: it writes the original bytes unchanged, then appends device and
 * version form parameters. contentLength adds the suffix length so the declared size matches the
 * bytes written.
 */
package app.net.body;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.Charset;

// Wraps a form body and appends the device and version parameters to it
public class DeviceVersionBody extends RequestBody {

    public final RequestBody original;
    public final String deviceParams;

    public DeviceVersionBody(RequestBody original) throws IOException {
        this.original = original;
        // The separator is chosen once, from the original length. "a=1" becomes
        // "a=1&device=android…", while an empty body gets no leading ampersand.
        String sep = original.contentLength() > 0 ? "&" : "";
        this.deviceParams = sep + "device=" + "android" + "&version=" + "7_5_2";
    }

    @Override
    public long contentLength() throws IOException {
        // The suffix is ASCII, so its char count equals its UTF-8 byte count.
        return original.contentLength() + deviceParams.length();
    }

    @Override
    public MediaType contentType() {
        return original.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        original.writeTo(sink);
        sink.writeString(deviceParams, Charset.forName("UTF-8"));
    }
}
