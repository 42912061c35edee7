/*
 * Holds two attribute-id arrays with constant indexes into them: attrIndex0 and attrIndex1 index
 * pairAttrs, and attrIndex2 through attrIndex8 index styleableAttrs at positions zero to six.
 */
package resource;

public final class StyleableRes {
    public static final int[] pairAttrs = { 2130903492, 2130903785 };
    public static final int attrIndex0 = 0;
    public static final int attrIndex1 = 1;
    public static final int[] styleableAttrs = { 16842931, 2130903501, 2130903502, 2130903503, 2130903548, 2130903557, 2130903558 };
    public static final int attrIndex2 = 0;
    public static final int attrIndex3 = 1;
    public static final int attrIndex4 = 2;
    public static final int attrIndex5 = 3;
    public static final int attrIndex6 = 4;
    public static final int attrIndex7 = 5;
    public static final int attrIndex8 = 6;
}
