/*
 * Callback contract for asking a host to open the given link URL in a web view.
 */
package alrelio.android.consumer.common.webView;

public interface OpenLinkInWebview {

    void openLink(String linkUrl);

}
