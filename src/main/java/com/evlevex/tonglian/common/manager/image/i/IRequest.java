/*
 * Declares a single generic callback hook: request receives a callback of type T.
 */
package com.evlevex.tonglian.common.manager.image.i;

public interface IRequest<T> {

    void request(T callback);
}
