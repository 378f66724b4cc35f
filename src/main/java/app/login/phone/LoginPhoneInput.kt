package app.login.phone

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.announcement.base.config.AppConfig
import app.core.rx.CompositeDisposableHelper
import app.login.phone.input.CountryPhoneInputListener as CountryInputListener
import com.torlanix.R
import com.torlanix.data.model.login.CountryProfile

/** The country the login screen's phone numbers belong to: the shop's market. */
class LoginPhoneConfig(val shopId: Int, private val context: Context) {
    /** The market's country (ISO code). */
    val countryIso: String
        get() = AppConfig.salesMarketInfo?.countryCode?.takeIf { it in COUNTRY_PROFILES } ?: "TW"

    val countryProfile: CountryProfile
        get() = COUNTRY_PROFILES.getValue(countryIso)

    companion object {
        /** The back end's country profiles by market: profile id and dialling code. */
        val COUNTRY_PROFILES = mapOf("TW" to CountryProfile(1, "886"))
    }
}

/** What the phone input view shows and is asked. */
interface PhoneNumberInputMvpView {
    val phoneNumber: String
    fun showError(message: String?)
    fun clearInputFocus()
    fun dismissKeyboard()
    fun hideKeyboard() = dismissKeyboard()
    fun showKeyboard()
    fun refresh()
    // the same under the names the social register step calls
    fun clearErrors() = refresh()
    fun onPause() = dismissKeyboard()
    fun onResume() = showKeyboard()
}

/** The phone input: the shop's country and the number typed; a filled number goes to the listener. */
class LoginInputController(
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val config: LoginPhoneConfig,
) : PhoneNumberInputPresenter {
    private var view: PhoneNumberInputMvpView? = null
    private var listener: CountryInputListener? = null
    private var verifyMode = false
    private var checkedListener: LoginInputController.CountryPhoneInputListener? = null

    /** Told of a number checked in verify mode (a shop account's phone). */
    interface CountryPhoneInputListener {
        fun onPhoneNumberChecked(countryProfile: CountryProfile, phoneNumber: String) = onCountryPhoneSubmit(countryProfile, phoneNumber)
        fun onCountryPhoneSubmit(countryProfile: CountryProfile, phoneNumber: String) {}
    }

    override val cellPhone: String get() = view?.phoneNumber ?: ""
    override val countryCode: String get() = config.countryProfile.countryCode
    override val countryProfileId: Int get() = config.countryProfile.id

    fun attachView(view: PhoneNumberInputMvpView) {
        this.view = view
    }

    // the same under the names the social register step calls
    fun attachMvpView(view: PhoneNumberInputMvpView) = attachView(view)
    fun getPhoneNumber(): String = cellPhone
    fun getCountryIso(): String = config.countryIso
    fun getCountryId(): Int = countryProfileId
    fun showError(message: String?) = showInputError(message)
    fun sendVerificationCode() = checkPhoneNumber()

    /** A checked number goes to the callback (verify mode). */
    fun setNextTipCallback(callback: CountryPhoneInputListener) {
        setPhoneVerifyMode(true)
        setOnPhoneNumberCheckedListener(callback)
    }

    override fun setCountryPhoneInputListener(listener: CountryInputListener) {
        this.listener = listener
    }

    /** An empty number is shown as an error; a filled one goes to the listener. */
    override fun initView() = checkPhoneNumber()

    /** In verify mode the number goes to the checked listener instead of the login's. */
    fun setPhoneVerifyMode(verifyMode: Boolean) {
        this.verifyMode = verifyMode
    }

    fun setOnPhoneNumberCheckedListener(listener: LoginInputController.CountryPhoneInputListener) {
        checkedListener = listener
    }

    fun checkPhoneNumber() {
        val view = view ?: return
        if (cellPhone.isEmpty()) {
            view.showError(null)
        } else {
            view.showError("")
            if (verifyMode) checkedListener?.onPhoneNumberChecked(config.countryProfile, cellPhone)
            else listener?.onCountryPhoneInput(config.countryProfile, cellPhone)
        }
    }

    override fun showInputError(message: String?) {
        view?.showError(message)
    }
}

/** The phone field and its error line in the login layout. */
class PhoneNumberInputImpl(private val controller: LoginInputController, view: View) : PhoneNumberInputMvpView {
    private val input: EditText = view.findViewById(R.id.login_phone_edit)
    private val error: TextView = view.findViewById(R.id.login_phone_error)

    override val phoneNumber: String get() = input.text.toString().trim()

    /** null: the number is missing; "": no error. */
    override fun showError(message: String?) {
        error.text = message ?: input.context.getString(R.string.login_phone_empty)
        error.visibility = if (message == "") View.GONE else View.VISIBLE
    }

    override fun clearInputFocus() {
        input.clearFocus()
    }

    override fun dismissKeyboard() {
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
    }

    override fun showKeyboard() {
        input.requestFocus()
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, 0)
    }

    override fun refresh() {
        error.visibility = View.GONE
    }
}
