/*
 * Holds an auth token and an app code as two final strings fixed at construction.
 */
package alrelio.android.consumer.data.models;

public class TempAuthorization {

    private final String tzU;
    private final  String appC;

    public TempAuthorization(String authToken, String appCode) {
        this.tzU = authToken;
        this.appC= appCode;
    }
}
