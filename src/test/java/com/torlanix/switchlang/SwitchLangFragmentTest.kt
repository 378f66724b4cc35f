/*
 * Opens SwitchLangFragment with the app language set to en-US and reads the radio buttons it
 * builds. One test checks the labels, their order, which one is checked and the action bar title.
 * The other clicks 繁體中文 and checks that the choice is stored in LocaleSettings, applied to the
 * resources' configuration, and sent as Accept-Language on the next back-end call recorded by
 * StandInServer.
 */
package com.torlanix.switchlang

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import app.announcement.R
import app.api.coroutines.ShopIntroductionFetcher
import app.settings.locale.LocaleSettings
import kotlinx.coroutines.runBlocking
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SwitchLangFragmentTest {

    @Before
    fun startServer() {
        StandInServer.start()
    }

    @After
    fun stopServer() = StandInServer.stop()

    private fun open(): AppCompatActivity {
        val intent = ContentFragmentHolderActivity.intent(RuntimeEnvironment.getApplication(), SwitchLangFragment::class.java, null)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
    }

    /**
     * Buttons are read in the radio group's child order, so the list matches the order shown on
     * screen.
     */
    private fun buttons(activity: AppCompatActivity): List<RadioButton> {
        val group = activity.findViewById<RadioGroup>(R.id.switch_lang_radio_group)
        return (0 until group.childCount).map { group.getChildAt(it) as RadioButton }
    }

    @Test
    fun offersTheShopsLanguagesInTheConfiguredOrderWithTheCurrentOneChecked() {
        LocaleSettings(RuntimeEnvironment.getApplication()).switchLanguage = "en-US"
        val activity = open()

        // ja-JP is configured but the shop does not offer it
        assertEquals(listOf("繁體中文", "English"), buttons(activity).map { it.text.toString() })
        // With en-US set, the second button, English, is the checked one.
        assertEquals(listOf(false, true), buttons(activity).map { it.isChecked })
        assertEquals("Language", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun choosingALanguageSavesItAndAppliesIt() {
        // Starting from en-US makes the click a real change, so each assertion can tell the new
        // value from the old one.
        LocaleSettings(RuntimeEnvironment.getApplication()).switchLanguage = "en-US"
        val activity = open()

        buttons(activity).first { it.text == "繁體中文" }.performClick()

        val settings = LocaleSettings(activity)
        assertEquals("zh-TW", settings.userSelectedLanguage)
        // the requests' Accept-Language header reads this
        assertEquals("zh-TW", settings.switchLanguage2)
        // toLanguageTag on the first configured locale gives the tag in the same form as the
        // stored setting, so the two can be compared directly.
        assertEquals("zh-TW", activity.resources.configuration.locales.get(0).toLanguageTag())
        // the next call to the back end asks in the chosen language
        runBlocking { ShopIntroductionFetcher(2).fetch() }
        assertEquals("zh-TW", StandInServer.requests().last().header("Accept-Language"))
    }
}
