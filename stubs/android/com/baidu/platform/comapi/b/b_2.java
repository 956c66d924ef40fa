/*
 * Stand-in for the Baidu search SDK's internals (obfuscated names kept; not part of this app): the engine callback of the POI, geocode and bus-line searches. n reports an error;
 * the others hand over an answer as JSON (a, r: POI list, y: POI detail, C: (reverse) geocode,
 * D: bus line).
 */
package com.baidu.platform.comapi.b;

public interface b_2 {
    void n(int error);

    void a(String json);

    void r(String json);

    void s(String json);

    void x(String json);

    void y(String json);

    void z(String json);

    void A(String json);

    void B(String json);

    void C(String json);

    void D(String json);

    void E(String json);
}
