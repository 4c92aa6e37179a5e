/*
 * Parses an error payload into an ErrorInfoImpl holding message, code and request-id strings. A
 * static block builds three string-valued keys, labelled Message, Code and RequestId, and a schema
 * labelled Error that holds them. parse passes that schema to the reader and loops over the
 * cursor, comparing each id it yields against the keys' ids. The stateless singleton INSTANCE is
 * the entry point.
 */
package app.xmlerror;

import f8.a_2;
import f8.b_2;
import f8.h_2;
import f8.i_2;
import f8.m_2;

import kotlin.coroutines.Continuation;

public final class ErrorParser {
    public static final ErrorParser INSTANCE = new ErrorParser();

    private static final h_2 messageKey;
    private static final h_2 codeKey;
    private static final h_2 requestIdKey;
    private static final i_2 fieldsSchema;

    static {
        m_2.g_2 valueType = m_2.g_2.a;
        messageKey = new h_2(valueType, new i8.h_2("Message"));
        codeKey = new h_2(valueType, new i8.h_2("Code"));
        requestIdKey = new h_2(valueType, new i8.h_2("RequestId"));
        i_2.b_2 descriptor = i_2.f;
        i_2.a_2 builder = new i_2.a_2();
        builder.e(new i8.h_2("Error"));
        builder.b(messageKey);
        builder.b(codeKey);
        builder.b(requestIdKey);
        // The schema is built once per class load and shared by every parse call; each key's a()
        // value is the id the loop compares against.
        fieldsSchema = builder.a();
    }

    private ErrorParser() {
    }

    public final Object parse(b_2 reader, Continuation<? super ErrorInfoImpl> continuation) {
        ErrorInfoImpl result;
        try {
            b_2.c_2 cursor = reader.f(fieldsSchema);
            String requestIdValue = null;
            String message = null;
            String code = null;
            // Loops until cursor.j() yields null. A repeated Message, Code or RequestId overwrites
            // the earlier value, so Code=X followed by Code=Y leaves Y. Ids that match none of the
            // three keys go to cursor.e(), and the loop continues.
            while (true) {
                Integer schemaId = cursor.j();
                int messageId = messageKey.a();
                if (schemaId != null && schemaId.intValue() == messageId) {
                    message = cursor.d();
                } else {
                    int codeId = codeKey.a();
                    if (schemaId != null && schemaId.intValue() == codeId) {
                        code = cursor.d();
                    } else {
                        int requestId = requestIdKey.a();
                        if (schemaId != null && schemaId.intValue() == requestId) {
                            requestIdValue = cursor.d();
                        } else if (schemaId == null) {
                            // Fields never seen stay null; the constructor takes its arguments in
                            // the order request id, code, message.
                            result = new ErrorInfoImpl(requestIdValue, code, message);
                            return result;
                        } else {
                            cursor.e();
                        }
                    }
                }
            }
        } catch (a_2 e) {
            // An a_2 thrown while reading makes parse return null instead of a partly filled
            // result.
            result = null;
        }
        return result;
    }
}
