/*
 * Handles two clicks on the SMS checksum login screen, and both start by hiding the keyboard for
 * the checksum field. Type 0 reveals the verification board with a slide-up animation when it is
 * gone, then hides the no-SMS hint. Type 1 shows a loading state, then submits the entered code
 * with the sign-in token and device info to the presenter. Late-initialized fragment fields are
 * checked before use and throw if unset.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.torlanix.module.login.checksum.LoginChecksumFragment;

import app.base.config.thirdparty.LoginCallback;
import app.ui.helper.UiHelper;
import app.login.LoginViewModel;
import app.login.checksum.LoginResultPresenter;
import app.login.checksum.ShowOnStartAnimatorListener;
import kotlin.jvm.internal.Intrinsics;

public final class LoginChecksumClickListener implements View.OnClickListener {

    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                UiHelper.INSTANCE.hideKeyboard(((LoginChecksumFragment)this.owner).hostActivity, ((LoginChecksumFragment)this.owner).mEtChecksum);
                View verifyBoard = ((LoginChecksumFragment)this.owner).mVerifyBoard;
                if (verifyBoard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyBoard");
                    throw null;
                }
                // Only a board that is GONE (8) is animated. A tap while it is visible or
                // invisible does nothing, and the hint is left as it is.
                if (verifyBoard.getVisibility() != 8) return;
                View fragmentView = ((LoginChecksumFragment)this.owner).getView();
                // Slide the verify board up from the bottom of the fragment's view
                ObjectAnimator showBoardAnimation = fragmentView != null ? ObjectAnimator.ofFloat(verifyBoard, "translationY", new float[]{fragmentView.getHeight(), -(float)verifyBoard.getHeight()}) : null;
                // Without a fragment view no animator is built and the board stays as it is, but
                // the hint below is still hidden. With a view 1600 px tall and a 400 px board,
                // translationY runs from 1600 to -400 over 550 ms, slowing toward the end.
                if (showBoardAnimation != null) {
                    showBoardAnimation.addListener(new ShowOnStartAnimatorListener(verifyBoard));
                }
                if (showBoardAnimation != null) {
                    showBoardAnimation.setInterpolator(new DecelerateInterpolator());
                }
                if (showBoardAnimation != null) {
                    showBoardAnimation.setDuration(550L);
                }
                if (showBoardAnimation != null) {
                    showBoardAnimation.start();
                }
                TextView tvNoReceiveSMS = ((LoginChecksumFragment)this.owner).mTvNoReceiveSMS;
                if (tvNoReceiveSMS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTvNoReceiveSMS");
                    throw null;
                }
                // 4 is View.INVISIBLE, so the hint keeps its layout space.
                tvNoReceiveSMS.setVisibility(4);
                return;
            }
            case 1: {
                UiHelper.INSTANCE.hideKeyboard(((LoginChecksumFragment)this.owner).hostActivity, ((LoginChecksumFragment)this.owner).mEtChecksum);
                CharSequence checksumText = ((LoginChecksumFragment)this.owner).mEtChecksum.getText();
                // A null text yields an empty code rather than null, which satisfies the non-null
                // check below.
                String checksumCode = checksumText == null ? null : checksumText.toString();
                if (checksumCode == null) {
                    checksumCode = "";
                }
                LoginResultPresenter presenter = ((LoginChecksumFragment)this.owner).presenter;
                LoginCallback deviceInfo = ((LoginChecksumFragment)this.owner).deviceInfo;
                LoginViewModel loginViewModel = ((LoginChecksumFragment)this.owner).mainViewModel;
                if (loginViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                    throw null;
                }
                String signInToken = loginViewModel.getSignInToken();
                if (presenter == null) {
                    // A missing presenter throws a NullPointerException before any loading is
                    // shown.
                    throw null;
                }
                Intrinsics.checkNotNullParameter(checksumCode, "checksumCode");
                Intrinsics.checkNotNullParameter(signInToken, "token");
                presenter.getView().showLoading();
                presenter.verifyCode(checksumCode, signInToken, deviceInfo);
                return;
            }
        }
        throw null;
    }

    public LoginChecksumClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
