// Stand-in for Luban (top.zibin.luban, not served by the registry): told on the main thread when
// a compression starts, succeeds with the output file, or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
