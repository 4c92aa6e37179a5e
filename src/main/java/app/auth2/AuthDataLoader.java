package app.auth2;

import er.h0_2;

import pr.p_2;

public interface AuthDataLoader {
    /**
     * The caller supplies the Gson instance. The listener is typed over two Strings and returns
     * h0_2.
     */
    void load(p_2<? super String, ? super String, h0_2> resultListener, com.google.gson.d_2 gson);
}
