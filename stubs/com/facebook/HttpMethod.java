/*
 * Stand-in for Facebook's SDK (not rebuilt here): the HTTP method of a Graph request.
 */
package com.facebook;

public enum HttpMethod {
    GET
}
