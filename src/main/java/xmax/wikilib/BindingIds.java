/*
 * Variable ids that ItemGameBinding.setVariable compares to decide whether a value is a row's game
 * or its position.
 */
package xmax.wikilib;

public class BindingIds {
    public static final int game = 1;
    public static final int position = 2;
}
