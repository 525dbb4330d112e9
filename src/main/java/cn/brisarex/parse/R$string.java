package cn.brisarex.parse;

public final class R$string {
    public static final int action_settings=0x7f060001;
    public static final int app_name=0x7f060000;
    public static final int hello_world=0x7f060002;
}
