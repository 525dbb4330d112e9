package com.welnedor.umanner;

/**
 * Resource IDs for string or integer arrays. Each value packs three bytes: package, type and
 * entry. For example, 0x7f080001 is package 0x7f, type 0x08 and entry 0x0001. Always refer to the
 * field, not the literal, because the numbers can change when resources are added or removed.
 */
public final class R$array {
    /**
     * The type byte 0x08 is shared by every array in this class. Only the low 16 bits tell the
     * arrays apart.
     */
    public static final int game_type_key_array=0x7f080000;
    public static final int game_type_value_array=0x7f080001;
    /**
     * Fields are listed by name, not by entry index. suiyue_type holds entry 0x0003 but sits above
     * welcome, which holds 0x0002, so a field's position says nothing about its number.
     */
    public static final int suiyue_type=0x7f080003;
    /**
     * This has the same name as the drawable welcome, but the two are separate IDs, 0x7f080002
     * here and 0x7f020108 there. Passing one where the other type is expected fails the resource
     * lookup.
     */
    public static final int welcome=0x7f080002;
}
