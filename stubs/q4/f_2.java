// Stand-in for Play services' "repairable" exception.
package q4;

public class f_2 extends Exception {
}
