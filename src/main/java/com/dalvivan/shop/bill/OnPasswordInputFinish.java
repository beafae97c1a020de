/*
 * Declares a one-method callback interface that implementers supply to be notified, with no
 * arguments or result.
 */
package com.dalvivan.shop.bill;

public interface OnPasswordInputFinish {

    void inputFinish();
}
