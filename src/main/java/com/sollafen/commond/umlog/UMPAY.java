/*
 * Payment channels with numeric codes 1, 2 and 8; getSValue gives the code as decimal text, e.g.
 * PAYPAL gives "8".
 */
package com.sollafen.commond.umlog;

public enum UMPAY {

    GOOGLEPAY(1),
    ALIPAY(2),
    PAYPAL(8),
    ;

    public String getSValue() {
        return String.valueOf(value);
    }
    private final int value;
    UMPAY(int value)
    {
        this.value=value;
    }
}
