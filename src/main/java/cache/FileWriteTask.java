/*
 * Writes data's f() bytes over the owner's cache file and returns data, holding the owner's lock
 * as FileReadTask does; write failures propagate as IOException.
 */
package cache;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileWriteTask implements Callable {
  public final CacheStorage owner;
  public final yb.a_2 data;

  public FileWriteTask(CacheStorage owner, yb.a_2 data) {
    this.owner = owner;
    this.data = data;
  }

  @Override public final Object call() throws IOException {
    synchronized (owner) {
      try (FileOutputStream stream = owner.context.openFileOutput(owner.fileName, Context.MODE_PRIVATE)) {
        stream.write(data.f());
      }
      return data;
    }
  }
}
