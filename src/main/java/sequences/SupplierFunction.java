/*
 * One-argument function that ignores its argument's value apart from passing it to
 * AppUtils.checkNotNullNamed as "it". Each call returns a fresh supplier.invoke() result.
 */
package sequences;

import app.support.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SupplierFunction extends Lambda<Object> implements Function1<Object, Object> {
    public final Function0<Object> supplier;

    public SupplierFunction(Function0<Object> supplier) {
        super(1);
        this.supplier = supplier;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUtils.checkNotNullNamed(obj, "it");
        return this.supplier.invoke();
    }
}
