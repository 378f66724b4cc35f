package app.announcement.salepage.detail;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The video row's tap: opens the video's link (the YouTube app or a browser). */
public class YoutubeCallback implements Function1<String, Unit> {
    public final ProductSecondScreenFragment fragment;

    public YoutubeCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String url) {
        if (fragment.getActivity() != null) {
            ProductSecondScreenFragment.openLink(fragment, fragment.getActivity(), url);
        }
        return Unit.INSTANCE;
    }
}
