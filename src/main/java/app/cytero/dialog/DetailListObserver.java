/*
 * Feeds the detail result into the shared CyteRoDialogController: onNext stores the list and
 * onError keeps the old one, and each marks details loaded and then runs the controller's dialog
 * selection again.
 */
package app.cytero.dialog;

import com.torlanix.data.model.cytero.CyteRoDetail;

import java.util.List;

import app.core.rx.BaseSubscriber;

public class DetailListObserver extends BaseSubscriber {
    public final CyteRoDialogController controller;

    public DetailListObserver(final CyteRoDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object o) {
        @SuppressWarnings("unchecked")
        List<CyteRoDetail> detailList = (List<CyteRoDetail>) o;
        this.controller.details = detailList;
        // Must be set before the check, which waits while this is false and the CyteRo feature
        // toggle is on.
        this.controller.detailsLoaded = true;
        this.controller.checkAndShowDialog();
    }

    @Override
    public void onError(Throwable e) {
        // A failed list counts as one without details, so the popup queue goes on.
        this.controller.detailsLoaded = true;
        this.controller.checkAndShowDialog();
    }
}
