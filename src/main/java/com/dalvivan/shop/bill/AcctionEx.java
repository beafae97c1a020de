/*
 * Callback with a success type T and a separate error type T1, such as a LoginBean result with a
 * String message.
 */
package com.dalvivan.shop.bill;

public interface AcctionEx<T,T1> {

    void ok(T json);

    void err(T1 error);
}
