/*
 * Wraps a File as a Glide resource so a decoder can return it.
 */
package mivoLix;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileFetcher extends SimpleResource<File> {

    public FileFetcher(File file) {
        super(file);
    }
}
