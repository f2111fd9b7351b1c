package network;

/** Progress of one HttpRequest: start, failure and end. */
public interface RequestCallback {
    void onStart();

    void onFinish();

    void onError(Exception e);
}
