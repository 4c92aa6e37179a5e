/*
 * Marker interface extending f7.b_2 with Response as its type argument, adding no members.
 */
package app.request;

public interface RequestHandler extends f7.b_2<Response> {

}
