/*
 * Loads a YAML file at a filesystem path into an instance of the given class with SnakeYAML.
 */
package cool.taomu.util;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import org.yaml.snakeyaml.Yaml;

public class YamlUtils {

    public static <T> T read(String path, Class<T> type) {
        try (Reader reader = new FileReader(path)) {
            return new Yaml().loadAs(reader, type);
        } catch (IOException e) {
            // I/O failures, such as a missing file, are rethrown unchecked; the reader is closed
            // either way.
            throw new UncheckedIOException(e);
        }
    }
}
