/*
 * Returns a new b_2 request builder carrying a JSON Accept header and an identity Accept-Encoding
 * header, plus the token as Authorization when present.
 */
package app.network.config;

import b8.a_2;

import er.h0_2;

import hr.d_2;

import s7.i_2;

import t7.b_2;
import t7.c_2;

final class AuthHeaderInterceptor implements i_2<h0_2> {
    /**
     * This is the token used to authenticate the requests.
     */
    private final String token;

    public AuthHeaderInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Object a(a_2 client, h0_2 request, d_2<? super b_2> continuation) {
        b_2 requestBuilder = new b_2();
        requestBuilder.h().h();
        c_2.b(requestBuilder, "Accept", "application/json");
        c_2.b(requestBuilder, "Accept-Encoding", "identity");
        // A null token leaves out Authorization; otherwise the token is sent as given, with no
        // prefix added.
        if (token != null) {
            c_2.b(requestBuilder, "Authorization", token);
        }
        return requestBuilder;
    }
}
