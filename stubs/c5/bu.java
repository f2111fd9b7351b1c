// Stand-in for Google Mobile Ads' mediation adapter creator.
package c5;

public class bu {
}
