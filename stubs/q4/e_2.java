// Stand-in for Play services' "not available" exception.
package q4;

public class e_2 extends Exception {
}
