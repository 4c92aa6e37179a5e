/*
 * Builds an n2_2 value through its nested a_2 builder after calling f() on the request, and
 * returns it directly without suspending.
 */
package app.network.request2;

import b8.a_2;

import hr.d_2;

import k7.l_2;

import r6.n2_2;

import s7.f_2;

public final class TypeOneRequestBuilder implements f_2<n2_2> {
    @Override
    public Object a(a_2 client, l_2 request, d_2<? super n2_2> continuation) {
        request.f();
        n2_2.a_2 builder = new n2_2.a_2();
        builder.b();
        return builder.a();
    }
}
