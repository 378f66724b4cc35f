package app.announcement.salepage.detail;

import com.torlanix.product.secondscreen.ProductSecondScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The web content row shows its HTML: the page hands it, with its video, to the product page. */
public class WebviewCallback implements Function1<String, Unit> {
    public final ProductSecondScreenFragment fragment;

    public WebviewCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String html) {
        fragment.setContentWithVideo(html, fragment.youtubeUrl);
        return Unit.INSTANCE;
    }
}
