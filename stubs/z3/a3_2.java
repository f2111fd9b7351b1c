// Stand-in for Google Mobile Ads' empty native loader core (the fallback when building fails).
package z3;

public class a3_2 {
}
