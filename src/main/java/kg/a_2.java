package kg;

import ig.h_2;
import ig.p;

import lg.d_2;
import lg.i_2;
import lg.j_2;
import lg.k_2;
import lg.m_2;

import p6.k0_2;

/**
 * Subclasses must also be p, because every ERA read casts this to p and would otherwise throw
 * ClassCastException.
 */
public abstract class a_2 extends k0_2 implements h_2{

    @Override  
    public d_2 k(d_2 temporal) { return temporal.f(lg.a_2.ERA, ((p)this).v); }

    @Override  
    public long q(i_2 field) {
        // Of the lg.a_2 fields, only ERA is supported; fields of other types resolve themselves
        // against this object.
        if (field == lg.a_2.ERA) {
            return ((p)this).v;
        } else if (field instanceof lg.a_2) {
            throw new m_2("Unsupported field: " + field);
        }
        return field.f(this);
    }

    @Override  
    public int s(i_2 field) {
        if (field == lg.a_2.ERA) {
            return ((p)this).v;
        }
        return y(field).a(q(field), field);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R> R l(k_2<R> query) {
        if (query == j_2.c) {
            return (R) lg.b_2.ERAS;
        }
        // These six queries have no answer here and yield null.
        if (query == j_2.b || query == j_2.d ||
            query == j_2.a || query == j_2.e ||
            query == j_2.f || query == j_2.g) {
            return null;
        }
        return query.a(this);
    }

    @Override  
    public boolean w(i_2 field) {
        if (field instanceof lg.a_2) {
            return field == lg.a_2.ERA;
        }
        return field != null && field.h(this);
    }
}
