package cn.brisarex.parse;

public final class R$id {
    public static final int action_settings=0x7f090159;
}
