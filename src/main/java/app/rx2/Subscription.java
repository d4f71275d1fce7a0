/*
 * Lets a consumer ask for more values or stop receiving them.
 */
package app.rx2;

public interface Subscription
{
    void request(long n);
    void cancel();
}
