/*
 * Glide decoder that passes a File through unchanged: it accepts every file whatever the options,
 * and returns it wrapped in a FileFetcher without reading, decoding or resizing it.
 */
package mivoLix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File aFile, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File aFile, int width, int height, @NonNull Options options) {
        return new FileFetcher(aFile);
    }
}
