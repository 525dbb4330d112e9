package cn.brisarex.parse;

public final class R$layout {
    public static final int activity_main=0x7f03000b;
}
