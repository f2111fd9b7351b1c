// Stand-in for Google Mobile Ads' ad request and its builder.
package r3;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
