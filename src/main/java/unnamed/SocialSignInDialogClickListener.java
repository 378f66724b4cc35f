/*
 * Handles the two buttons of a dialog in social sign-in registration. Selector 1 hides the
 * fragment's loading indicator and dismisses the dialog. Selector 0 dismisses the dialog, reads
 * the login type and the entered country code, country id and phone number, and starts a register
 * coroutine in the register view model's scope for the matching social login. Any other selector
 * throws a NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.base.config.LoginType;
import app.login.LoginViewModel;
import app.login.socialsignin.register.FacebookRegisterCoroutine;
import app.login.socialsignin.register.LineRegisterCoroutine;
import app.login.socialsignin.register.SocialSignInRegisterViewModel;

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                // The dialog is dismissed first, so it closes even when no registration starts.
                dialog.dismiss();
                SocialSignInRegisterViewModel feeder = SocialSignInRegisterFragment.getRegisterViewModel((SocialSignInRegisterFragment) this.fragment);
                LoginViewModel dataSource = ((SocialSignInRegisterFragment) this.fragment).mainViewModel;
                // mainViewModel is a late-initialised property; reading it before it is set throws
                // the Kotlin uninitialised-property exception instead of going on with null.
                if (dataSource == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                    throw null;
                }
                LoginType loginType = dataSource.getRepo().getLoginInfo().getLoginType();
                // The phone input presenter is read three times, so all three values reflect its
                // state at the moment of the click.
                final String countryCode = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCountryCode();
                final int countryId = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCountryId();
                final String cellPhone = SocialSignInRegisterFragment.getPhoneNumberInputPresenter((SocialSignInRegisterFragment) this.fragment).getCellPhone();
                feeder.getClass();
                Intrinsics.checkNotNullParameter(loginType, "loginType");
                Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                Intrinsics.checkNotNullParameter(cellPhone, "cellPhone");
                // Only ordinals 0 and 3 start a registration, with the Facebook and Line
                // coroutines respectively; any other login type does nothing more and the loading
                // state is left unchanged.
                switch (loginType.ordinal()) {
                    case 0: {
                        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                        Intrinsics.checkNotNullParameter(cellPhone, "cellPhone");
                        // Loading is switched on before the coroutine is launched, so progress
                        // shows as soon as the work is queued.
                        feeder.getLoadingState().setValue(true);
                        // Launching in viewModelScope ties the coroutine to the register view
                        // model, which cancels it when that view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(feeder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FacebookRegisterCoroutine(true, feeder, countryCode, countryId, cellPhone).execute(continuation));
                        break;
                    }
                    case 3: {
                        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                        Intrinsics.checkNotNullParameter(cellPhone, "cellPhone");
                        feeder.getLoadingState().setValue(true);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(feeder), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LineRegisterCoroutine(true, feeder, countryCode, countryId, cellPhone).execute(continuation));
                        break;
                    }
                }
                break;
            }
            case 1: {
                SocialSignInRegisterFragment.hideLoadingIndicator((SocialSignInRegisterFragment) this.fragment);
                dialog.dismiss();
                break;
            }
        }
    }
}
