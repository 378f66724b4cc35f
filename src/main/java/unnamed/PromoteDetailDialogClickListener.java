/*
 * Handles the buttons of a dialog on the promotion detail screen for one promotion, sequence and
 * source type. Selector 0 asks the presenter to trace the sale page and then updates the
 * fragment's trace state for that promotion. Selector 1 shows loading, requests trace data for the
 * promotion and current shop from the API, and subscribes a TraceSubscriber that carries the same
 * promotion, sequence and source type back to the presenter. Any other selector throws a
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.core.base.config.AppConfig;
import app.core.base.rx.CompositeDisposableHelper;
import app.core.module.promotion.detail.presenter.PromoteDetailPresenter;
import app.core.module.promotion.detail.presenter.TraceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import n0.w.c.r;

public final class PromoteDetailDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final int sourceType;
    public final long promotionId;
    public final long sequence;
    public final Object fragment;

	public PromoteDetailDialogClickListener(final int selector, int sourceType, long promotionId, long sequence, final Object fragment) {
	    super();
	    this.selector = selector;
	    this.sourceType = sourceType;
	    this.promotionId = promotionId;
	    this.sequence = sequence;
	    this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
	    final int type = this.selector;
        switch (type) {
            default: {
                throw null;
            }
            case 0: {
                PromoteDetailFragment.getPresenter((PromoteDetailFragment) this.fragment).traceSalePage(this.promotionId, this.sequence, this.sourceType);
                ((PromoteDetailFragment) this.fragment).updateTraceState(this.promotionId);
                break;
            }
            case 1: {
                PromoteDetailPresenter mPresenter = ((PromoteDetailFragment) this.fragment).mPresenter;
                // A presenter that was never set ends in a throw here, before loading is shown.
                if (mPresenter == null) {
                    r.n("mPresenter");
                    throw null;
                }
                mPresenter.view.showLoading();
                CompositeDisposableHelper disposableHelper = mPresenter.disposableHelper;
                if (mPresenter.repository == null) {
                    throw null;
                }
                // The long promotion id is narrowed to int for this call, while the subscriber
                // still receives the full long value.
                Flowable all = TorlaNixApiClient.getTraceTelreMex((int) this.promotionId, AppConfig.instance.getShopId());
                r.d(all, "TorlaNixApiClient.getTrace…ConfigV2.shopId\n        )");
                Disposable disposable = (Disposable) all.subscribeWith(new TraceSubscriber(mPresenter, this.promotionId, this.sequence, this.sourceType));
                // The subscription is stored in the presenter's disposable helper, so its lifetime
                // follows that helper rather than this listener.
                disposableHelper.disposables.add(disposable);
                break;
            }
        }
    }
}
