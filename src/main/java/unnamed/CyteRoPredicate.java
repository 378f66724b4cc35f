/*
 * Callers use the two shared instances, typeFilter and dateFilter, rather than building new ones;
 * each invoke casts its argument to CyteRoDetail and returns a Boolean.
 */
package unnamed;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.gson.TorlanixDate;

import app.announcement.base.util.date.DateFormatter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Predicates over CyteRoDetail: selector 0 tests the coupon type and selector 1 tests the date
 * range.
 */
public final class CyteRoPredicate extends Lambda implements Function1 {

    public static final CyteRoPredicate typeFilter = new CyteRoPredicate(0);
    public static final CyteRoPredicate dateFilter = new CyteRoPredicate(1);

    public final int selector;

	public CyteRoPredicate(final int selector) {
	    super(1);
	    this.selector = selector;
	}

    public final Object invoke(final Object obj) {
	    final int selector = this.selector;
	    String typeDef;
	    switch (selector) {

            case 0: {
                // true when the coupon is one of the listed types
                typeDef = ((CyteRoDetail) obj).TypeDef;
                // The match ignores case, so "OpenCard" or "CODE" pass while any other text such
                // as "gift" fails; a null TypeDef throws on toLowerCase.
                return typeDef.toLowerCase().equals("drawout") || typeDef.toLowerCase().equals("opencard") || typeDef.toLowerCase().equals("birthday") || typeDef.toLowerCase().equals("firstdownload") || typeDef.toLowerCase().equals("code");
            }
            case 1: {
                final CyteRoDetail detail = (CyteRoDetail) obj;
                // A missing start or end date throws a NullPointerException when its time is read.
                final TorlanixDate startDate = detail.StartDateTime;
                final long startTime = startDate.getTimeLong();
                final TorlanixDate endDate = detail.EndDateTime;
                // Both bounds go in as long time values; how the range ends are treated is left to
                // DateFormatter.isWithinRange.
                return DateFormatter.isWithinRange(startTime, endDate.getTimeLong());
            }
            default: {
                throw null;
            }
        }
    }
}
