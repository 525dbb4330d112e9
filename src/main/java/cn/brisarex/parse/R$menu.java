package cn.brisarex.parse;

public final class R$menu {
    public static final int main=0x7f0b0000;
}
