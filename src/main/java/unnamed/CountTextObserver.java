/*
 * Observes a stream of Integer counts and writes each value as decimal text into a TextView;
 * selectors 0 and 1 run the same code and differ only in the name given to the null check. For
 * example a value of 12 is shown as the text "12".
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class CountTextObserver<T> implements Observer {
    public final int selector;
    public final Object textView;

	public CountTextObserver(final int selector, final Object textView) {
	    super();
	    this.selector = selector;
	    this.textView = textView;
	}

	@Override
    public final void onChanged(Object o) {
	    final int selector = this.selector;
	    switch (selector) {
            case 0: {
                TextView processingCount = (TextView) this.textView;
                Objects.requireNonNull(processingCount, "processingCount");
                // A null value fails at intValue with a NullPointerException, just as a null
                // TextView fails at the check above.
                processingCount.setText(String.valueOf(((Integer) o).intValue()));
                break;
            }
            case 1: {
                TextView completeCount = (TextView) this.textView;
                Objects.requireNonNull(completeCount, "completeCount");
                completeCount.setText(String.valueOf(((Integer) o).intValue()));
                break;

            }
            default: {
                throw null;
            }
        }
    }
}
