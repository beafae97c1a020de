/*
 * Callback whose success value and error share one type T, which CommBill uses with String and
 * byte[].
 */
package com.dalvivan.shop.bill;

public interface Acction<T> {

    void ok(T json);

    void err(T error);
}
