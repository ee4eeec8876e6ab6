/* Stand-in for the Facebook SDK (not served): a Graph request's verb. */
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
