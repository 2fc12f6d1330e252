/*
 * Declares an empty class in the plugin package, with no members.
 */
package niel.onlyfishmc;

public class variables {
}
