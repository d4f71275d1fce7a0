package sequences;

import app.support.AppUtils;

import te.l_2;

public final class SupplierFunction extends ue.f_2 implements l_2<Object, Object> {
    public final te.a_2<Object> supplier;

    public SupplierFunction(te.a_2<Object> supplier) {
        super(1);
        this.supplier = supplier;
    }

    /**
     * Ignores the argument's value and returns whatever the supplier yields on each call.
     */
    @Override
    public final Object c(Object obj) {
        AppUtils.checkNotNullNamed(obj, "it");
        return this.supplier.a();
    }
}
