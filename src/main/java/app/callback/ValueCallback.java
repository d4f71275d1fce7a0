/*
 * Marker interface: a Callback over values of type V, adding no members.
 */
package app.callback;

public interface ValueCallback<V> extends Callback<V> { }
