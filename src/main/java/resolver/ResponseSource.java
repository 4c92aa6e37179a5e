/*
 * Fixes e_2's type parameter to ResponseRequest, adding no members of its own.
 */
package resolver;

import w6.e_2;

public interface ResponseSource extends e_2<ResponseRequest> {
}
