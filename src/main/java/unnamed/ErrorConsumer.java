/*
 * Handles an error from an Rx stream behind a paged list: it reports the Throwable and, if the
 * presenter is still active, rewinds the current page and tells the view. Selectors 0 and 1 do the
 * same work, and any other selector throws a NullPointerException. The report is made even when
 * the presenter is no longer active.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import app.core.base.util.ErrorReporter;
import app.core.paging.presenter.ListPresenter;

public final class ErrorConsumer<T> implements Consumer {
    public final int selector;
    public final Object presenter;
    public final Object callback;

	public ErrorConsumer(final int selector, final Object presenter, final Object callback) {
	    super();
	    this.selector = selector;
	    this.presenter = presenter;
	    this.callback = callback;
	}

	@Override
	public final void accept(Object o) {
	    final int selector = this.selector;
	    switch (selector) {

            case 0: {
                Throwable throwable = (Throwable) o;
                throwable.getMessage();
                ErrorReporter.Holder.getInstance().report(throwable);
                // The isActive check leaves a detached presenter's page and view untouched.
                if (ListPresenter.isActive((ListPresenter) this.presenter)) {
                    // Roll the page back and let the view show the failure
                    ListPresenter listPresenter = (ListPresenter) this.presenter;
                    listPresenter.currentPage = listPresenter.lastLoadedPage;
                    ((ListPresenter.View) this.callback).showError();
                }
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) o;
                ErrorReporter.Holder.getInstance().report(throwable);
                if (ListPresenter.isActive((ListPresenter) this.presenter)) {
                    ListPresenter listPresenter = (ListPresenter) this.presenter;
                    // If currentPage had moved to 4 while lastLoadedPage is 3, it returns to 3, so
                    // the page counter matches what was actually loaded.
                    listPresenter.currentPage = listPresenter.lastLoadedPage;
                    ((ListPresenter.View) this.callback).showError();
                }
                break;
            }
            default: {
                throw null;
            }
        }
    }
}
