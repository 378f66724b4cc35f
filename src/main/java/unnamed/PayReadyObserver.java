/*
 * Reacts to two payment results for a PayReadyFragment. Selector 0 takes a finish URL, logs it and
 * loads it into the fragment's WebView; selector 1 takes a prime result string and, only while the
 * fragment's payment is a PrimePayment, hands it to the page's handleAppGetPrimeResult JavaScript
 * function. Both paths hide the loading indicator at the end, even when there is no WebView or the
 * payment type does not match.
 */
package unnamed;

import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.core.helper.UrlUtils;
import app.core.module.shoppingcart.payment.PrimePayment;

import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment;

public final class PayReadyObserver<T> implements Observer {
    public final int selector;
    public final Object fragment;

	public PayReadyObserver(final int selector, final Object fragment) {
	    super();
	    this.selector = selector;
	    this.fragment = fragment;
	}

	public final void onChanged(Object o) {
	    final int selector = this.selector;
	    WebView webView;
	    switch (selector) {

            case 0: {
                final String url = (String) o;
                UrlUtils.log("payFinishUrl url = " + url);
                webView = ((PayReadyFragment) this.fragment).getWebView();
                if (webView != null) {
                    webView.loadUrl(url);
                }
                ((PayReadyFragment) this.fragment).hideLoading();
                break;
            }
            case 1: {
                final String primeResult = (String) o;
                if (((PayReadyFragment) this.fragment).payment instanceof PrimePayment) {
                    webView = ((PayReadyFragment) this.fragment).getWebView();
                    if (webView != null) {
                        // Escape the value so it stays inside the quoted JavaScript argument
                        final String escapedResult = primeResult == null ? null : primeResult
                                .replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        // For example a result of it's becomes it\'s inside
                        // handleAppGetPrimeResult('...'); the null callback means the script's
                        // return value is ignored.
                        webView.evaluateJavascript("javascript:handleAppGetPrimeResult('" + escapedResult + "')", null);
                    }
                }
                ((PayReadyFragment) this.fragment).hideLoading();
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
