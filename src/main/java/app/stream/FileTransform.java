/*
 * Contract for turning one file's bytes from an input stream into an output stream.
 */
package app.stream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileTransform {
    void transform(File file, InputStream inputStream, OutputStream outputStream) throws IOException;
}
