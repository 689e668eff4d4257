/*
 * Decoder contract: handles tests whether a source fits the given Options, and decode turns it
 * into a Glide Resource of the given width and height.
 */
package app.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int width, int height, Options options) throws Exception;
}
