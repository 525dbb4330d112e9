package cn.brisarex.parse;

public final class R {
}
