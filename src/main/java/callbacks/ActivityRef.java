package callbacks;

/**
 * Host of BlockAdapter (BlockActivity); the adapter's listeners cast it back.
 */
public interface ActivityRef {
}
