// Stand-in for Google Mobile Ads' ad client factory.
package z3;

public class n_2 {
}
