package app.tasks;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts files whose names start with ".ae".
 */
public final class AeFileFilter implements FilenameFilter {

  public static final AeFileFilter INSTANCE = new AeFileFilter();

  /**
   * The prefix match is case-sensitive; a name of exactly ".ae" is also accepted.
   */
  @Override
  public final boolean accept(File parent, String name) {
    return name.startsWith(".ae");
  }
}
