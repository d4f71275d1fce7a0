/*
 * Callbacks a stream consumer gets: subscription, values, error, completion.
 */
package app.rx2;

public interface Subscriber<T>
{
    void onSubscribe(Subscription s);
    void onNext(T value);
    void onError(Throwable t);
    void onComplete();
}
