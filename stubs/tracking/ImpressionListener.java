// Stand-in for an ad SDK's impression listener.
package tracking;

public abstract class ImpressionListener {
    public abstract void onAdImpression();
}
