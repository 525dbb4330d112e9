package com.welnedor.umanner;

/**
 * Menu resource ids, such as the value given to MenuInflater.inflate. main = 2131427328 =
 * 0x7F0B0000, type byte 0x0B, entry 0.
 */
public final class R$menu {
    public static final int main = 2131427328;
}
