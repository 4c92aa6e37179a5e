/*
 * Supplies a list of a_2 per operation name: WriteGetObjectResponse gets its own one-element list,
 * and every other name gets one shared default list.
 */
package resolver;

import er.w_2;

import hr.d_2;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import l7.k_2;

import w6.a_2;

public final class ResponseResolver implements ResponseSource {
    public static final ResponseResolver INSTANCE = new ResponseResolver();

    private static final Map<String, List<a_2>> writeResponses = MapsKt.mapOf(w_2.a("WriteGetObjectResponse", CollectionsKt.e(k_2.a(true))));
    private static final List<a_2> defaultResponses = CollectionsKt.e(k_2.b(false, 1, null));

    private ResponseResolver() {
    }

    @Override
    public Object a(ResponseRequest request, d_2<? super List<? extends a_2>> continuation) {
        // Example: an operation named GetObject has no map entry, so found is null and the shared
        // defaultResponses list is returned.
        Object found = writeResponses.get(request.getOperationName());
        return found == null ? defaultResponses : found;
    }
}
