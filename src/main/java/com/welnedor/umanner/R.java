package com.welnedor.umanner;

public final class R {
}
