package app.callback;

/**
 * Host of ArchiveAdapter (ArchieveActivity); ArchiveDetailClickListener casts it back.
 */
public interface ArchiveHost {
}
