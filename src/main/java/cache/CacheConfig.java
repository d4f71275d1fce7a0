/*
 * Holds one store reference, fixed at construction.
 */
package cache;

public class CacheConfig {
  public final xb.f_2.a_2 store;

  public CacheConfig(xb.f_2.a_2 store) {
    this.store = store;
  }
}
