package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.core.base.config.LoginType;
import app.login.LoginViewModel;
import app.login.socialsignin.register.FacebookRegisterCoroutine;
import app.login.socialsignin.register.LineRegisterCoroutine;
import app.login.socialsignin.register.SocialSignInRegisterViewModel;

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;

import n0.w.c.r;

/**
 * Dialog buttons of the social sign-in register screen: selector 0 registers with the entered
 * phone number, and selector 1 cancels.
 */
public final class SocialSignInDialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;
    public final Object fragment;

	public SocialSignInDialogClickListener(final int selector, final Object fragment) {
	    super();
	    this.selector = selector;
	    this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
	    final int selector = this.selector;
	    switch (selector) {

            default: {
                throw null;
            }
            case 0: {
                // The dialog is dismissed first, so it closes even when a later check throws.
                dialog.dismiss();
                SocialSignInRegisterViewModel feeder = SocialSignInRegisterFragment.getRegisterViewModel((SocialSignInRegisterFragment) this.fragment);
                LoginViewModel dataSource = ((SocialSignInRegisterFragment) this.fragment).mainViewModel;
                if (dataSource == null) {
                    r.n("mainViewModel");
                    throw null;
                }
                LoginType loginType = dataSource.repo.loginTypeStore.getLoginType();
                // Country code, country id and phone are read from the presenter at click time,
                // not when the dialog was built.
                final String countryCode = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCountryCode();
                final int countryId = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCountryId();
                final String cellPhone = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCellPhone();
                feeder.getClass();
                r.e(loginType, "loginType");
                r.e(countryCode, "countryCode");
                r.e(cellPhone, "cellPhone");
                // Branches on the ordinal of the LoginType constant, so reordering that enum
                // changes which register coroutine runs. Only ordinals 0 and 3 start one; any
                // other type just dismisses the dialog.
                switch (loginType.ordinal()) {
                    case 0: {
                        r.e(countryCode, "countryCode");
                        r.e(cellPhone, "cellPhone");
                        // The loading state is set before the coroutine is launched.
                        feeder.loadingState.setValue(true);
                        n0.a.a.a.v0.m.k1.c.E0(ViewModelKt.getViewModelScope(feeder), null, null, new FacebookRegisterCoroutine(true, null, feeder, countryCode, countryId, cellPhone), 3, null);
                        break;
                    }
                    case 3: {
                        r.e(countryCode, "countryCode");
                        r.e(cellPhone, "cellPhone");
                        feeder.loadingState.setValue(true);
                        n0.a.a.a.v0.m.k1.c.E0(ViewModelKt.getViewModelScope(feeder), null, null, new LineRegisterCoroutine(true, null, feeder, countryCode, countryId, cellPhone), 3, null);
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Cancel hides the loading indicator and then dismisses the dialog.
                SocialSignInRegisterFragment.hideLoadingIndicator((SocialSignInRegisterFragment) this.fragment);
                dialog.dismiss();
                break;
            }
        }
    }
}
