/*
 * Wraps d0_2 in a RuntimeException whose message embeds its o() and i0() values.
 */
package api.error

import qs.d0_2

class HttpException(private val response: d0_2) : RuntimeException("HTTP ${response.o()}: ${response.i0()}")
