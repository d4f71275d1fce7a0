/*
 * Dispatch contract: subclasses take a request plus a typed cookie and callback.
 */
package dispatch;

import fd.m_2;

public abstract class Dispatcher {

  public abstract <C> void dispatch(m_2 request, C cookie, Callback<C> callback);

  public static abstract class Callback<C> {
  }
}
