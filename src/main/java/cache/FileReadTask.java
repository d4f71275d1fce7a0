/*
 * Reads the owner's cache file and returns the value the serializer parses from it, or null when
 * the file is missing or rejected. It locks on the owner, as FileWriteTask does, so reads and
 * writes on one owner never overlap.
 */
package cache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileReadTask implements Callable {
  public final CacheStorage owner;
  public final yb.w0_2 serializer;

  public FileReadTask(CacheStorage owner, yb.w0_2 serializer) {
    this.owner = owner;
    this.serializer = serializer;
  }

  @Override public final Object call() throws IOException {
    yb.a_2 result;
    synchronized (owner) {
      try (FileInputStream stream = owner.context.openFileInput(owner.fileName)) {
        result = (yb.a_2) serializer.b(stream);
      } catch (yb.y | FileNotFoundException e) {
        // A missing or unreadable cache file yields no cached value.
        k6.q_2.n("Recoverable exception while reading cache: " + e.getMessage());
        result = null;
      }
    }
    // Other IOExceptions, such as one from closing the stream, still reach the caller.
    return result;
  }
}
