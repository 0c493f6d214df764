package net.jalvovia.callback;

/**
 * When delivered through CallbackHandler, both methods run on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onError(Exception ex);
}
